package app.belvelin.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.o_2 {

    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeEdge;
    private GridLayoutManager layoutManager;

    private GridSpacingDecoration(GridSpacingBuilder builder) {
        this.includeEdge = builder.includeEdge;
        if (builder.spacing != 0) {
            this.horizontalSpacing = builder.spacing;
            this.verticalSpacing = builder.spacing;
        } else {
            this.horizontalSpacing = builder.horizontalSpacing;
            this.verticalSpacing = builder.verticalSpacing;
        }
    }

    public static GridSpacingBuilder builder() {
        return new GridSpacingBuilder();
    }

    @Override
    public void e(Rect outRect, View view, RecyclerView parent, RecyclerView.b0_2 state) {

        if (layoutManager == null)
            layoutManager = (GridLayoutManager) parent.getLayoutManager();

        int spanCount = layoutManager.T2();
        int childPosition = parent.e0(view);
        int spanIndex = layoutManager.X2().e(childPosition, spanCount);
        int spanSize = layoutManager.X2().f(childPosition);
        int itemCount = parent.getAdapter().n();
        boolean isLast = (spanSize == 1) ? ((childPosition + (spanCount - spanIndex) > itemCount - 1)) :
                (childPosition - (spanIndex / spanSize) > itemCount - 1);
        boolean isFirst = layoutManager.X2().d(childPosition, spanCount) == 0;

        if (includeEdge) {
            outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanCount;
            outRect.right = (spanIndex + spanSize) * horizontalSpacing / spanCount;

            outRect.top = verticalSpacing;
            outRect.bottom = isLast ? verticalSpacing : 0;
        } else {
            outRect.left = spanIndex * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (spanIndex + spanSize) * horizontalSpacing / spanCount;
            outRect.top = isFirst ? 0 : verticalSpacing;
        }

    }

    public static final class GridSpacingBuilder {

        private int spacing;
        private int horizontalSpacing;
        private int verticalSpacing;
        private boolean includeEdge;


        private GridSpacingBuilder() {
            spacing = 0;
        }


        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(this);
        }


        public GridSpacingBuilder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingBuilder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }


    }
}
