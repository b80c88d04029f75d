/*
 * Grid adapter that binds each LogoPuzzle to a logo_one_logo cell by position. The image is
 * delegated to LogoBackgrounds, which shows the full picture when preSolved is set and a scratched
 * overlay otherwise. A done badge is shown or hidden to match.
 */
package com.solvenix.dogefut23.logoquiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

/** Logo grid: solved entries ({@link LogoPuzzle#preSolved}) show their full image with a check
 *  badge, unsolved ones a scratched overlay. */
public class LogoItemAdapter extends BaseAdapter {

    private List<LogoPuzzle> items;
    private MainActivity activity;
    private LayoutInflater layoutInflater;

    public LogoItemAdapter(List<LogoPuzzle> items, final MainActivity activity, LayoutInflater layoutInflater) {
        this.items = items;
        this.activity = activity;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LogoPuzzle logoPuzzle = items.get(position);
        // preSolved is set by LogoListFragment from stored ids before this adapter is built.
        final boolean solved = logoPuzzle.preSolved;

        ViewGroup v;
        // A recycled convertView is reused as is, so any cell state must be set again below.
        if (convertView == null) {
            ViewGroup vg = parent;
            v = (ViewGroup) layoutInflater.inflate(R.layout.logo_one_logo, vg, false);
        } else {
            v = (ViewGroup) convertView;
        }
        View logoImage = v.findViewById(R.id.logo_image);
        // groupId is passed as the scratch id; when it is null, LogoBackgrounds picks a scratch
        // seeded by imageName.
        LogoBackgrounds.applyBackground(activity, logoImage, logoPuzzle.imageName, solved, logoPuzzle.groupId);

        View doneIcon = v.findViewById(R.id.done_icon);
        // Both branches set visibility, so a recycled cell never keeps the previous item's badge.
        if(solved) {
            doneIcon.setVisibility(View.VISIBLE);
        } else {
            doneIcon.setVisibility(View.GONE);
        }

        return v;

    }

}
