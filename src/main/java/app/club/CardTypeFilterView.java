/*
 * Binds the card-type filter tile and its choice grid cells, showing each card type's image and
 * name. The constructor takes the tile's label, icon and background views from the given parent
 * view. selectValue switches the tile to the chosen type's image with the filter_on background and
 * marks the filter CHOSEN. clearSelection puts back the menu_icon_2 drawable and the filter_off
 * background.
 */
package app.club;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import text2.StringDecoder;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

public class CardTypeFilterView extends FilterCellBinder<CardType> {

    public CardTypeFilterView(ViewGroup parentView) {
        label = parentView.findViewById(R.id.filter3_text);
        icon = parentView.findViewById(R.id.filter3_icon);
        root = parentView.findViewById(R.id.filter_3);
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        icon.setImageResource(R.drawable.menu_icon_2);
        root.setBackgroundResource(R.drawable.filter_off);
    }

    @Override
    public FilterGridState getGridState() {
        return FilterGridState.CARDS;
    }

    @Override
    protected boolean isActive() {
        return false;
    }

    @Override
    public void bindView(FilterCell<CardType> item, ImageView icon, TextView label, TextView value) {
        CardType cardType = item.value;
        CardType.setSBCardImage(icon, cardType);
        label.setText(StringDecoder.decode(new byte[]{}));
        value.setText(cardType.getName());
    }

    @Override
    public void selectValue(CardType value) {
        super.selectValue(value);
        CardType cardType = value;
        CardType.setSBCardImage(icon, cardType);
        root.setBackgroundResource(R.drawable.filter_on);
        this.filterState = FilterState.CHOSEN;
    }
}
