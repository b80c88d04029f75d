/*
 * Feeds a list of StatTipItem rows to a ListView and inflates a fresh row for every position
 * instead of reusing convertView. Text sizes come from the row layout's height, so the text scales
 * with the row. When an item has a percentage, it is appended to the label.
 */
package app.activity;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

public class StatTipAdapter extends BaseAdapter {
    private List<StatTipItem> tips;
    private MainActivity activity;
    private LayoutInflater inflater;

    private ViewUtils imageLoader;
    private ListView listView;

    public StatTipAdapter(List<StatTipItem> tips, MainActivity activity, LayoutInflater inflater, ListView listView) {
        this.tips = tips;
        this.activity = activity;
        this.inflater = inflater;
        this.listView = listView;
        imageLoader = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    /**
     * Returns null for every position, and getView reads tips directly.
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
        StatTipItem item = tips.get(position);

        ViewGroup cardView = (ViewGroup) inflater.inflate(R.layout.one_stat_tips, parent, false);
        // The height comes from the inflated layout params, so the row layout needs a fixed
        // height. For example 100 px gives a 30 px name and a 40 px number.
        int cardHeight = cardView.getLayoutParams().height;

        TextView statNameTextView = (TextView) cardView.findViewById(R.id.stat_name);
        statNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cardHeight * 0.30f);


        TextView statNumberTextView = (TextView) cardView.findViewById(R.id.stats_number);
        statNumberTextView.setText(item.value);
        statNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cardHeight * 0.40f);

        ImageView statIconImageView = (ImageView) cardView.findViewById(R.id.stat_icon);
        statIconImageView.setImageResource(item.iconRes);

        // With a percentage of 42, the label text is followed by " (42%)". Without one, the label
        // stands alone.
        statNameTextView.setText(item.hasPercent ? activity.getResources().getString(item.labelRes) + " (" + item.percent + "%)" : activity.getResources().getString(item.labelRes));


        return cardView;
    }
}
