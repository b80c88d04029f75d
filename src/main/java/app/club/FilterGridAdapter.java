/*
 * Adapts a list of FilterCell items to a GridView: each cell inflates one of two layouts, is sized
 * from the grid's column width, and shows the count text formatted by the binder and, if present,
 * a progress ring; the remaining views go to the binder.
 */
package app.club;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class FilterGridAdapter<T> extends BaseAdapter {

    private final List<FilterCell<T>> items;
    private final GridView gridView;
    private FilterCellBinder<T> binder;
    private Activity activity;

    public FilterGridAdapter(Activity activity, List<FilterCell<T>> items, GridView gridView, FilterCellBinder<T> binder) {
        this.items = items;
        this.gridView = gridView;
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is chosen only on fresh inflation; a recycled view keeps the layout it
            // was made with even if isActive changes.
            if (binder.isActive()) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.cell_collection_filters, parent, false);
            } else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.cell_collection_filters_no_wheel, parent, false);
            }
        }

        // Cells are 1.2 times as tall as a column is wide; e.g. a 100 px column gives 120 px after
        // truncation.
        convertView.getLayoutParams().height = (int) (gridView.getColumnWidth() * 1.2000000476837158);
        FilterCell<T> filterCell = items.get(position);
        ImageView backgroundImage = (ImageView) convertView.findViewById(R.id.backgroundImage);
        TextView optionalName = (TextView) convertView.findViewById(R.id.optionalName);
        TextView count = (TextView) convertView.findViewById(R.id.count);
        count.setText(binder.formatCount(activity, filterCell));
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressRing);
        // Only a layout with a progressRing view gets the progress value.
        if (progressBar != null) {
            progressBar.setProgress(filterCell.progress);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);

        binder.bindView(filterCell, backgroundImage, optionalName, name);

        return convertView;
    }

}
