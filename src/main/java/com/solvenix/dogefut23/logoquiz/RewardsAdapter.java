/*
 * Feeds a ListView one row per LogoPackEntry, each showing a level label and the entry's reward
 * badge. Rows are inflated once and reused through convertView, then recolored and refilled on
 * every getView call.
 */
package com.solvenix.dogefut23.logoquiz;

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
    private List<LogoPackEntry> levels;
    private MainActivity activity;
    private LayoutInflater inflater;
    private ViewUtils viewUtils;

    public RewardsAdapter(List<LogoPackEntry> levels, MainActivity activity, LayoutInflater inflater) {
        this.levels = levels;
        this.activity = activity;
        this.inflater = inflater;
        this.viewUtils = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup rowView = (ViewGroup) convertView;
        if (rowView == null) {
            rowView = (ViewGroup) inflater.inflate(R.layout.cell_logo_reward, parent, false);
        }
        int bgRes;
        // Even positions get the even-row color and odd positions the odd-row color, which gives
        // alternating stripes. The color is set on every call because a reused row still carries
        // its previous one.
        if (position % 2 == 0) {
            bgRes = ViewUtils.getColorCompat(activity.getResources(), R.color.ucl_even_row);
        } else {
            bgRes = ViewUtils.getColorCompat(activity.getResources(), R.color.ucl_odd_row);
        }
        rowView.setBackgroundColor(bgRes);
        LogoPackEntry level = levels.get(position);
        TextView name = (TextView) rowView.findViewById(R.id.name);
        // The label number is position + 2, so row 0 reads level 2. When the list comes from
        // RewardsPage, which drops the first entry, row 0 holds pack entry 1.
        name.setText(activity.getString(R.string.season_level, position + 2));
        ImageView reward = (ImageView) rowView.findViewById(R.id.badge);
        // Entries without a reward show no badge image.
        if (level.reward != null) {
            reward.setImageBitmap(level.reward.getBitmap(activity));
        } else {
            reward.setImageDrawable(null);
        }
        return rowView;
    }
}
