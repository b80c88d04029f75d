package app.draft;

import android.widget.Toast;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.cards.CardSet;
import app.formation.Formation;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.belvelin.ui.FormationsProvider;
import app.sbc.SbcConfig;
import app.toast.Toaster;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base for the screens that show and edit a single stored formation and its squad.
 * Subclasses decide through {@link #isDraft} whether player ids or ratings are stored.
 */
public abstract class FormationScreen implements ItemAdapter.FormationListener, Screen {

    protected MainActivity activity;
    protected SbcConfig config;
    protected PrefsStore store;
    protected AppContainer engine;

    protected String formationName;
    // On by default; set again whenever a new formation is picked. setRemoveEnabled exposes it.
    private boolean enabled = true;
    private boolean selected = false;
    private int index;

    public FormationScreen(MainActivity activity, SbcConfig config) {
        this.activity = activity;
        this.config = config;
        this.store = activity.getUserProfile();
        this.engine = activity.getAppComponent();

        formationName = getSavedFormation();

        if (formationName == null) {
            formationName = StringDecoder.decode(new byte[]{});
            store.setAccountName(getStorageKey(), formationName);
        }
    }

    public String getSavedFormation() {
        String configTitle = config != null ? config.title : null;
        if (config != null && !config.hasNoTitle()) {
            return configTitle;
        }
        return store.getAccountName(getStorageKey());
    }

    public String getStorageKey() {
        String key = config == null ? null : config.key;
        return key == null ? StringDecoder.decode(new byte[]{}) : key;
    }

    private void saveFormation(String newFormation) {
        store.setAccountName(getStorageKey(), newFormation);
        formationName = newFormation;
        enabled = true;
    }

    public abstract boolean isDraft();

    @Override
    public List<RewardDetails> getSquadPlayers() {
        SquadDatabase database = new SquadDatabase(activity, engine.getDataStore());
        return database.querySquads(getStorageKey());
    }

    @Override
    public void clearSquad() {
        activity.showBannerAd();
    }

    @Override
    public void addPlayer(RewardDetails player) {
        String description = player.description;
        formationName = description;
        store.setAccountName(getStorageKey(), description);
        store.saveSquadRatings(getStorageKey(), player.cardIds);
        activity.queueDialog(this);
    }

    @Override
    public void submitSquad() {
        // Reset all 23 slots to 0.
        List<Integer> blankSquad = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            blankSquad.add(0);
        }
        store.saveSquadRatings(getStorageKey(), blankSquad);
        activity.queueDialog(this);
    }

    @Override
    public void removePlayerAt(int position) {
        SquadDatabase database = new SquadDatabase(activity, engine.getDataStore());
        database.deleteSquad(position);
    }

    @Override
    public SbcConfig getFilterState() {
        return config;
    }

    @Override
    public boolean hasFilters() {
        return false;
    }

    @Override
    public void applyFilter(String name, Lineup squad) {
        SquadDatabase database = new SquadDatabase(activity, engine.getDataStore());
        database.insertSquad(getStorageKey(), name, squad.getTotalChemistry(),
            isDraft() ? squad.getAllPlayerIds() : squad.getStarterRatings(), squad.getSquadInfo().name);
    }

    @Override
    public void onMenuClicked() {
        if (config == null || config.hasNoTitle()) {
            FormationsProvider formationsProvider = new FormationsProvider(activity);
            formationsProvider.setListener(newFormation -> saveFormation(newFormation));
            activity.pushDialog(formationsProvider);
        } else {
            Toaster.makeText(activity, R.string.cant_change_formation, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveSquad(Lineup squad) {
        if (isDraft()) {
            store.saveSquadRatings(getStorageKey(), squad.getAllPlayerIds());
        } else {
            store.saveSquadRatings(getStorageKey(), squad.getRatingList());
        }
    }

    @Override
    public List<Integer> getPlayerIds() {
        return store.getSquadRatings(getStorageKey());
    }

    @Override
    public boolean isSquadEditable() {
        return enabled;
    }

    @Override
    public String getTitle() {
        return formationName;
    }

    @Override
    public Lineup getSquad() {
        CardSet formationss = engine.getLeagues();
        Formation formations = formationss.getFormation(formationName);
        List<Integer> slotCards = getPlayerIds();

        if (isDraft()) {
            return LineupFactory.buildSquadWithChemistry(formations, slotCards, null, engine.getDealer(), true, false, null, 0);
        } else {
            return LineupFactory.buildSquadFromSlots(formations, slotCards, engine.getDealer(), true, false);
        }
    }

    @Override
    public void setRemoveEnabled(boolean selected) {
        this.enabled = selected;
    }

    // Screen

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public void setExpanded(boolean old) {
        selected = old;
    }

    @Override
    public boolean isSubPanelOpen() {
        return selected;
    }

    @Override
    public void removeSlot(int old) {
        index = old;
    }

    @Override
    public int getSubScrollX() {
        return index;
    }
}
