/*
 * Base for one filter's cell rendering and selection: subclasses bind each FilterCell to its
 * views, report a grid state and whether they are active, and set root and label. Selecting styles
 * the label bold and marks root selected before forwarding to the listener, and clearing restores
 * the medium font and sends null.
 */
package app.club;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

import java.util.List;

import text2.StringDecoder;

public abstract class FilterCellBinder<T> {

    protected FilterState filterState = FilterState.EMPTY;
    protected FilterCellListener<T> listener;

    protected ImageView icon;
    protected TextView label;
    protected View root;

    public abstract void bindView(FilterCell<T> filterCell, ImageView backgroundImage, TextView optionalName, TextView name);

    public abstract FilterGridState getGridState();

    protected abstract boolean isActive();

    /**
     * Joins the owned and total counts around a decoded separator; e.g. 3 owned of 10 gives 3, the
     * separator, then 10.
     */
    public String formatCount(Activity activity, FilterCell<T> filterCell) {
        return filterCell.ownedCount + StringDecoder.b(new byte[]{}) + filterCell.totalCount;
    }

    /**
     * root, label and the listener must be set before this, or the call throws
     * NullPointerException.
     */
    public void selectValue(T value) {
        applyActiveStyle();
        listener.setValue(value);
    }

    public void selectValues(List<T> values) {
        applyActiveStyle();
        listener.onValuesSelected(values);
    }

    protected void applyActiveStyle() {
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(root.getContext(), R.font.din_bold);
        label.setTypeface(typeface);
        root.setSelected(true);
    }

    protected void applyInactiveStyle() {
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(root.getContext(), R.font.din_medium);
        label.setTypeface(typeface);
        root.setSelected(false);
    }

    public void setListener(FilterCellListener<T> listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        applyInactiveStyle();
        listener.setValue(null);
    }

    public interface FilterCellListener<T> {
        void setValue(T value);

        void onValuesSelected(List<T> values);
    }
}
