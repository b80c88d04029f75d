package app.belvelin.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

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
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (layoutManager == null)
            layoutManager = (GridLayoutManager) parent.getLayoutManager();

        int spanCount = layoutManager.getSpanCount();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(childPosition, spanCount);
        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(childPosition);
        int itemCount = parent.getAdapter().getItemCount();
        boolean isLast = (spanSize == 1) ? ((childPosition + (spanCount - spanIndex) > itemCount - 1)) :
                (childPosition - (spanIndex / spanSize) > itemCount - 1);
        boolean isFirst = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0;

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

        public GridSpacingBuilder horizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }


    }
}
