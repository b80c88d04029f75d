/*
 * Binds the club filter tile and the grid cells that list Pack values, taking each club's image
 * from the supplied ViewUtils. Cells fall back to the provider's default drawable when no image
 * comes back for the pack id, and they show the pack label as their value. Choosing a club puts
 * its image on the tile, switches to the filter_on background and marks the filter CHOSEN.
 * Clearing restores the club icon and the filter_off background.
 */
package app.club;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cards.Pack;
import text2.StringDecoder;
import app.util.ViewUtils;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

public class ClubFilterView extends FilterCellBinder<Pack> {
    private ViewUtils imageProvider;

    public ClubFilterView(ViewGroup rootView, ViewUtils imageProvider) {
        this.imageProvider = imageProvider;
        label = rootView.findViewById(R.id.filter6_text);
        icon = rootView.findViewById(R.id.filter6_icon);
        root = rootView.findViewById(R.id.filter_6);
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        icon.setImageResource(R.drawable.icon_club);
        root.setBackgroundResource(R.drawable.filter_off);
    }

    @Override
    public FilterGridState getGridState() {
        return FilterGridState.CLUBS;
    }

    @Override
    protected boolean isActive() {
        return false;
    }

    @Override
    public void bindView(FilterCell<Pack> item, ImageView icon, TextView label, TextView value) {
        Pack club = item.value;
        Drawable img = imageProvider.getDrawableIfEnabled(club.id);
        icon.setImageDrawable(img == null ? imageProvider.getDefaultDrawable() : img);
        label.setText(StringDecoder.decode(new byte[]{}));
        value.setText(club.label);
    }

    @Override
    public void selectValue(Pack value) {
        super.selectValue(value);
        // Unlike bindView, this does not substitute the default drawable, so a null result leaves
        // the tile icon empty.
        icon.setImageDrawable(imageProvider.getDrawableIfEnabled(value.id));
        root.setBackgroundResource(R.drawable.filter_on);
        this.filterState = FilterState.CHOSEN;
    }
}
