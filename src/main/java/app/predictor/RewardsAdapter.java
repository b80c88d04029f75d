/*
 * ListView adapter that renders RewardRow entries as striped cells, each showing the row's label
 * and badge bitmap.
 */
package app.predictor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;
import app.util.ViewUtils;

import java.util.List;

public class RewardsAdapter extends BaseAdapter {
    private List<RewardRow> rewards;
    private MainActivity activity;
    private LayoutInflater inflater;
    private ViewUtils colors;

    public RewardsAdapter(List<RewardRow> rewards, MainActivity activity, LayoutInflater inflater) {
        this.rewards = rewards;
        this.activity = activity;
        this.inflater = inflater;
        this.colors = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    /**
     * getItem and getItemId return fixed values, so rows are reached only through getView.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses a recycled cell when one is given and inflates a new one only when convertView is
        // null.
        if (convertView == null) {
            view = (ViewGroup) inflater.inflate(R.layout.cell_predictor_reward, parent, false);
        } else {
            view = (ViewGroup) convertView;
        }

        // Even and odd positions alternate between two colours; positions 0 and 2 share one
        // background and position 1 takes the other.
        int colorId = position % 2 == 0 ? R.color.ucl_even_row : R.color.ucl_odd_row;
        view.setBackgroundColor(ViewUtils.getColorCompat(activity.getResources(), colorId));

        RewardRow reward = rewards.get(position);

        TextView name = view.findViewById(R.id.name);
        name.setText(reward.label);

        ImageView imageView = view.findViewById(R.id.badge);
        // Clearing the image for a null badge keeps a recycled cell from showing the previous
        // row's badge.
        if (reward.badge != null) {
            imageView.setImageBitmap(reward.badge.getBitmap(this.activity));
        } else {
            imageView.setImageDrawable(null);
        }

        return view;
    }
}
