/*
 * Hosts a five-page ViewPager above a row of five tab buttons and icons, and highlights the icon
 * of the selected page. onCreate fills pageDescriptors in page order. onViewCreated then builds
 * the adapter, binds each button to its page index and installs a page listener that swaps icons
 * and plays the grow and shrink animations. The adapter reads pageDescriptors for its count and
 * pages, and keeps weak references to the pages at the first three indexes as they are
 * instantiated, so getFirstPage and getCollectionPage can return live pages. selectedIndex is
 * shared between the initial highlight and the listener.
 */
package app.menu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smoqgames.belvelin23.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import text2.StringDecoder;

public class BottomNavFragment extends Fragment {

    /**
     * The order of this list fixes the page indices, which must line up with the icon and button
     * lists in onViewCreated; index 0 is the page shown first.
     */
    private List<FragmentFactory> pageDescriptors = new ArrayList<>();
    /**
     * Weak references leave ownership of the pages with the fragment manager; each is set in
     * instantiateItem and cleared in destroyItem, so it is null while its page is not attached.
     */
    private WeakReference<PacksMenuFragment> firstPageRef;
    private WeakReference<OfflineMenuFragment> collectionPageRef;
    private WeakReference<OnlineMenuFragment> thirdPageRef;
    private ViewPager viewPager;
    /**
     * Index of the highlighted icon; it starts at 0 because onViewCreated pre-highlights the first
     * icon, which matches the pager's initial page.
     */
    private int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Five descriptors in this order: index 0 packs, 1 offline, 2 online, 3 the general menu,
        // 4 others. getCount returns the list size, so the list must hold five entries to match
        // the five icons and buttons.
        FragmentFactory factory1 = new FragmentFactory(PacksMenuFragment.class);
        FragmentFactory factory2 = new FragmentFactory(OfflineMenuFragment.class);
        FragmentFactory factory3 = new FragmentFactory(OnlineMenuFragment.class);
        FragmentFactory factory4 = new FragmentFactory(MenuFragment.class);
        FragmentFactory factory5 = new FragmentFactory(OthersMenuFragment.class);

        pageDescriptors.add(factory1);
        pageDescriptors.add(factory2);
        pageDescriptors.add(factory3);
        pageDescriptors.add(factory4);
        pageDescriptors.add(factory5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_navigator_menu,
                container, false);
    }

    /**
     * A click only changes the pager's current item; the icon update happens in the page listener,
     * so tapping and swiping go through the same highlight code.
     */
    private void bindTabClick(View view, int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Both icon lists are indexed by page position, so entry i of each must belong to the page
        // at index i.
        List<Integer> normalIcons = Arrays.asList(R.drawable.menu_icon_1, R.drawable.menu_icon_2, R.drawable.menu_icon_3, R.drawable.menu_icon_4, R.drawable.menu_icon_5);
        List<Integer> filledIcons = Arrays.asList(R.drawable.menu_icon_1_filled, R.drawable.menu_icon_2_filled, R.drawable.menu_icon_3_filled, R.drawable.menu_icon_4_filled, R.drawable.menu_icon_5_filled);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager ties the lifecycle of the page fragments to this fragment
        // rather than to the activity.
        MenuPagerAdapter adapter = new MenuPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        final ImageView menuIcon1 = view.findViewById(R.id.menu_icon1);
        final ImageView menuIcon2 = view.findViewById(R.id.menu_icon2);
        final ImageView menuIcon3 = view.findViewById(R.id.menu_icon3);
        final ImageView menuIcon4 = view.findViewById(R.id.menu_icon4);
        final ImageView menuIcon5 = view.findViewById(R.id.menu_icon5);

        // The first icon starts filled and at 1.15 scale with no animation, because the page
        // listener only runs on a later selection.
        menuIcon1.setScaleX(1.15f);
        menuIcon1.setScaleY(1.15f);
        menuIcon1.setImageResource(filledIcons.get(0));

        List<View> buttons = Arrays.asList(view.findViewById(R.id.button1), view.findViewById(R.id.button2), view.findViewById(R.id.button3), view.findViewById(R.id.button4), view.findViewById(R.id.button5));
        List<ImageView> iconViews = Arrays.asList(menuIcon1, menuIcon2, menuIcon3, menuIcon4, menuIcon5);

        // The loop bound comes from iconViews but also indexes buttons; both lists hold five
        // entries.
        for (int i = 0; i < iconViews.size(); ++i) {
            bindTabClick(buttons.get(i), i);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is the newly selected page. Its icon animates two float properties from
                // 1 to 1.15 over 200 ms and switches to the filled drawable, the same 1.15 used
                // for the initial highlight.
                ImageView icon = iconViews.get(position);

                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                        icon,
                        PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1f, 1.15f),
                        PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1f, 1.15f));

                anim.setDuration(200);
                anim.start();

                icon.setImageResource(filledIcons.get(position));

                // The previous icon animates back from 1.15 to 1.0 and returns to its normal
                // drawable. For example, moving from page 0 to page 3 grows and fills icon 3, then
                // shrinks and unfills icon 0, and selectedIndex becomes 3.
                if (selectedIndex != -1) {

                    ImageView prevIcon = iconViews.get(selectedIndex);

                    ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(
                            prevIcon,
                            PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1.15f, 1.0f),
                            PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1.15f, 1.0f));

                    anim2.setDuration(200);
                    anim2.start();

                    prevIcon.setImageResource(normalIcons.get(selectedIndex));
                }

                selectedIndex = position;
            }

        });
    }


    class MenuPagerAdapter extends FragmentStatePagerAdapter {
        MenuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageDescriptors.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The state adapter calls this only when it has no fragment for that position, so each
            // call builds a fresh page from its descriptor.
            return pageDescriptors.get(position).createFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored from saved state instead of calling
            // getItem, so the references are captured here, where both paths pass. The instanceof
            // checks keep a fragment of another type at that index from being cast.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof PacksMenuFragment) {
                firstPageRef = new WeakReference<>((PacksMenuFragment)item);
            }
            if (position == 1 && item instanceof OfflineMenuFragment) {
                collectionPageRef = new WeakReference<>((OfflineMenuFragment)item);
            }
            if (position == 2 && item instanceof OnlineMenuFragment) {
                thirdPageRef = new WeakReference<>((OnlineMenuFragment)item);
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clearing the reference before the superclass removes the fragment makes the getters
            // return null for a destroyed page instead of a stale fragment.
            if (position == 0 && firstPageRef != null) {
                firstPageRef = null;
            }
            if (position == 1 && collectionPageRef != null) {
                collectionPageRef = null;
            }
            if (position == 2 && thirdPageRef !=null) {
                thirdPageRef = null;
            }

            super.destroyItem(container, position, object);
        }
    }

    /**
     * Returns null if the page at index 1 has not been instantiated, has been destroyed or has
     * been garbage collected.
     */
    public OfflineMenuFragment getCollectionPage() {
        return collectionPageRef != null ? collectionPageRef.get() : null;
    }

    public PacksMenuFragment getFirstPage() {
        return firstPageRef != null ? firstPageRef.get() : null;
    }
}
