package app.draft;

import android.view.View;

/** Plain holder for two views and a count. */
public class SlotViews {
    public View headerView;
    public int count;
    public View footerView;
}
