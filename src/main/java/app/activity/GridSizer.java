/*
 * Sets a view group's layout height from a grid's column width, at 1.09 times the width for the
 * small ratio and 1.3 times for the large one.
 */
package app.activity;

import android.view.ViewGroup;
import android.widget.GridView;

public class GridSizer {

    public static void applyRatioSmall(ViewGroup view, GridView gridView){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = gridView.getColumnWidth();
        // The float factor is widened to double and the product is truncated toward zero. For
        // example, a 200 px column gives 218.
        lp.height=(int) (1.09f*(double) width);
    }

    public static void applyRatioLarge(ViewGroup view, GridView gridView){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = gridView.getColumnWidth();
        lp.height=(int) (1.3f*(double) width);
    }
}
