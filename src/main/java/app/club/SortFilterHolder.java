/*
 * Drives the sort slot of the filter bar. Choosing a sort type forwards it to the listener,
 * updates the title and icon and runs onChanged, while clearing forwards null and runs onReset.
 * Cells show the sort type's name, and formatCount supplies its description string.
 */
package app.club;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.solvenix.dogefut23.mycards.GridSortType;
import com.smoqgames.belvelin23.R;

public class SortFilterHolder extends FilterCellBinder<GridSortType> {

    private Runnable onChanged;
    private Runnable onReset;
    private TextView titleText;

    public SortFilterHolder(View root, TextView titleText, ImageView icon, Runnable onChanged, Runnable onReset) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.onChanged = onChanged;
        this.onReset = onReset;
    }

    /**
     * Does not call super.clearSelection; the listener receives null so it can drop the sort, and
     * the default title and icon are restored.
     */
    @Override
    public void clearSelection() {
        this.listener.setValue(null);
        titleText.setText(R.string.sort);
        icon.setImageResource(R.drawable.icon_sort);
        onReset.run();
    }

    @Override
    public String formatCount(Activity ctx, FilterCell<GridSortType> cell) {
        return ctx.getString(cell.value.getDescResId());
    }

    @Override
    public FilterGridState getGridState() {
        return FilterGridState.SORT;
    }

    @Override
    protected boolean isActive() {
        return true;
    }

    @Override
    public void bindView(FilterCell<GridSortType> cell, ImageView image, TextView text, TextView badge) {
        text.setText(cell.value.getResId());
        image.setImageDrawable(null);
    }

    /**
     * The filter state becomes CHOSEN only after onChanged has run.
     */
    @Override
    public void selectValue(GridSortType sortType) {
        this.listener.setValue(sortType);
        titleText.setText(sortType.getResId());
        icon.setImageResource(R.drawable.icon_sort_filled);
        onChanged.run();
        filterState = FilterState.CHOSEN;
    }
}
