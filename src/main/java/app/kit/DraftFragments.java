/*
 * Adapts a list of custom kits to a grid. Each cell is a kit_parts layout, reused when the grid
 * hands an old cell back, and CustomKitFragment.renderKit fills it with the kit and the activity,
 * which must be a MainActivity. The adapter keeps the caller's list object rather than a copy, so
 * removeKit changes that same list. The grid redraws only after the caller notifies it of the
 * change.
 */
package app.kit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;

import java.util.List;

/** The grid of the player's saved kits on the My Kits screen, each drawn with the club's badge. */
public class DraftFragments extends BaseAdapter {
    private final List<CustomKit> kits;
    private final Activity activity;
    private final LayoutInflater inflater;

    public DraftFragments(List<CustomKit> kits, Activity activity, LayoutInflater inflater, GridView gridView) {
        this.kits = kits;
        this.activity = activity;
        this.inflater = inflater;
    }

    public void removeKit(CustomKit kit) {
        kits.remove(kit);
    }

    @Override
    public int getCount() {
        return kits.size();
    }

    @Override
    public Object getItem(int position) {
        return kits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The kit's own id is the row id, so each id stays with its kit when a removal shifts the
        // positions.
        return kits.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused without inflating again; the cast relies on kit_parts having a
        // ViewGroup as its root.
        ViewGroup kitView = (ViewGroup) (convertView != null ? convertView : inflater.inflate(R.layout.kit_parts, parent, false));
        CustomKitFragment.renderKit(kits.get(position), kitView, (MainActivity) activity);
        return kitView;
    }
}
