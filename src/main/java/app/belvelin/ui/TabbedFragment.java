/*
 * Base fragment that pairs a ViewPager2 with a row of up to five tab buttons, all driven by a
 * TabProvider. onCreate fetches the page list once. setupView hides unused buttons, fills labels
 * and icons, attaches the pager adapter and selects the initial page. Tapping a button moves the
 * pager. The pager's page callback then swaps the selected and unselected icons and button states,
 * notifies the provider and calls onPageChanged. selectedPage holds the previously highlighted tab
 * index between these steps, which lets the old tab be reset.
 */
package app.belvelin.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.BaseFragment;

public abstract class TabbedFragment extends BaseFragment {
    /**
     * Subclasses set this in their factory before the fragment is created. setupView calls it
     * without a null check.
     */
    protected TabProvider provider;
    /**
     * Empty until onCreate replaces it with the provider's list. PagesAdapter reads whichever list
     * is current.
     */
    protected List<FragmentSource> pages = new ArrayList<>();
    private ViewPager2 viewPager;
    private ViewGroup tabLayout;
    private List<ImageView> tabIcons;
    private List<TextView> tabLabels;
    private int selectedPage = 0;

    /**
     * Subclasses can override this to supply a different pager adapter.
     */
    protected RecyclerView.Adapter createAdapter() {
        return new PagesAdapter(this);
    }

    /**
     * Hook for subclasses, called after each page selection. Does nothing by default.
     */
    protected void onPageChanged(int position) {
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (provider != null) {
            pages = provider.getPages();
        }

    }

    @Override
    protected void setupView() {

        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tab_layout);

        // There are five fixed slots, so getTabCount must be at most 5. The binding loop below
        // indexes this list by tab number.
        List<Integer> buttons = Arrays.asList(R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5);

        int tabCount = provider.getTabCount();

        for (int i = 0; i < buttons.size(); i++) {
            // Example: a tab count of 3 hides button4 and button5 and leaves the first three
            // visible.
            if (tabCount <= i) {
                View view = tabLayout.findViewById(buttons.get(i));
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        TextView label1 = rootView.findViewById(R.id.text1);
        TextView label2 = rootView.findViewById(R.id.text2);
        TextView label3 = rootView.findViewById(R.id.text3);
        TextView label4 = rootView.findViewById(R.id.text4);
        TextView label5 = rootView.findViewById(R.id.text5);

        tabIcons = Arrays.asList(
                (ImageView) rootView.findViewById(R.id.menu_icon1),
                (ImageView) rootView.findViewById(R.id.menu_icon2),
                (ImageView) rootView.findViewById(R.id.menu_icon3),
                (ImageView) rootView.findViewById(R.id.menu_icon4),
                (ImageView) rootView.findViewById(R.id.menu_icon5)
        );

        tabLabels = Arrays.asList(label1, label2, label3, label4, label5);

        viewPager.setAdapter(createAdapter());

        int currentPage = provider.getInitialPage();

        // selectedPage is set before the first updateSelectedTab call, so that call finds no old
        // button to deselect.
        selectedPage = currentPage;
        // Jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(currentPage, false);

        for (int i = 0; i < tabCount; i++) {

            ViewGroup button = tabLayout.findViewById(buttons.get(i));

            final int page = i;
            bindTabClick(button, page);

            tabLabels.get(i).setText(provider.getLabel(i));

            ImageView icon = tabIcons.get(i);
            icon.setImageResource(provider.getIcon(i));
        }

        // Highlights the initial tab, because the page callback below is registered only after the
        // initial page is set.
        updateSelectedTab(currentPage, buttons);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                // Runs before selectedPage is updated, so the old index is still available for
                // deselecting the previous button.
                updateSelectedTab(position, buttons);

                if (selectedPage != -1 && selectedPage != position) {

                    // Puts the normal icon back on the tab that lost selection.
                    ImageView imageView = tabIcons.get(selectedPage);
                    imageView.setImageResource(provider.getIcon(selectedPage));
                }

                selectedPage = position;
                provider.notifyPageSelected(position);
                onPageChanged(position);
            }
        });

    }

    /**
     * Example: with selectedPage 0 and currentPage 2, button 3 is selected and gets its selected
     * icon, and button 1 is deselected. The icon of button 1 is reset by the page callback.
     */
    private void updateSelectedTab(int currentPage, List<Integer> buttons) {
        ViewGroup currentButton = tabLayout.findViewById(buttons.get(currentPage));
        currentButton.setSelected(true);
        ImageView imageView = tabIcons.get(currentPage);
        imageView.setImageResource(provider.getSelectedIcon(currentPage));

        if (selectedPage != currentPage) {
            ViewGroup oldButton = tabLayout.findViewById(buttons.get(selectedPage));
            oldButton.setSelected(false);
        }
    }

    private void bindTabClick(ViewGroup button, int tabPage) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default smooth scroll is used. Highlighting happens in the page callback,
                // not here.
                viewPager.setCurrentItem(tabPage);
            }
        });
    }

    /**
     * Each index runs from 0 to getTabCount() - 1, and page positions use the same numbering as
     * the tabs.
     */
    public interface TabProvider {
        int getTabCount();

        List<FragmentSource> getPages();

        String getLabel(int index);

        int getSelectedIcon(int index);

        int getIcon(int index);

        int getInitialPage();

        void notifyPageSelected(int position);
    }


    /**
     * Reads the enclosing fragment's pages list. createFragment calls getFragment on the source at
     * the requested position.
     */
    class PagesAdapter extends FragmentStateAdapter {

        public PagesAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            return pages.get(position).getFragment();
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

}
