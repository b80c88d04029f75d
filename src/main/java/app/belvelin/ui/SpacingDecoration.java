/*
 * Item decoration for linear lists that puts horizontal spacing on both sides of every item and
 * vertical spacing below it. Spacing above is added only for the first item.
 */
package app.belvelin.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean noTopSpacing = false;

    public SpacingDecoration(int spacing) {
        this.verticalSpacing = spacing;
        this.horizontalSpacing = spacing;
    }

    public SpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With a vertical spacing of 8, item 0 gets a top of 8 and a bottom of 8, and later items
        // get a top of 0 and a bottom of 8. Items are therefore one spacing apart.
        // setNoTopSpacing(true) drops the first item's top as well.
        outRect.set(horizontalSpacing, parent.getChildAdapterPosition(view) == 0 && !noTopSpacing ? verticalSpacing : 0,
                horizontalSpacing, verticalSpacing);
    }

    public void setNoTopSpacing(boolean noTopSpacing) {
        this.noTopSpacing = noTopSpacing;
    }
}
