/*
 * Binds each DraftProgress in a list to a row of nine person icons, two dots, a chemistry circle
 * and a badge. getView inflates a row view or reuses one, shows icons only for slots the item
 * marks as required, and sets icons and dots to on or off by whether the item can advance at that
 * slot. The badge loader is picked from the item's ChemistryStyle.
 */
package app.draft;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.smoqgames.belvelin23.R;

import app.activity.CardViews;
import app.util.ViewUtils;

import java.util.List;

public class ChemistryRowAdapter extends BaseAdapter {

    List<DraftProgress> items;
    private LayoutInflater layoutInflater;
    Activity activity;

    public ChemistryRowAdapter(Activity activity, List<DraftProgress> items, LayoutInflater layoutInflater) {
        this.items = items;
        this.layoutInflater = layoutInflater;
        this.activity = activity;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * Every view in the row is set on each call, including invisible slots and a possibly null
     * badge, so a recycled row never keeps images from the item it showed before.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.cell_chemistry_row, viewGroup, false);
        }
        DraftProgress item = items.get(i);


        ViewUtils drawableHelper = new ViewUtils(activity);


        // The nine ids map loop index j (0 to 8) to the icon for slot j, so the loop bound of 9
        // must match this array's length.
        final int[] playerIds = new int[]{R.id.player1, R.id.player2, R.id.player3,
                R.id.player4, R.id.player5, R.id.player6,
                R.id.player7, R.id.player8, R.id.player9};

        for (int j = 0; j < 9; j++) {
            ImageView playerImage = (ImageView) view.findViewById(playerIds[j]);
            if (item.isRequired(j)) {
                playerImage.setVisibility(View.VISIBLE);
                boolean canAdvance = item.canAdvance(j);
                playerImage.setImageResource(canAdvance ? R.drawable.person_chemistry_on : R.drawable.person_chemistry_off);
            } else {
                playerImage.setVisibility(View.INVISIBLE);
            }
        }

        ImageView chemDot1Image = (ImageView) view.findViewById(R.id.dot1);
        ImageView chemDot2Image = (ImageView) view.findViewById(R.id.dot2);

        // dot1 follows canAdvance(3) and dot2 follows canAdvance(6), the same checks that colour
        // the fourth and seventh icons, whether or not those slots are required.
        chemDot1Image.setImageResource(item.canAdvance(3) ? R.drawable.chemistry_dot_on : R.drawable.chemistry_dot_off);
        chemDot2Image.setImageResource(item.canAdvance(6) ? R.drawable.chemistry_dot_on : R.drawable.chemistry_dot_off);

        ImageView chemCircleImage = (ImageView) view.findViewById(R.id.chem_circle);
        CardViews.setChemistryImage(chemCircleImage, item.getTier(), true, false);

        Drawable badgeDrawable = null;

        // Club, league and nation styles each use a different ViewUtils loader keyed by the item's
        // index; any other style leaves badgeDrawable null, which clears the badge image.
        if (item.getStyle() == ChemistryStyle.CHEMISTRY_CLUB) {
            badgeDrawable = drawableHelper.getDrawableIfEnabled(item.getIndex());
        } else if (item.getStyle() == ChemistryStyle.CHEMISTRY_LEAGUE) {
            badgeDrawable = drawableHelper.loadDrawableIfEnabled(item.getIndex());
        } else if (item.getStyle() == ChemistryStyle.CHEMISTRY_NATION) {
            badgeDrawable = drawableHelper.loadNumberedDrawable(item.getIndex());
        }

        ImageView badgeImage = (ImageView) view.findViewById(R.id.badge);
        badgeImage.setImageDrawable(badgeDrawable);

        return view;
    }
}
