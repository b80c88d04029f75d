/*
 * Fills a list view with one row per PlayerSlot, inflating or recycling the row layout. Each row
 * shows an alternating background, a 1-based place, the rating tinted by card type, a card image,
 * a last name, a numbered drawable and a crown marker.
 */
package com.solvenix.dogefut23.championsleague;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.util.ViewUtils;

import java.util.List;

public class BestStrikerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PlayerSlot> rows;
    private MainActivity activity;
    private ViewUtils helper;

    public BestStrikerAdapter(List<PlayerSlot> rows, MainActivity activity, LayoutInflater inflater) {
        this.rows = rows;
        this.activity = activity;
        this.inflater = inflater;
        helper = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = null;

        if (convertView == null) {
            // Inflated with attachToRoot false so the list view adds the row itself; recycled rows
            // skip inflation but every view in them is rewritten below.
            root = (ViewGroup) inflater.inflate(R.layout.best_striker_one_row, parent, false);
        } else {
            root = (ViewGroup) convertView;
        }

        // Even positions take ucl_even_row and odd ones ucl_odd_row, so position 0 gets the even
        // colour and position 3 the odd one.
        int color = (position % 2 == 0) ? activity.getResources().getColor(R.color.ucl_even_row) : activity.getResources().getColor(R.color.ucl_odd_row);

        root.setBackgroundColor(color);

        PlayerSlot slot = rows.get(position);
        // getView runs only when getCount is above zero, so row 0 exists; each row whose teamId
        // matches row 0's, ties included, gets the crown.
        int topId = rows.get(0).teamId;

        TextView place = (TextView) root.findViewById(R.id.place);
        TextView goals = (TextView) root.findViewById(R.id.goals_num);
        ImageView image = (ImageView) root.findViewById(R.id.card);
        ImageView crown = (ImageView) root.findViewById(R.id.crown);
        TextView overall = (TextView) root.findViewById(R.id.overall);
        TextView name = (TextView) root.findViewById(R.id.name);
        ImageView flagImg = (ImageView) root.findViewById(R.id.flag);

        place.setText(String.valueOf(position + 1));
        overall.setText(String.valueOf(slot.team.rating));
        overall.setTextColor(CardViews.getCardNameColor(slot.team.type));
        // The goals column shows the slot's teamId value.
        goals.setText(String.valueOf(slot.teamId));
        CardType.setSBCardImage(image, slot.team.type);
        name.setText(slot.team.getLastName(true));
        flagImg.setImageDrawable(helper.loadNumberedDrawable(slot.team.version));

        if (slot.teamId == topId) {
            crown.setVisibility(View.VISIBLE);
        } else {
            // Set in both branches because a recycled row may still show a crown; INVISIBLE keeps
            // the crown's space so rows stay aligned.
            crown.setVisibility(View.INVISIBLE);
        }

        return root;
    }
}
