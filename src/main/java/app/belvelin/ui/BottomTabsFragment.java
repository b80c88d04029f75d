/*
 * Shows the tab pager in the bottom-tabs layout. The factory stores the TabProvider on the new
 * fragment so that TabbedFragment can read pages, labels and icons from it.
 */
package app.belvelin.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.smoqgames.belvelin23.R;

public class BottomTabsFragment extends TabbedFragment {

    public static Fragment newInstance(TabProvider tabProvider) {
        BottomTabsFragment fragment = new BottomTabsFragment();
        fragment.provider = tabProvider;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_bottom_tabs_menu, container, false);
    }

}
