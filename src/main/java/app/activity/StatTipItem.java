/*
 * Holds one stat row for StatTipAdapter: a label string resource, the shown value, an icon
 * resource and an optional percentage.
 */
package app.activity;

public class StatTipItem {
    int labelRes;
    String value;
    int percent;
    int iconRes;
    boolean hasPercent;

    public StatTipItem(int labelRes, String value, int percent, int iconRes) {
        this.labelRes = labelRes;
        this.value = value;
        this.percent = percent;
        this.iconRes = iconRes;
        this.hasPercent = true;
    }

    /**
     * Leaves percent at 0 and marks the item as having none, so only the label is shown.
     */
    public StatTipItem(int labelRes, String value, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.value = value;
        this.hasPercent = false;
    }
}
