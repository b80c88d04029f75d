/*
 * Feeds a list view with leaderboard rows, each showing a rank, a name, a badge image and a score
 * on an alternating background. getView reuses the recycled row when one is passed in and
 * otherwise inflates a new cell. It then rebinds every field, so nothing carries over from the
 * position the row showed before.
 */
package app.predictor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.predictor.PredictorLeaderboardItem;
import com.smoqgames.belvelin23.R;

import java.util.List;

import app.util.ViewUtils;

public class PredictorLeaderboardAdapter extends BaseAdapter {
    private List<PredictorLeaderboardItem> items;
    private LayoutInflater inflater;
    private ViewUtils badgeLoader;

    private MainActivity activity;

    public PredictorLeaderboardAdapter(List<PredictorLeaderboardItem> items, MainActivity activity, LayoutInflater inflater) {
        this.items = items;
        this.activity = activity;
        this.inflater = inflater;
        // One badge loader is built per adapter from the activity and shared by every row.
        this.badgeLoader = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return items.size();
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
        // A recycled row is cast back to ViewGroup; the only layout this adapter creates is this
        // cell.
        ViewGroup v = convertView==null?(ViewGroup) inflater.inflate(R.layout.cell_predictor_top_100, parent, false):(ViewGroup)convertView;

        int backColorId = R.color.ucl_even_row;
        // Even positions take the even-row color and odd ones the odd-row color, so positions 0
        // and 2 share a shade and 1 differs.
        if (position%2==0){
            backColorId = R.color.ucl_even_row;
        } else {
            backColorId = R.color.ucl_odd_row;
        }
        int backColor = activity.getResources().getColor(backColorId);
        v.setBackgroundColor(backColor);

        PredictorLeaderboardItem item = items.get(position);
        TextView place = (TextView) v.findViewById(R.id.place);
        // The rank is the position plus one, so the first entry shows "1"; it comes from list
        // order, not from the item.
        place.setText((position+1)+"");

        TextView name = (TextView) v.findViewById(R.id.name);
        name.setText(item.name);

        ImageView badge = (ImageView) v.findViewById(R.id.badge);
        // Whatever getDrawableIfEnabled returns for the badge id replaces the image left by the
        // row's previous item.
        badge.setImageDrawable(badgeLoader.getDrawableIfEnabled(item.badgeId));

        TextView bilans = (TextView) v.findViewById(R.id.bilans);
        bilans.setText(item.score+"");

        return v;
    }
}
