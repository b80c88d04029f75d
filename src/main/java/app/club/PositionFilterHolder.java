/*
 * Manages the first filter slot, which filters by player position. The constructor looks up the
 * slot's label, icon and background views inside the given parent, and grid cells show localized
 * position names. Selecting one or several positions hides the icon, switches the background to
 * filter_on and writes the localized names into the label; clearing reverses these changes. A
 * static map ties each position view id to a decoded label string.
 */
package app.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class PositionFilterHolder extends FilterCellBinder<String> {

    /**
     * Shared by every instance and publicly writable; the static block fills it once with fifteen
     * position ids.
     */
    public static Map<Integer,String> positionLabels = new HashMap<>();
    /**
     * Supplies getLocalizedString for both the cell text and the slot label.
     */
    private app.util.ViewUtils formatter;

    static {
        positionLabels.put(R.id.lw,  StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.rw,  StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.st, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.cf, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.cam, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.cm, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.lm, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.rm, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.lwb, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.rwb, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.cdm, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.lb, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.cb, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.rb, StringDecoder.decode(new byte[]{}));
        positionLabels.put(R.id.gk, StringDecoder.decode(new byte[]{}));
    }

    public PositionFilterHolder(app.util.ViewUtils formatter, ViewGroup parent) {
        this.formatter = formatter;
        label = (TextView) parent.findViewById(R.id.filter1_text);
        icon = (ImageView) parent.findViewById(R.id.filter1_icon);
        root = parent.findViewById(R.id.filter_1);
    }

    public static Map<Integer, String> getPositionLabels() {
        return positionLabels;
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        icon.setVisibility(View.VISIBLE);
        root.setBackgroundResource(R.drawable.filter_off);
        label.setText(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FilterGridState getGridState() {
        return FilterGridState.POSITIONS;
    }

    @Override
    protected boolean isActive() {
        return true;
    }

    /**
     * Only the text is filled in; the image is cleared so that position cells show no picture.
     */
    @Override
    public void bindView(FilterCell<String> cell, ImageView image, TextView text, TextView badge) {
        String position = cell.value;
        text.setText(formatter.getLocalizedString(position));
        image.setImageDrawable(null);
    }

    @Override
    public void selectValue(String s) {
        super.selectValue(s);
        this.icon.setVisibility(View.INVISIBLE);
        label.setText(formatter.getLocalizedString(s));
        root.setBackgroundResource(R.drawable.filter_on);
        filterState = FilterState.CHOSEN;
    }

    /**
     * Joins the localized names in list order, with a decoded separator placed between entries but
     * never before the first, so three positions get two separators. An empty list still marks the
     * filter CHOSEN and turns the background on, leaving the label empty.
     */
    public void setSelectedList(List<String> list) {
        super.selectValues(list);
        this.icon.setVisibility(View.INVISIBLE);
        StringBuilder sb = new StringBuilder();
        root.setBackgroundResource(R.drawable.filter_on);

        boolean first = true;
        for (String s : list) {
            if (first) {
                first = false;
            } else {
                sb.append(StringDecoder.decode(new byte[]{}));
            }
            sb.append(formatter.getLocalizedString(s));
        }
        label.setText(sb.toString());
        filterState = FilterState.CHOSEN;
    }

}
