/*
 * Grid adapter for a level's transfer puzzles. Each cell shows the first and last club logos of a
 * group's club chain and a done icon taken from the group's done flag. LogoQuizFragment sets that
 * flag before it attaches the adapter.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.util.ViewUtils;

import java.util.List;

public class TwoShieldsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private MainActivity activity;
    private List<TransferGroup> items;

    public TwoShieldsAdapter(List<TransferGroup> items, MainActivity activity, LayoutInflater inflater) {
        this.items = items;
        this.activity = activity;
        this.inflater = inflater;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns no item and id 0; the grid's click handler uses only the position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewGroup cell = null;
        TransferGroup transferGroup = items.get(i);

        boolean done = transferGroup.done;

         // Reuses a recycled cell when the grid offers one, so every view below is set again on
         // each call.
         if (convertView == null) {
            // New cell: inflate
            cell = (ViewGroup) inflater.inflate(
                    R.layout.transfers_two_shields_cell, parent, false);

        } else {
            cell = (ViewGroup) convertView;
        }

        ViewUtils imageLoader = new ViewUtils(activity);

        List<ClubYear> clubs = transferGroup.clubs;
        ImageView logo1 = cell.findViewById(R.id.logo1);
        // The clubs list must not be empty, or get(0) fails. A single club shows the same logo in
        // both places.
        ClubYear clubYear1 = clubs.get(0);
        logo1.setImageDrawable(imageLoader.getDrawableIfEnabled(clubYear1.clubId));

        ImageView logo2 = cell.findViewById(R.id.logo2);
        // The last club of the chain, not the second.
        ClubYear clubYear2 = clubs.get(clubs.size() - 1);
        logo2.setImageDrawable(imageLoader.getDrawableIfEnabled(clubYear2.clubId));

        View viewById = cell.findViewById(R.id.done_icon);
        // Both branches set visibility, because a recycled cell keeps the state of the puzzle it
        // showed before.
        if (done) {
            viewById.setVisibility(View.VISIBLE);
        } else {
            viewById.setVisibility(View.GONE);
        }

        return cell;
    }
}
