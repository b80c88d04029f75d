/*
 * Binds the nation filter tile and the grid cells for NumberedEntry values, loading images by
 * numeric id from the supplied ViewUtils. Cells show that image and a string looked up by the
 * entry's code. Selecting a value puts its image on the tile, switches to the filter_on background
 * and marks the filter CHOSEN. Clearing restores the icon_flag drawable and the filter_off
 * background.
 */
package app.club;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cards.NumberedEntry;

import app.util.ViewUtils;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

public class NationFilterView extends FilterCellBinder<NumberedEntry> {
    private ViewUtils imageProvider;

    public NationFilterView(ViewGroup rootView, ViewUtils imageProvider) {
        this.imageProvider = imageProvider;
        label = rootView.findViewById(R.id.filter4_text);
        icon = rootView.findViewById(R.id.filter4_icon);
        root = rootView.findViewById(R.id.filter_4);
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        icon.setImageResource(R.drawable.icon_flag);
        root.setBackgroundResource(R.drawable.filter_off);
    }

    @Override
    public FilterGridState getGridState() {
        return FilterGridState.NATIONS;
    }

    @Override
    protected boolean isActive() {
        return false;
    }

    @Override
    public void bindView(FilterCell<NumberedEntry> item, ImageView icon, TextView label, TextView value) {
        NumberedEntry nation = item.value;
        icon.setImageDrawable(imageProvider.loadNumberedDrawable(nation.getNumericId()));
        // Unlike the other binders, this one never sets the cell's label view, so it keeps
        // whatever the layout or an earlier binding left there.
        value.setText(imageProvider.getStringOrThrow(nation.code));
    }

    @Override
    public void selectValue(NumberedEntry value) {
        super.selectValue(value);
        icon.setImageDrawable(imageProvider.loadNumberedDrawable(value.getNumericId()));
        root.setBackgroundResource(R.drawable.filter_on);
        this.filterState = FilterState.CHOSEN;
    }
}
