/*
 * Adapts a list of TrophyItem to grid cells. The list is kept by reference, so the grid follows
 * the caller's list. getView binds each cell's name and count as text, and its image through
 * ViewUtils, keyed by the trophy's id.
 */
package trophies;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import app.util.ViewUtils;
import text2.StringDecoder;

/** The tournament trophies grid: each trophy's image, name and count, as TrophyDialog shows one. */
public class TrophyAdapter extends BaseAdapter {

    private final List<TrophyItem> trophies;
    private final Activity activity;
    private final LayoutInflater inflater;

    public TrophyAdapter(List<TrophyItem> trophies, Activity activity, LayoutInflater inflater) {
        this.trophies = trophies;
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return trophies.size();
    }

    @Override
    public Object getItem(int i) {
        return trophies.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays stable only while the list order does.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled cell is reused as is and rebound below. A new one is inflated against parent
        // for its layout params but not attached, because the grid adds it itself.
        View cell = view == null ? inflater.inflate(R.layout.layout_trophy_circle_view, parent, false) : view;
        TrophyItem trophy = trophies.get(i);
        ((TextView) cell.findViewById(R.id.upper_name)).setText(trophy.name);
        ((ImageView) cell.findViewById(R.id.trophy)).setImageDrawable(
                new ViewUtils(activity).loadAssetDrawable(StringDecoder.decode(new byte[]{}), trophy.id));
        ((TextView) cell.findViewById(R.id.count)).setText(String.valueOf(trophy.count));
        return cell;
    }
}
