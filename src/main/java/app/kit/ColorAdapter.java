/*
 * Supplies the kit colour grid, where each cell is a square swatch of one palette colour. Kits
 * store a colour as its palette index, which indexToColor and colorToIndex convert.
 */
package app.kit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/** The colour picker grid of the kit screens: a fixed palette, stored in kits by palette index. */
public class ColorAdapter extends BaseAdapter {
    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFFC0C0C0, 0xFF808080, 0xFF404040, 0xFF000000, 0xFF5D4037, 0xFFA1887F,
            0xFFB71C1C, 0xFFE53935, 0xFFFF8A80, 0xFFE65100, 0xFFFF9800, 0xFFFFC107, 0xFFFFEB3B,
            0xFF1B5E20, 0xFF43A047, 0xFF76FF03, 0xFF006064, 0xFF00BCD4, 0xFF80DEEA, 0xFF0D47A1,
            0xFF1E88E5, 0xFF90CAF9, 0xFF1A237E, 0xFF4A148C, 0xFF8E24AA, 0xFFE040FB, 0xFFF48FB1};

    private final Activity activity;
    private final GridView grid;

    public ColorAdapter(Activity activity, LayoutInflater inflater, GridView grid) {
        this.activity = activity;
        this.grid = grid;
    }

    public static int indexToColor(int index) {
        // The index must lie within the 28 palette entries.
        return COLORS[index];
    }

    public static byte colorToIndex(int color) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                return (byte) i;
            }
        }
        // A colour outside the palette maps to index 0, the first entry.
        return 0;
    }

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public Object getItem(int position) {
        return COLORS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : new View(activity);
        // Cells are as tall as a column is wide. Before layout the width is 0 and the 96-pixel
        // fallback is used, while max(1, ...) covers a column count under 1, such as AUTO_FIT's -1
        // before layout.
        int size = grid.getWidth() / Math.max(1, grid.getNumColumns());
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size > 0 ? size : 96));
        view.setBackgroundColor(COLORS[position]);
        return view;
    }
}
