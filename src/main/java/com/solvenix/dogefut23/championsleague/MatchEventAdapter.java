/*
 * Lists a match's goals as rows, one per BracketSlot from Match.getGoals. Each row shows the
 * minute and the scorer's last name on the home or away side, with the scorer looked up by id in
 * the card data store.
 */
package com.solvenix.dogefut23.championsleague;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.cards.Card;
import app.cards.CardPool;
import text2.StringDecoder;
import app.util.ViewUtils;

import java.util.List;

public class MatchEventAdapter extends BaseAdapter {
    private List<BracketSlot> events;
    private MainActivity activity;
    private CardPool squad;
    private ViewUtils helper;
    private LayoutInflater inflater;

    public MatchEventAdapter(List<BracketSlot> events, MainActivity activity, LayoutInflater inflater) {
        this.events = events;
        this.activity = activity;
        this.squad = activity.getAppComponent().getDataStore();
        this.inflater = inflater;
        this.helper = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return events.size();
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
        // Reuses convertView when the list offers one and inflates the row layout only otherwise.
        ViewGroup rowView;
        if (convertView == null) {
            rowView = (ViewGroup) inflater.inflate(R.layout.match_info_one_row, parent, false);
        } else {
            rowView = (ViewGroup) convertView;
        }

        // Even positions use the transparent color resource and odd ones a color parsed from a
        // decoded string, which shades alternate rows.
        rowView.setBackgroundColor(position % 2 == 0 ? activity.getResources().getColor(R.color.transparent) : Color.parseColor(StringDecoder.decode(new byte[]{})));

        BracketSlot goal = events.get(position);

        // losses holds the scorer's player id and wins the minute, as set in Match.getGoals.
        Card card = squad.findCard(goal.losses);

        TextView minute = (TextView) rowView.findViewById(R.id.minute);
        TextView name1 = (TextView) rowView.findViewById(R.id.name1);
        TextView name2 = (TextView) rowView.findViewById(R.id.name2);
        name1.setTextColor(activity.getResources().getColor(R.color.white));
        name2.setTextColor(activity.getResources().getColor(R.color.white));

        View goal1 = rowView.findViewById(R.id.goal1);
        View goal2 = rowView.findViewById(R.id.goal2);

        String suffix = StringDecoder.decode(new byte[]{});
        minute.setText(goal.wins + suffix);
        minute.setTextColor(activity.getResources().getColor(R.color.white));

        String name = card.getLastName(true);

        // Both sides are set on every call because a recycled convertView may still show the other
        // side; INVISIBLE rather than GONE keeps the columns in place.
        boolean isHome = goal.active;
        if (isHome) { // Home
            name1.setVisibility(View.VISIBLE);
            name1.setText(name);
            goal1.setVisibility(View.VISIBLE);
            name2.setVisibility(View.INVISIBLE);
            goal2.setVisibility(View.INVISIBLE);
        } else { // Away
            name2.setVisibility(View.VISIBLE);
            name2.setText(name);
            goal2.setVisibility(View.VISIBLE);
            name1.setVisibility(View.INVISIBLE);
            goal1.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }
}
