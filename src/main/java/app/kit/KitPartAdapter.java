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

    public KitPartAdapter(List<Integer> list, KitPartType kitPartType, List<KitPartOption> list2, androidx.fragment.app.FragmentActivity fragment, LayoutInflater layoutInflater, GridView gridView2, int i) {
        this.kitPartType = kitPartType;
        this.options = list2;
        this.fragment = fragment;
        this.inflater = layoutInflater;
        this.gridView = gridView2;
        this.colors = list;
        this.visibleOptions = KitPartCatalog.getPartsByType(kitPartType);
        this.patternColor = i;
    }

    public static void bindOption(ViewGroup viewGroup, KitPartOption kitPartOption, List<Integer> list) {
        List<Integer> viewsIds = kitPartOption.partType.getViewsIds();
        for (int i = 0; i < kitPartOption.imageIds.size(); i++) {
            int intValue = kitPartOption.imageIds.get(i).intValue();
            ImageView imageView = (ImageView) viewGroup.findViewById(viewsIds.get(i).intValue());
            imageView.setImageResource(intValue);
            if (i < list.size()) {
                imageView.setColorFilter(list.get(i).intValue());
            }
        }
    }

    public void setPatternColor(int i) {
        this.patternColor = i;
    }

    public int getCount() {
        return this.visibleOptions.size();
    }

    public Object getItem(int i) {
        return this.visibleOptions.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        if (view == null) {
            KitPartType kitPartType = this.kitPartType;
            if (kitPartType == KitPartType.PATTERN || kitPartType == KitPartType.PATTERN2 || kitPartType == KitPartType.PATTERN3) {
                view2 = this.fragment.getLayoutInflater().inflate(R.layout.pack_opener_kit, viewGroup, false);
            } else if (kitPartType == KitPartType.COLLAR) {
                view2 = this.fragment.getLayoutInflater().inflate(R.layout.choose_collar, viewGroup, false);
            } else {
                view2 = this.fragment.getLayoutInflater().inflate(R.layout.choose_sponsor, viewGroup, false);
            }
        } else {
            view2 = view;
        }
        GridSizer.applyRatioSmall((ViewGroup) view2, this.gridView);
        KitPartOption kitPartOption = this.visibleOptions.get(i);
        ViewGroup viewGroup2 = (ViewGroup) view2;
        bindOption(viewGroup2, kitPartOption, this.colors);
        KitPartType kitPartType2 = this.kitPartType;
        if (kitPartType2 == KitPartType.PATTERN || kitPartType2 == KitPartType.PATTERN2 || kitPartType2 == KitPartType.PATTERN3) {
            bindOption(viewGroup2, KitPartCatalog.getPartById(KitPartCatalog.backgroundId), Arrays.asList(new Integer[]{Integer.valueOf(this.patternColor)}));
        }
        return viewGroup2;
    }
}
