/*
 * Hosts the kit editor screen: a preview of the kit, a row of up to five tab buttons, and a
 * ViewPager whose pages come from the KitHost. The host must be set through newInstance before
 * onCreate, because onCreate asks it for the pages and setupView reads the kit, tab titles and
 * icons from it. The pages report edits through the KitSelectionListener built in onCreate. Each
 * edit updates the shared CustomKit, repaints the matching preview views and then calls
 * host.saveKit. The static render methods only touch views, so other screens can draw a kit the
 * same way.
 */
package app.kit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.activity.BaseFragment;
import app.club.BestSquadController;
import app.dialog.Dialog2;
import app.dialog.Dialog2.DialogViewFactory;
import app.belvelin.ui.FragmentSource;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.solvenix.dogefut23.kitcreator.KitPartOnMyKit;
import com.solvenix.dogefut23.kitcreator.KitPartType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomKitFragment extends BaseFragment {
    private ViewPager pager;
    private KitTabsAdapter tabsAdapter;
    private View colorsMenuIcon;
    private CustomKit kit;
    private ViewGroup kitView;
    private ViewGroup resetButton;
    private ViewGroup tabLayout;
    private List<ImageView> menuIcons;
    private List<TextView> menuTexts;
    /**
     * Starts empty, so the pager shows no pages when no host was set; onCreate replaces it with
     * the host's list.
     */
    private List<FragmentSource> pages = new ArrayList<>();
    /**
     * Index of the tab shown as selected. onPageSelected reads the old value before overwriting
     * it, so it can turn the previous tab's icon off.
     */
    private int selectedTab = 0;
    private KitHost host;

    /**
     * Each tab button only moves the pager. Highlighting and icon changes then happen in
     * onPageSelected, so a click and a swipe take the same path.
     */
    private void bindTabClick(ViewGroup generalLayout, int position) {
        generalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomKitFragment.this.pager.setCurrentItem(position);
            }
        });
    }

    /**
     * Setting resource 0 empties every view listed for the part type, so a part missing from the
     * kit leaves no image from an earlier render.
     */
    public static void clearKitPart(KitPartType type, ViewGroup kitView) {
        for (int i = 0; i < type.getViewsIds().size(); i++) {
            ((ImageView) kitView.findViewById(type.getViewsIds().get(i))).setImageResource(0);
        }
    }

    /**
     * Marks the new tab button selected and gives it its "on" icon. Turning the old icon off is
     * left to the caller.
     */
    private void selectTab(int checkTab, List<Integer> buttonIds) {
        ((ViewGroup) tabLayout.findViewById(buttonIds.get(checkTab))).setSelected(true);
        menuIcons.get(checkTab).setImageResource(host.getOnIconRes(checkTab));
        // Relies on selectedTab still holding the previous tab. If it were updated first, the old
        // button would stay selected as well.
        if (this.selectedTab != checkTab) {
            ((ViewGroup) tabLayout.findViewById(buttonIds.get(this.selectedTab))).setSelected(false);
        }
    }

    /**
     * Walks every KitPartType, not just the stored ones. This way parts that were removed are
     * cleared rather than left showing, and the badge is drawn last.
     */
    public static void renderKitWithBadge(CustomKit kit, ViewGroup kitView, Activity activity, int badgeId) {
        for (KitPartType type : KitPartType.values()) {
            if (kit.kitPartsOnMyKit.keySet().contains(type)) {
                KitPartOnMyKit kitPartOnMyKit = kit.kitPartsOnMyKit.get(type);
                renderKitPart(kitPartOnMyKit.getKitPart(), kitPartOnMyKit.colors, kitView);
            } else {
                clearKitPart(type, kitView);
            }
        }
        ViewUtils viewUtils = new ViewUtils(activity);
        ((ImageView) kitView.findViewById(R.id.badge)).setImageDrawable(viewUtils.getDrawableIfEnabled(badgeId));
    }

    /**
     * Pairs image i with the part type's view i and tints it with colour i when there is one. For
     * example, with 3 images and 2 colours, the third view gets its new image but no new filter
     * from this call. A part type that lists fewer views than the option has images would fail on
     * the view lookup.
     */
    public static void renderKitPart(KitPartOption kitPart, List<Integer> colors, ViewGroup kitView) {
        for (int i = 0; i < kitPart.imageIds.size(); i++) {
            ImageView imageView = (ImageView) kitView.findViewById(kitPart.partType.getViewsIds().get(i));
            imageView.setImageResource(kitPart.imageIds.get(i));
            if (i < colors.size()) {
                imageView.setColorFilter(colors.get(i));
            }
        }
    }

    /**
     * Looks up the user's badge item by the profile's badge id and passes that item's id on. The
     * activity must be a MainActivity for the profile lookup.
     */
    public static void renderKit(CustomKit kit, ViewGroup kitView, MainActivity activity) {
        renderKitWithBadge(kit, kitView, activity, BestSquadController.findItemById(activity, activity.getUserProfile().getBadgeId()).id);
    }

    /**
     * The host is kept only in this field, not in arguments.
     */
    public static CustomKitFragment newInstance(KitHost host) {
        CustomKitFragment customKitFragment = new CustomKitFragment();
        customKitFragment.host = host;
        return customKitFragment;
    }

    /**
     * Only fragments the adapter has created and that are still added get the colour. The cast
     * holds because each page from KitSource is a KitColorSource, which builds a KitColorFragment.
     */
    private void updateColorOnTabs(int color) {
        for (Fragment fragment : this.tabsAdapter.getFragments()) {
            if (fragment.isAdded()) {
                ((KitColorFragment) fragment).setSelectedColor(color);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the listener the pages use to report edits. Without a host, pages stays empty.
        KitHost kitHost = this.host;
        if (kitHost != null) {
            this.pages = kitHost.createPages(new KitSelectionListener() {
                @Override
                public void onColorsChanged(KitPartType type, List<Integer> colors) {
                    applyColors(type, colors);
                }

                @Override
                public void onPartChanged(KitPartOption part, List<Integer> colors) {
                    applyKitPart(part, colors);
                }

                @Override
                public int getBackgroundColor() {
                    // Reads this.kit, which setupView assigns, so pages can only ask for it once
                    // the view is set up. It assumes the kit has a BACKGROUND part with at least
                    // one colour.
                    return CustomKitFragment.this.kit.kitPartsOnMyKit.get(KitPartType.BACKGROUND).colors.get(0);
                }
            });
        }
    }

    /**
     * Replaces the whole stored part, keyed by the option's part type, keeping the given colour
     * list itself. It then repaints that part and persists the kit.
     */
    public void applyKitPart(KitPartOption kitPartOption, List<Integer> colors) {
        this.kit.kitPartsOnMyKit.put(kitPartOption.partType, new KitPartOnMyKit(kitPartOption.label, colors));
        renderKitPart(kitPartOption, colors, (ViewGroup) this.rootView.findViewById(R.id.kit));
        this.host.saveKit();
    }

    /**
     * A part type the kit does not contain yet is ignored, so nothing is tinted or saved. Only
     * colour filters change here; the images stay as they are.
     */
    public void applyColors(KitPartType kitPartType, List<Integer> colors) {
        KitPartOnMyKit kitPartOnMyKit = this.kit.kitPartsOnMyKit.get(kitPartType);
        if (kitPartOnMyKit != null) {
            KitPartOption kitPart = kitPartOnMyKit.getKitPart();
            // Stores the caller's list object. Later edits to that list by the page also change
            // the kit.
            this.kit.kitPartsOnMyKit.get(kitPartType).colors = colors;
            ViewGroup kitView = (ViewGroup) this.rootView.findViewById(R.id.kit);
            for (int i = 0; i < kitPart.imageIds.size(); i++) {
                ImageView imageView = (ImageView) kitView.findViewById(kitPart.partType.getViewsIds().get(i));
                if (i < colors.size()) {
                    imageView.setColorFilter(colors.get(i));
                }
            }
            this.host.saveKit();
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_custom_kit, container, false);
    }

    @Override
    protected void setupView() {
        // The kit object comes from the host, so the changes made here through kitPartsOnMyKit are
        // what host.saveKit writes.
        this.kit = this.host.getKit();
        this.kitView = (ViewGroup) this.rootView.findViewById(R.id.kit);
        this.pager = (ViewPager) this.rootView.findViewById(R.id.viewpager);
        this.colorsMenuIcon = this.rootView.findViewById(R.id.colors_menu_icon);
        this.resetButton = (ViewGroup) this.rootView.findViewById(R.id.reset);
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the same value to the open tabs and to the background icon, then swaps in
                // the host's freshly reset kit and redraws it.
                CustomKitFragment.this.updateColorOnTabs(-1);
                CustomKitFragment.this.colorsMenuIcon.setBackgroundColor(-1);
                // The reset kit keeps the id of the kit it replaces
                int kitId = CustomKitFragment.this.kit.id;
                CustomKitFragment.this.kit = CustomKitFragment.this.host.resetKit();
                CustomKitFragment.this.kit.id = kitId;
                CustomKitFragment.renderKit(CustomKitFragment.this.kit, CustomKitFragment.this.kitView, (MainActivity) CustomKitFragment.this.activity);
                CustomKitFragment.this.host.saveKit();
            }
        });
        // Draws the stored kit before anything else. The background icon then takes its colour
        // from the BACKGROUND part's first colour.
        renderKit(this.kit, this.kitView, (MainActivity) this.activity);
        this.colorsMenuIcon.setBackgroundColor(this.kit.kitPartsOnMyKit.get(KitPartType.BACKGROUND).colors.get(0));
        this.colorsMenuIcon.setOnClickListener(new View.OnClickListener() {

            // Handles a tap in the background colour dialog. It tints the icon and the first
            // BACKGROUND view right away, then closes the dialog.
            class BackgroundColorListener implements AdapterView.OnItemClickListener {
                final ColorAdapter colorPicker;
                final Dialog2 dialog;

                BackgroundColorListener(Dialog2 dialog2, ColorAdapter colorAdapter) {
                    this.dialog = dialog2;
                    this.colorPicker = colorAdapter;
                }

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    int color = (Integer) this.colorPicker.getItem(position);
                    colorsMenuIcon.setBackgroundColor(color);
                    ((ImageView) rootView.findViewById(KitPartType.BACKGROUND.getViewsIds().get(0))).setColorFilter(color);
                    this.dialog.dismiss();
                    // The one-element list replaces the stored BACKGROUND colours and saves. That
                    // only happens when the kit already has a BACKGROUND part, which
                    // createDefaultKit always adds.
                    CustomKitFragment.this.applyColors(KitPartType.BACKGROUND, Arrays.asList(color));
                    CustomKitFragment.this.updateColorOnTabs(color);
                }
            }

            @Override
            public void onClick(View v) {
                showDialog(new DialogViewFactory() {
                    @Override
                    public View createView(ViewGroup root, Dialog2 dialog) {
                        View dialogContent = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.dialog_choose_color, root, false);
                        GridView grid = (GridView) dialogContent.findViewById(R.id.gridview);
                        grid.setNumColumns(7);
                        ColorAdapter colorAdapter = new ColorAdapter(activity, inflater, grid);
                        grid.setAdapter(colorAdapter);
                        grid.setOnItemClickListener(new BackgroundColorListener(dialog, colorAdapter));
                        return dialogContent;
                    }
                });
            }
        });
        this.tabLayout = (ViewGroup) this.rootView.findViewById(R.id.tab_layout);
        // The layout has five fixed tab buttons, and index i of this list, menuIcons and menuTexts
        // all describe the same tab.
        List<Integer> buttonIds = Arrays.asList(R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5);
        int tabCount = this.host.getTabCount();
        // Buttons at or past the host's tab count are hidden (8 is View.GONE). For example, a
        // count of 3 hides button4 and button5.
        for (int i = 0; i < buttonIds.size(); i++) {
            if (tabCount <= i) {
                this.tabLayout.findViewById(buttonIds.get(i)).setVisibility(8);
            }
        }
        TextView textView1 = (TextView) this.rootView.findViewById(R.id.text1);
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.text2);
        TextView textView3 = (TextView) this.rootView.findViewById(R.id.text3);
        TextView textView4 = (TextView) this.rootView.findViewById(R.id.text4);
        TextView textView5 = (TextView) this.rootView.findViewById(R.id.text5);
        this.menuIcons = Arrays.asList(new ImageView[]{(ImageView) this.rootView.findViewById(R.id.menu_icon1), (ImageView) this.rootView.findViewById(R.id.menu_icon2), (ImageView) this.rootView.findViewById(R.id.menu_icon3), (ImageView) this.rootView.findViewById(R.id.menu_icon4), (ImageView) this.rootView.findViewById(R.id.menu_icon5)});
        this.menuTexts = Arrays.asList(new TextView[]{textView1, textView2, textView3, textView4, textView5});
        this.tabsAdapter = new KitTabsAdapter(getChildFragmentManager());
        this.pager.setAdapter(this.tabsAdapter);
        // Sets selectedTab before the jump and the listener is added only afterwards, so this
        // first move does not trigger onPageSelected.
        int initialPage = this.host.getInitialPage();
        this.selectedTab = initialPage;
        this.pager.setCurrentItem(initialPage, false);
        // Only the visible tabs get a click handler, title and "off" icon. The selectTab call
        // after the loop then switches the initial tab to "on".
        for (int i = 0; i < tabCount; i++) {
            bindTabClick((ViewGroup) this.tabLayout.findViewById(buttonIds.get(i)), i);
            this.menuTexts.get(i).setText(this.host.getTitle(i));
            this.menuIcons.get(i).setImageResource(this.host.getOffIconRes(i));
        }
        selectTab(initialPage, buttonIds);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position, buttonIds);
                // Turns the previous tab's icon back to "off" unless the same tab was chosen
                // again. The host is then told the new page.
                if (!(CustomKitFragment.this.selectedTab == -1 || CustomKitFragment.this.selectedTab == position)) {
                    CustomKitFragment.this.menuIcons.get(CustomKitFragment.this.selectedTab).setImageResource(CustomKitFragment.this.host.getOffIconRes(CustomKitFragment.this.selectedTab));
                }
                CustomKitFragment.this.selectedTab = position;
                CustomKitFragment.this.host.selectPage(position);
            }
        });
    }

    /**
     * Asks each FragmentSource for a new fragment whenever the pager needs one.
     */
    class KitTabsAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private Map<Integer, Fragment> fragments = new HashMap<>();

        KitTabsAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return CustomKitFragment.this.pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = CustomKitFragment.this.pages.get(position).getFragment();
            // Keeps the latest fragment per position, so updateColorOnTabs reaches it. Entries are
            // never removed, which is why callers check isAdded.
            this.fragments.put(position, fragment);
            return fragment;
        }

        public Collection<Fragment> getFragments() {
            return this.fragments.values();
        }
    }

    /**
     * Supplies the kit, the per-tab titles and icons, the pages, and persistence. Tab indexes run
     * from 0 to getTabCount() - 1.
     */
    public interface KitHost {
        int getInitialPage();

        CustomKit getKit();

        int getOffIconRes(int i);

        int getOnIconRes(int i);

        String getTitle(int i);

        int getTabCount();

        CustomKit resetKit();

        void selectPage(int i);

        void saveKit();

        List<FragmentSource> createPages(KitSelectionListener kitSelectionListener);
    }

    /**
     * Pages report edits here, and the fragment turns them into kit changes and saves.
     */
    public interface KitSelectionListener {
        int getBackgroundColor();

        void onColorsChanged(KitPartType kitPartType, List<Integer> list);

        void onPartChanged(KitPartOption kitPartOption, List<Integer> list);
    }
}
