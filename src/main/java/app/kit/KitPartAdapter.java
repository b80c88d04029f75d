/*
 * Grid adapter that lists every catalog option of one kit part type and draws each option as
 * stacked image layers tinted with the kit colors. The cell layout depends on the type: pattern
 * types get a pattern cell plus a background layer tinted with patternColor, collars get a collar
 * cell, and every other type gets a sponsor cell. GridSizer resizes each cell to fit the grid on
 * every bind.
 */
package app.kit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.solvenix.dogefut23.kitcreator.KitPartType;
import com.smoqgames.belvelin23.R;

import app.activity.GridSizer;

import java.util.Arrays;
import java.util.List;

public class KitPartAdapter extends BaseAdapter {
    private List<Integer> colors;
    private androidx.fragment.app.FragmentActivity fragment;
    private GridView gridView;
    private LayoutInflater inflater;
    private KitPartType kitPartType;
    private List<KitPartOption> options;
    private int patternColor;
    private List<KitPartOption> visibleOptions;

    public KitPartAdapter(List<Integer> colors, KitPartType kitPartType, List<KitPartOption> options, androidx.fragment.app.FragmentActivity fragment, LayoutInflater layoutInflater, GridView gridView, int patternColor) {
        this.kitPartType = kitPartType;
        this.options = options;
        this.fragment = fragment;
        this.inflater = layoutInflater;
        this.gridView = gridView;
        this.colors = colors;
        // The grid shows the catalog's list for this type, not the options passed in.
        this.visibleOptions = KitPartCatalog.getPartsByType(kitPartType);
        this.patternColor = patternColor;
    }

    /**
     * Matches image i of the option to view id i of its part type, so the type must list at least
     * as many view ids as the option has images. Colors tint the layers by index and extra layers
     * get no new filter: three images with two colors leave the third layer's filter unchanged.
     */
    public static void bindOption(ViewGroup viewGroup, KitPartOption kitPartOption, List<Integer> colors) {
        List<Integer> viewsIds = kitPartOption.partType.getViewsIds();
        for (int i = 0; i < kitPartOption.imageIds.size(); i++) {
            int imageId = kitPartOption.imageIds.get(i);
            ImageView imageView = (ImageView) viewGroup.findViewById(viewsIds.get(i));
            imageView.setImageResource(imageId);
            if (i < colors.size()) {
                imageView.setColorFilter(colors.get(i));
            }
        }
    }

    public void setPatternColor(int color) {
        this.patternColor = color;
    }

    public int getCount() {
        return this.visibleOptions.size();
    }

    public Object getItem(int position) {
        return this.visibleOptions.get(position);
    }

    /**
     * BaseAdapter reports no stable ids by default, so this constant id is never used to tell
     * items apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView;
        // A recycled view is reused as it is; this works because one adapter holds only one part
        // type and therefore only one layout.
        if (view == null) {
            KitPartType kitPartType = this.kitPartType;
            if (kitPartType == KitPartType.PATTERN || kitPartType == KitPartType.PATTERN2 || kitPartType == KitPartType.PATTERN3) {
                itemView = this.fragment.getLayoutInflater().inflate(R.layout.pack_opener_kit, viewGroup, false);
            } else if (kitPartType == KitPartType.COLLAR) {
                itemView = this.fragment.getLayoutInflater().inflate(R.layout.choose_collar, viewGroup, false);
            } else {
                itemView = this.fragment.getLayoutInflater().inflate(R.layout.choose_sponsor, viewGroup, false);
            }
        } else {
            itemView = view;
        }
        GridSizer.applyRatioSmall((ViewGroup) itemView, this.gridView);
        KitPartOption kitPartOption = this.visibleOptions.get(position);
        ViewGroup viewGroup2 = (ViewGroup) itemView;
        bindOption(viewGroup2, kitPartOption, this.colors);
        KitPartType kitPartType2 = this.kitPartType;
        if (kitPartType2 == KitPartType.PATTERN || kitPartType2 == KitPartType.PATTERN2 || kitPartType2 == KitPartType.PATTERN3) {
            // Binds the catalog background part into the same pattern cell with patternColor as
            // its only tint; a later setPatternColor affects only cells bound after the change.
            bindOption(viewGroup2, KitPartCatalog.getPartById(KitPartCatalog.backgroundId), Arrays.asList(this.patternColor));
        }
        return viewGroup2;
    }
}
