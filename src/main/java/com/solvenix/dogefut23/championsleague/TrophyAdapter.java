/*
 * Adapts a list of TrophyEntry values to list rows. Each row shows a background and label chosen
 * by place, the entry's flag image and its count. Row content is read from entries by position.
 */
package com.solvenix.dogefut23.championsleague;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.util.ViewUtils;

import java.util.List;

public class TrophyAdapter extends BaseAdapter {

    private List<TrophyEntry> entries;
    private Activity activity;

    private LayoutInflater inflater;

    public TrophyAdapter(List<TrophyEntry> entries, Activity activity, LayoutInflater inflater) {
        this.entries = entries;
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is. Every view in it is set again below, so no values
        // from an earlier entry remain.
        ViewGroup cellView = view == null ? (ViewGroup) inflater.inflate(R.layout.wc_thropy_elem, viewGroup, false) : (ViewGroup) view;
        ViewUtils viewUtils = new ViewUtils(activity);

        TrophyEntry elem = entries.get(i);

        View backgroundImage = cellView.findViewById(R.id.tournament_image);
        ImageView flagView = (ImageView)cellView.findViewById(R.id.flag);
        TextView cntView = (TextView)cellView.findViewById(R.id.cnt);

        // Places 1, 2 and 3 each get their own background and label. Every other place, including
        // 0 or a negative value, keeps the w4 background and the top-scorer label; for example,
        // place 4 shows the top-scorer text.
        int imgResId = R.drawable.w4;
        String text = activity.getString(R.string.top_scorer);
        if (elem.place == 1) {
            imgResId = R.drawable.w1;
            text = activity.getString(R.string.winner);
        } else if (elem.place == 2) {
            imgResId = R.drawable.w2;
            text = activity.getString(R.string.second_place);;
        } else if (elem.place == 3) {
            imgResId = R.drawable.w3;
            text = activity.getString(R.string.third_place);;
        }
        backgroundImage.setBackgroundResource(imgResId);
        flagView.setImageDrawable(viewUtils.loadNumberedDrawable(elem.imageIndex));

        TextView groupName = (TextView)cellView.findViewById(R.id.tournament_name);
        groupName.setText(text);
        // Alpha and count visibility are set on each call, so a recycled row always ends up opaque
        // with its count shown.
        cellView.setAlpha(1F);

        cntView.setVisibility(View.VISIBLE);
        cntView.setText(String.valueOf(elem.count));

        return cellView;
    }
}
