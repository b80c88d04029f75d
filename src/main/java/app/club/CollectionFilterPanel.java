/*
 * Drives the filter controls above a card collection grid. The constructor looks up views and
 * takes the shared FilterCriteria and counts source from the host. setupFilters attaches the
 * toggle buttons and registers each filter holder, with a supplier of its options, on a
 * FilterPanel, and restoreFilterState pushes stored criteria back into those holders. User changes
 * are written into the shared FilterCriteria and followed by host.refreshGrid. setupFilters has to
 * run before restoreFilterState, since the holders it uses are only created there, and the
 * drop-down of extra toggles slides in and out with a 250 ms animation guarded by one flag.
 */
package app.club;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.cards.Card;
import app.cards.NumberedEntry;
import app.cards.Pack;
import app.cards.Reward;
import app.market.CardAutocompleteAdapter;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.mycards.GridSortType;
import com.smoqgames.belvelin23.R;

import java.util.List;

import text2.StringDecoder;

public class CollectionFilterPanel {
    protected ViewGroup container;
    protected GridView cardGrid;
    protected View gridsLayout;
    protected GridView filterGrid;
    protected ViewGroup filtersContainer;
    protected Activity activity;
    protected ViewGroup positionsView;
    protected FilterCriteria filterState;
    protected FilterCountsBuilder optionsSource;
    protected FilterPanelHost host;
    private View autocompleteLayout;
    private AutoCompleteTextView playerAutocomplete;
    private ImageView autocompleteClose;
    private ViewGroup additionalFilters;
    private View glassAdditionalFilters;
    private ImageView additionalFiltersButton;
    /**
     * True while the extra toggle panel is slid in; it guards show and hide so repeated calls do
     * not restart the animation.
     */
    private boolean additionalFiltersShown;
    private View favouritesButton;
    private ImageView favouritesIcon;
    private View duplicatesButton;
    private ImageView duplicatesIcon;
    private View sortButton;
    private ImageView sortIcon;
    private TextView sortLabel;
    private View zoomButton;
    private ImageView zoomIcon;
    private View menuButton;
    private ImageView menuIcon;

    /**
     * Receives onSearchRefresh and onGridRefresh as callbacks, and setupFilters registers every
     * filter holder with it.
     */
    FilterPanel filterManager;

    private NationFilterView ratingFilter;

    private LeagueFilterView positionFilter;

    private ClubFilterView attributeFilter;

    private OverallFilterView nationFilter;

    private CardTypeFilterView clubFilter;

    private PositionFilterHolder playerNameFilter;

    private SortFilterHolder sortFilter;

    private ViewUtils viewUtils;

    /**
     * All views are looked up in container, so it must hold every id used here; the host's filter
     * state is read before the first icon update, so the button colour already reflects any
     * criteria the host passes in.
     */
    public CollectionFilterPanel(Activity activity, ViewGroup container, FilterPanelHost host) {
        this.activity = activity;
        this.viewUtils = new ViewUtils(activity);
        this.container = container;
        this.cardGrid = (GridView) container.findViewById(R.id.gridview);
        this.gridsLayout = container.findViewById(R.id.gridsLayout);
        this.filterGrid = (GridView) container.findViewById(R.id.grid_view_filter);
        this.filtersContainer = (ViewGroup) container.findViewById(R.id.grid_container_filters);
        this.positionsView = (ViewGroup) container.findViewById(R.id.positions_view);

        this.filterState = host.getFilterState();
        this.optionsSource = host.getOptionsSource();
        this.host = host;

        this.autocompleteLayout = container.findViewById(R.id.autocomplete_layout);
        this.playerAutocomplete = (AutoCompleteTextView) container.findViewById(R.id.player_autocomplete);

        this.autocompleteClose = container.findViewById(R.id.autocomplete_close);
        this.autocompleteClose.setImageResource(R.drawable.ic_search_black_48dp);

        this.additionalFilters = container.findViewById(R.id.additional_filters);
        this.glassAdditionalFilters = container.findViewById(R.id.glass_additional_filters);
        this.additionalFiltersButton = container.findViewById(R.id.additional_filters_button);
        this.additionalFiltersShown = false;

        this.favouritesButton = this.additionalFilters.findViewById(R.id.button1);
        this.favouritesIcon = this.favouritesButton.findViewById(R.id.image1);
        this.duplicatesButton = this.additionalFilters.findViewById(R.id.button2);
        this.duplicatesIcon = this.duplicatesButton.findViewById(R.id.image2);
        this.sortButton = this.additionalFilters.findViewById(R.id.button3);
        this.sortIcon = this.sortButton.findViewById(R.id.image3);
        this.sortLabel = this.sortButton.findViewById(R.id.text3);

        this.zoomButton = this.additionalFilters.findViewById(R.id.button4);
        this.zoomIcon = this.zoomButton.findViewById(R.id.image4);
        this.menuButton = this.additionalFilters.findViewById(R.id.button0);
        this.menuIcon = this.menuButton.findViewById(R.id.image0);

        filterManager = new FilterPanel(activity, this.gridsLayout, CollectionFilterPanel.this::onSearchRefresh, CollectionFilterPanel.this::onGridRefresh);

        updateFilterButtonIcon();
    }

    /**
     * Undoes a search pick: restores the search icon and gray tint, empties the text, clears the
     * card criterion, then refreshes and shows the grid. Removing the click listener means the
     * plain search icon does nothing when tapped.
     */
    private void resetSearch() {
        autocompleteClose.setImageResource(R.drawable.ic_search_black_48dp);
        autocompleteClose.setColorFilter(androidx.core.content.res.ResourcesCompat.getColor(activity.getResources(), R.color.std_dark_gray, null));
        autocompleteClose.setOnClickListener(null);

        playerAutocomplete.setText("");
        setSearchSelection(null);
        autocompleteLayout.setBackgroundResource(R.drawable.button_search);
        refreshHost();
        showGrid();
    }

    private Card resolveSelection(int position, ArrayAdapter<Card> adapter, AutoCompleteTextView autocomplete) {
        // Position -1 means no adapter row was chosen, so the typed text is matched by name
        // instead; this can yield null, which the caller ignores.
        if (position == -1) {
            return findSuggestion(adapter, autocomplete.getText().toString());
        } else {
            return adapter.getItem(position);
        }
    }

    /**
     * The adapter must be a CardAutocompleteAdapter, otherwise the cast throws ClassCastException.
     */
    private Card findSuggestion(ArrayAdapter<Card> adapter, String input) {
        return ((CardAutocompleteAdapter) adapter).findByName(input);
    }

    private void hideAdditionalFilters() {
        if (additionalFiltersShown) {
            // Clearing the flag first makes repeat calls no-ops; the icon refresh here is how the
            // toggle handlers recolour the main button after changing a flag.
            additionalFiltersShown = false;
            updateFilterButtonIcon();
            glassAdditionalFilters.setVisibility(View.GONE);

            // Slides the panel from its resting offset 0 up by its full height, e.g. a 300 px
            // panel ends at -300, the same offset resetAdditionalFiltersPosition applies.
            int translateValue = -additionalFilters.getHeight();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(additionalFilters, StringDecoder.b(new byte[]{}), 0, translateValue);
            objectAnimator.setDuration(250);
            objectAnimator.start();
        }
    }

    /**
     * Each option getter returns the counts list from optionsSource for one holder; which holder
     * it feeds is set in setupFilters, not by the getter's name.
     */
    private List getRatingOptions() {
        return optionsSource.countByNation();
    }

    /**
     * The setters here only write filterState; none of them refreshes the grid.
     */
    private void setNationFilter(Reward nation) {
        filterState.setLeague(nation);
    }

    private List getClubOptions() {
        return optionsSource.countByLeague();
    }

    private void setLeagueFilter(Pack club) {
        filterState.setClub(club);
    }

    /**
     * Club options depend on the league currently in filterState, so they change once a league is
     * chosen; with no league set, null is passed to countClubsInLeague.
     */
    private List getAttributeOptions() {
        return optionsSource.countClubsInLeague(filterState.getLeague());
    }

    private void setSortType(GridSortType sortType) {
        filterState.setSortType(sortType);
    }

    /**
     * Requesting sort options also closes the extra toggle panel, because the sort button sits
     * inside it.
     */
    private List getSortOptions() {
        hideAdditionalFilters();
        return optionsSource.listSortTypes();
    }

    private void onClearSearchClick(View v) {
        resetSearch();
    }

    private void onAdditionalFiltersClick(View v) {
        showAdditionalFilters();
    }

    private void onAdditionalFiltersBackgroundClick(View v) {
        hideAdditionalFilters();
    }

    private void setRatingFilter(Integer rating) {
        filterState.setOverall(rating);
    }

    private List getPositionOptions() {
        return optionsSource.countByOverall();
    }

    private List getNationOptions() {
        return optionsSource.countByName();
    }

    private void setCardTypeFilter(CardType cardType) {
        this.filterState.setCardType(cardType);
    }

    /**
     * Public static forwarders like this let other classes reach the private setters through a
     * panel reference.
     */
    public static void applyLeagueFilter(CollectionFilterPanel panel, Pack club) {
        panel.setLeagueFilter(club);
    }

    private List getLeagueOptions() {
        return optionsSource.countByCardType();
    }

    private void setAttributeFilter(NumberedEntry selectedClub) {
        filterState.setNation(selectedClub);
    }

    private void onSearchRefresh() {
        refreshHost();
    }

    private void onGridRefresh() {
        showGrid();
    }

    /**
     * Colours the main filter button green when any extra criterion is on (active, exclusive,
     * owned, hide-owned, or a sort other than OVR), otherwise white. E.g. all flags off with sort
     * OVR or no sort option gives white, while the same state sorted by another type gives green.
     */
    private void updateFilterButtonIcon() {
        if (
                filterState.isActive() ||
                        filterState.isExclusive() ||
                        filterState.isOwned() ||
                        (filterState.getSortOption() != null && filterState.getSortOption().sortType != GridSortType.OVR) ||
                        filterState.isHideOwned()
        ) {
            this.additionalFiltersButton.setImageResource(R.drawable.round_more_vert_green_48dp);
        } else {
            this.additionalFiltersButton.setImageResource(R.drawable.round_more_vert_white_48dp);
        }
    }

    private void setDuplicatesFilter(boolean value) {
        filterState.setOwned(value);
        setToggleIcon(this.duplicatesIcon, value, R.drawable.icon_duplicates_filled, R.drawable.icon_duplicates);
    }

    public static void applyCardTypeFilter(CollectionFilterPanel panel, CardType cardType) {
        panel.setCardTypeFilter(cardType);
    }

    private void setFavouritesFilter(boolean value) {
        filterState.setExclusive(value);
        setToggleIcon(this.favouritesIcon, value, R.drawable.favourites_icon_filled, R.drawable.favourites_icon);
    }

    private void setMenuFilter(boolean value) {
        filterState.setHideOwned(value);
        setToggleIcon(this.menuIcon, value, R.drawable.menu_icon_2_filled, R.drawable.menu_icon_2);
    }

    private void setToggleIcon(ImageView imageView, boolean value, int selectedImage, int notSelectedImage) {
        if (value) {
            imageView.setImageResource(selectedImage);
        } else {
            imageView.setImageResource(notSelectedImage);
        }
    }

    /**
     * Needs a stored sort option and sortFilter, which exists only after setupFilters.
     */
    private void resetSortState(boolean value) {
        SortSelection selection = filterState.getSortOption();
        filterState.setSortType(selection.sortType);
        sortFilter.selectValue(selection.sortType);
    }

    private void setZoomFilter(boolean value) {
        filterState.setActive(value);
        setToggleIcon(this.zoomIcon, value, R.drawable.icon_zoom_out, R.drawable.icon_zoom_in);
    }

    public static void applyAttributeFilter(CollectionFilterPanel panel, NumberedEntry selectedClub) {
        panel.setAttributeFilter(selectedClub);
    }

    public static void applyNationFilter(CollectionFilterPanel panel, Reward nation) {
        panel.setNationFilter(nation);
    }

    private AutoCompleteTextView setupAutocomplete(ArrayAdapter<Card> adapter) {
        playerAutocomplete.setAdapter(adapter);
        // Threshold 1 shows suggestions from the first typed character; the input type turns off
        // the keyboard's own suggestions.
        playerAutocomplete.setThreshold(1);
        playerAutocomplete.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        return playerAutocomplete;
    }

    public static void applyRatingFilter(CollectionFilterPanel panel, Integer rating) {
        panel.setRatingFilter(rating);
    }

    private void showAdditionalFilters() {
        if (!additionalFiltersShown) {
            additionalFiltersShown = true;

            // Slides the panel from minus its height to 0, so it must start from the offset that
            // hideAdditionalFilters or resetAdditionalFiltersPosition leaves; the glass layer is
            // shown first to catch taps outside the panel.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(additionalFilters, StringDecoder.b(new byte[]{}), -additionalFilters.getHeight(), 0);
            objectAnimator.setDuration(250);
            glassAdditionalFilters.setVisibility(View.VISIBLE);
            objectAnimator.start();

            // Tapping the glass closes the panel; this listener is set again on each show.
            glassAdditionalFilters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAdditionalFilters();
                }
            });
        }
    }

    public static void applySortType(CollectionFilterPanel panel, GridSortType sortType) {
        panel.setSortType(sortType);
    }

    /**
     * Creates the filter holders that restoreFilterState relies on, and returns the FilterPanel
     * now holding every binding.
     */
    public FilterPanel setupFilters() {
        // Each toggle handler follows one order: show the grid, flip the flag in filterState,
        // update its icon, close the extra panel (which recolours the main button from the new
        // flag), close the filter manager if open, then refresh the host.
        this.favouritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGrid();
                boolean selected = !filterState.isExclusive();
                setFavouritesFilter(selected);
                hideAdditionalFilters();
                filterManager.hideIfOpen();
                refreshHost();
            }
        });
        this.duplicatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGrid();
                boolean selected = !filterState.isOwned();
                setDuplicatesFilter(selected);
                hideAdditionalFilters();
                filterManager.hideIfOpen();
                refreshHost();
            }
        });

        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGrid();
                boolean selected = !filterState.isHideOwned();
                setMenuFilter(selected);
                hideAdditionalFilters();
                filterManager.hideIfOpen();
                refreshHost();
            }
        });

        // Writes the flag and icon inline, with the same effect as setZoomFilter.
        this.zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGrid();
                boolean selected = !filterState.isActive();
                filterState.setActive(selected);
                setToggleIcon(zoomIcon, selected, R.drawable.icon_zoom_out, R.drawable.icon_zoom_in);
                hideAdditionalFilters();
                filterManager.hideIfOpen();
                refreshHost();
            }
        });

        // The opener is attached only when the panel is hidden at setup time.
        if (!additionalFiltersShown) {
            additionalFiltersButton.setOnClickListener(view -> CollectionFilterPanel.this.onAdditionalFiltersClick(view));
        }
        // Taps on the panel's own background, outside its buttons, also close it.
        this.additionalFilters.setOnClickListener(view -> CollectionFilterPanel.this.onAdditionalFiltersBackgroundClick(view));

        this.nationFilter = new OverallFilterView(this.container);
        this.nationFilter.setListener(new FilterValueListener(this));
        // Each holder is registered with the supplier of the counts for the criterion it drives;
        // e.g. nationFilter is fed countByOverall here and getOverall in restoreFilterState.
        filterManager.bindFilter(this.nationFilter, () -> CollectionFilterPanel.this.getPositionOptions());

        this.playerNameFilter = new PositionFilterHolder(viewUtils, this.container);
        // Player names use an inline listener that stores a single name with setName and a
        // multi-pick with setNames.
        this.playerNameFilter.setListener(new FilterCellBinder.FilterCellListener<String>() {
            @Override
            public void onValuesSelected(List<String> selectedNames) {
                filterState.setNames(selectedNames);
            }

            @Override
            public void setValue(String value) {
                filterState.setName(value);
            }
        });
        filterManager.bindFilter(this.playerNameFilter, () -> CollectionFilterPanel.this.getNationOptions());

        this.clubFilter = new CardTypeFilterView(this.container);
        this.clubFilter.setListener(new CardTypeListener(this));
        filterManager.bindFilter(this.clubFilter, () -> CollectionFilterPanel.this.getLeagueOptions());

        this.ratingFilter = new NationFilterView(this.container, viewUtils);
        this.ratingFilter.setListener(new ItemFilterListener(this));
        filterManager.bindFilter(this.ratingFilter, () -> CollectionFilterPanel.this.getRatingOptions());

        this.positionFilter = new LeagueFilterView(this.container, viewUtils);
        this.positionFilter.setListener(new RarityFilterListener(this));
        filterManager.bindFilter(this.positionFilter, () -> CollectionFilterPanel.this.getClubOptions());

        this.attributeFilter = new ClubFilterView(this.container, viewUtils);
        this.attributeFilter.setListener(new CardsValueBinder(this));
        filterManager.bindFilter(this.attributeFilter, () -> CollectionFilterPanel.this.getAttributeOptions());

        // The sort holder gets the sort button's views plus callbacks to recolour the main button
        // and close the extra panel.
        this.sortFilter = new SortFilterHolder(this.sortButton, this.sortLabel, this.sortIcon, () -> CollectionFilterPanel.this.updateFilterButtonIcon(), () -> CollectionFilterPanel.this.hideAdditionalFilters());
        this.sortFilter.setListener(new GridSortListener(this));
        filterManager.bindFilter(this.sortFilter, () -> CollectionFilterPanel.this.getSortOptions());

        // This clear handler is replaced after a suggestion is picked and removed by resetSearch.
        this.autocompleteClose.setOnClickListener(view -> CollectionFilterPanel.this.onClearSearchClick(view));

        return filterManager;
    }

    public void onPause() {
    }

    /**
     * Pushes each stored criterion into its widget, skipping nulls and false flags, so unset
     * filters keep their default look; every holder is null until setupFilters has run.
     */
    public void restoreFilterState() {
        if (filterState.getCard() != null) {
            setSearchSelection(filterState.getCard());
        }

        if (filterState.getOverall() != null) {
            nationFilter.selectValue(filterState.getOverall());
        }

        if (filterState.getName() != null) {
            playerNameFilter.selectValue(filterState.getName());
        }

        if (filterState.getNames() != null) {
            playerNameFilter.setSelectedList(filterState.getNames());
        }

        if (filterState.getCardType() != null) {
            clubFilter.selectValue(filterState.getCardType());
        }

        if (filterState.getClub() != null) {
            attributeFilter.selectValue(filterState.getClub());
        }

        if (filterState.getNation() != null) {
            ratingFilter.selectValue(filterState.getNation());
        }

        if (filterState.getLeague() != null) {
            positionFilter.selectValue(filterState.getLeague());
        }

        // Flags are reapplied through the same setters the toggles use, setting filterState again
        // and switching the icon to its filled form.
        if (filterState.isExclusive()) {
            setFavouritesFilter(true);
        }

        if (filterState.isOwned()) {
            setDuplicatesFilter(true);
        }

        if (filterState.isHideOwned()) {
            setMenuFilter(true);
        }

        if (filterState.isActive()) {
            setZoomFilter(true);
        }

        // Sort is only restored when it differs from OVR, the same rule updateFilterButtonIcon
        // uses.
        if (filterState.getSortOption() != null && filterState.getSortOption().sortType != GridSortType.OVR) {
            resetSortState(true);
        }
    }

    public void resetAdditionalFiltersPosition() {
        filterManager.moveOffscreen();
        // Parks the panel above its resting place by its own height; getHeight is 0 before layout,
        // so calling earlier leaves the panel in place.
        additionalFilters.setTranslationY(-additionalFilters.getHeight());
    }

    /**
     * Hides the keyboard first, then lets the host switch views and makes the card grid visible.
     */
    public void showGrid() {
        ViewUtils.hideKeyboard(activity);
        host.showGrid();
        cardGrid.setVisibility(View.VISIBLE);
    }

    public void restoreGridState(Parcelable state) {
        cardGrid.onRestoreInstanceState(state);
    }

    public void refreshHost() {
        host.refreshGrid();
    }

    public void setSearchSelection(Card card) {
        filterState.setCard(card);
    }

    /**
     * Installs a new adapter over suggestions on each call, replacing any previous one.
     */
    public void showSuggestions(List<Card> suggestions) {
        CardAutocompleteAdapter adapter = new CardAutocompleteAdapter((MainActivity) activity, suggestions);
        AutoCompleteTextView autocomplete = setupAutocomplete(adapter);
        autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null result, e.g. text matching no card name, leaves the state untouched;
                // otherwise the card becomes the search criterion, the grid refreshes, and the
                // close icon turns into a white clear button that calls resetSearch.
                Card selectedCard = resolveSelection(position, adapter, autocomplete);
                if (selectedCard != null) {
                    setSearchSelection(selectedCard);
                    showGrid();
                    refreshHost();
                    autocomplete.setText(selectedCard.name);
                    autocomplete.clearFocus();
                    autocompleteLayout.setBackgroundResource(R.drawable.button_search_on);
                    autocompleteClose.setImageResource(R.drawable.ic_clear_black_24dp);
                    autocompleteClose.setColorFilter(androidx.core.content.res.ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
                    autocompleteClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClearClick(v);
                        }
                    });
                }
            }

            private void onClearClick(View v) {
                resetSearch();
            }
        });
    }

    /**
     * Supplies the shared criteria and counts source, and reacts when the panel asks to show or
     * refresh the grid.
     */
    public interface FilterPanelHost {
        void showGrid();

        void refreshGrid();

        FilterCriteria getFilterState();

        FilterCountsBuilder getOptionsSource();
    }
}
