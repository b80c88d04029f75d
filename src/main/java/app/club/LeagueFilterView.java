/*
 * Binds the league filter tile and its grid cells for Reward values; the tile has an extra badge
 * image view. A cell shows a league image only when the reward is visible and the provider returns
 * an image. Selecting a league moves its image into the badge view, blanks the icon, switches to
 * the filter_on background and marks the filter CHOSEN. clearSelection reverses this by restoring
 * the league icon and clearing the badge.
 */
package app.club;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cards.Reward;

import text2.StringDecoder;
import app.util.ViewUtils;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

public class LeagueFilterView extends FilterCellBinder<Reward> {
    private ViewUtils imageProvider;
    private ImageView badgeImage;

    public LeagueFilterView(ViewGroup rootView, ViewUtils imageProvider) {
        this.imageProvider = imageProvider;
        label = rootView.findViewById(R.id.filter5_text);
        icon = rootView.findViewById(R.id.filter5_icon);
        root = rootView.findViewById(R.id.filter_5);
        badgeImage = rootView.findViewById(R.id.filter5_bagde_image);
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        icon.setImageResource(R.drawable.icon_league);
        badgeImage.setImageResource(0);
        root.setBackgroundResource(R.drawable.filter_off);
    }

    @Override
    public FilterGridState getGridState() {
        return FilterGridState.LEAGUES;
    }

    @Override
    protected boolean isActive() {
        return false;
    }

    @Override
    public void bindView(FilterCell<Reward> item, ImageView icon, TextView label, TextView value) {
        Reward league = item.value;
        // Without an image, the cell shows the default drawable and the title; with one, it shows
        // that image and the category text.
        Drawable img = league.visible ? imageProvider.loadDrawableIfEnabled(league.id) : null;
        label.setText(StringDecoder.decode(new byte[]{}));
        if (img == null) {
            icon.setImageDrawable(imageProvider.getDefaultDrawable());
            value.setText(league.title);
        } else {
            icon.setImageDrawable(img);
            value.setText(league.category);
        }
    }

    @Override
    public void selectValue(Reward value) {
        super.selectValue(value);
        badgeImage.setImageDrawable(imageProvider.loadDrawableIfEnabled(value.id));
        root.setBackgroundResource(R.drawable.filter_on);
        icon.setImageResource(0);
        this.filterState = FilterState.CHOSEN;
    }
}
