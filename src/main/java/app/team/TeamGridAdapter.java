/*
 * Shows each allowed card type as one image in a grid whose column count equals the number of
 * types, so they all sit in a single row; smallCards picks the smaller card artwork. Cells are
 * plain ImageViews created in code and reused when the grid hands them back.
 */
package app.team;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.List;

/** The grid of card types a tournament lets in, one card image per type, all in one row. */
public class TeamGridAdapter extends BaseAdapter {
    private final List<CardType> cardTypes;
    private final Activity activity;
    private final boolean smallCards;

    public TeamGridAdapter(List<CardType> cardTypes, Activity activity, GridView gridView, boolean smallCards) {
        this.cardTypes = cardTypes;
        this.activity = activity;
        this.smallCards = smallCards;
        // At least one column, so an empty list never sets zero columns.
        gridView.setNumColumns(Math.max(1, cardTypes.size()));
    }

    @Override
    public int getCount() {
        return cardTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return cardTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // The width fills the column, and adjustViewBounds lets the height follow the image's
        // aspect ratio.
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        if (smallCards) {
            CardType.setSBCardImage(imageView, cardTypes.get(position));
        } else {
            CardType.setCardImage(imageView, cardTypes.get(position));
        }
        return imageView;
    }
}
