/*
 * ListView adapter that draws each RewardRow as a striped row with its label and, when present, a
 * badge bitmap. Rows are read by position from the list given at construction.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

import app.predictor.RewardRow;
import rewards.Reward;
import app.util.ViewUtils;

public class RewardListAdapter extends BaseAdapter {

    private List<RewardRow> rewards;
    private MainActivity activity;
    private LayoutInflater inflater;
    private ViewUtils imageLoader;

    public RewardListAdapter(List<RewardRow> rewards, MainActivity activity, LayoutInflater inflater) {
        this.rewards = rewards;
        this.activity = activity;
        this.inflater = inflater;
        this.imageLoader = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from the list, so no item object or id is provided.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView passes one, otherwise inflates a new one without
        // attaching it.
        ViewGroup row = convertView != null ? (ViewGroup) convertView :
                (ViewGroup) inflater.inflate(R.layout.cell_predictor_reward, parent, false);

        // The background alternates, with even positions using the even-row colour. It is set on
        // every call because rows are reused at other positions.
        row.setBackgroundColor(ViewUtils.getColorCompat(
                activity.getResources(),
                position % 2 == 0 ? R.color.ucl_even_row : R.color.ucl_odd_row));

        RewardRow reward = rewards.get(position);

        TextView name = (TextView) row.findViewById(R.id.name);
        name.setText(reward.label);

        ImageView badge = (ImageView) row.findViewById(R.id.badge);

        Reward rewardValue = reward.badge;
        // The badge image is set only when the row has a reward.
        if (rewardValue != null) {
            Bitmap bitmap = rewardValue.getBitmap(activity);
            badge.setImageBitmap(bitmap);
        }

        return row;
    }
}
