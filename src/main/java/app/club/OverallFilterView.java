/*
 * Binds the overall-rating filter tile and the grid cells for Integer ratings. Cells show only the
 * rating number, in their label. Selecting a rating hides the tile icon and writes the number into
 * the tile label; clearing makes the icon visible again and resets the label. This is the only
 * binder here whose isActive returns true.
 */
package app.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import text2.StringDecoder;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

public class OverallFilterView extends FilterCellBinder<Integer> {

    public OverallFilterView(ViewGroup parentView) {
        label = parentView.findViewById(R.id.filter2_text);
        icon = parentView.findViewById(R.id.filter2_icon);
        root = parentView.findViewById(R.id.filter_2);
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        icon.setVisibility(View.VISIBLE);
        label.setText(StringDecoder.decode(new byte[]{}));
        root.setBackgroundResource(R.drawable.filter_off);
    }

    @Override
    public FilterGridState getGridState() {
        return FilterGridState.OVERALLS;
    }

    @Override
    protected boolean isActive() {
        return true;
    }

    @Override
    public void bindView(FilterCell<Integer> item, ImageView icon, TextView label, TextView value) {
        label.setText(String.valueOf(item.value.intValue()));
    }

    @Override
    public void selectValue(Integer value) {
        super.selectValue(value);
        // INVISIBLE, unlike GONE, keeps the icon's space, so the tile layout does not shift when
        // the number appears.
        icon.setVisibility(View.INVISIBLE);
        label.setText(String.valueOf(value));
        root.setBackgroundResource(R.drawable.filter_on);
        this.filterState = FilterState.CHOSEN;
    }
}
