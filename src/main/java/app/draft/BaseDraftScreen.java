/*
 * Abstract draft screen that keeps a squad's formation name and per-slot values in the user
 * profile store and serves them to a TimedSquadFragment through its callbacks. Every read and
 * write goes under the string from getFormationKey, so all of one screen's data shares a single
 * key. The constructor settles the formation name first. Edits then flow back through saveSquad,
 * replacePlayer, addPlayer and submitSquad, each rewriting the stored list. Saved squads go
 * through a SquadDatabase opened anew on each call. Subclasses supply the displayed fragment, as
 * DraftTeamFragment does.
 */
package app.draft;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.CardViews;
import app.activity.PrefsStore;
import app.cards.Player;
import app.club.MyCardsController;
import app.club.ValueCallback;
import app.packs.CollectionCard;
import app.belvelin.ui.FormationsProvider;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.sbc.SbcConfig;

import app.toast.Toaster;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseDraftScreen implements TimedSquadFragment.TimedSquadCallbacks, Screen {
    protected MainActivity activity;
    protected AppContainer appData;
    protected PrefsStore dataStore;
    protected String formationName;
    protected SbcConfig teamInfo;
    /**
     * When true, saveSquad stores starter ids instead of ratings, applyFilter stores all player
     * ids, and showIntroDialog does nothing; isLegacy reports it.
     */
    private boolean lockedLineup = false;
    /**
     * Reported by isEditable; set back to true whenever a formation is picked, and otherwise set
     * only by setRemoveEnabled.
     */
    private boolean autoSave = true;

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    /**
     * Field order matters: teamInfo and dataStore must be set before loadFormationName, which
     * reads both through getFormationKey.
     */
    public BaseDraftScreen(MainActivity activity2, SbcConfig teamInfo2) {
        this.activity = activity2;
        this.teamInfo = teamInfo2;
        this.dataStore = activity2.getUserProfile();
        this.appData = activity2.getAppComponent();
        this.formationName = loadFormationName();
        // With no stored name and no usable title, a decoded default is written back so later
        // reads under this key find a value.
        if (this.formationName == null) {
            this.formationName = StringDecoder.decode(new byte[]{});
            this.dataStore.setAccountName(getFormationKey(), this.formationName);
        }
    }

    /**
     * Notifies an AchievementTracker of the new lineup, only for unlocked lineups whose formation
     * key equals the empty string; runs after saveSquad and after a slot replacement.
     */
    private void showIntroDialog(Lineup squadState) {
        if (!this.lockedLineup && "".equals(getFormationKey())) {
            new AchievementTracker(this.activity).onSquadRatingChanged(squadState);
        }
    }

    /**
     * A config with a title fixes the name; otherwise the stored name under the formation key is
     * used, and the constructor handles a null result.
     */
    private String loadFormationName() {
        if (this.teamInfo == null || this.teamInfo.hasNoTitle()) {
            return this.dataStore.getAccountName(getFormationKey());
        }
        return this.teamInfo.title;
    }

    /**
     * Called by the formation picker from onMenuClicked: persists the name, re-enables editing and
     * updates what getTitle returns.
     */
    private void saveFormationName(String name) {
        this.dataStore.setAccountName(getFormationKey(), name);
        this.autoSave = true;
        this.formationName = name;
    }

    /**
     * Uses the config's key when there is a config with a non-null key, else a decoded constant,
     * so screens without a config all share one stored slot.
     */
    public String getFormationKey() {
        if (this.teamInfo == null) {
            return StringDecoder.decode(new byte[]{});
        }
        if (this.teamInfo.key != null) {
            return this.teamInfo.key;
        }
        return StringDecoder.decode(new byte[]{});
    }

    public void reloadScreen() {
        this.activity.popFragment();
    }

    public void setLockedLineup(boolean bool) {
        this.lockedLineup = bool;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public List<RewardDetails> getSquadPlayers() {
        return new SquadDatabase(this.activity, this.appData.getDataStore()).querySquads(getFormationKey());
    }

    @Override
    public void clearSquad() {
        this.activity.showBannerAd();
    }

    /**
     * Loads a saved squad: its description becomes the formation name and its card ids the stored
     * list, then this screen goes to activity.queueDialog.
     */
    @Override
    public void addPlayer(RewardDetails squad) {
        this.formationName = squad.description;
        this.dataStore.setAccountName(getFormationKey(), squad.description);
        this.dataStore.saveTeamRatings(getFormationKey(), squad.cardIds);
        this.activity.queueDialog(this);
    }

    @Override
    public void submitSquad() {
        // Resets all eleven slots to 0 before handing this screen to replaceDialog.
        this.dataStore.saveTeamRatings(getFormationKey(), Arrays.asList(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        this.activity.replaceDialog(this);
    }

    @Override
    public AppContainer getFilterConfig() {
        return this.appData;
    }

    @Override
    public void removePlayerAt(int index) {
        new SquadDatabase(this.activity, this.appData.getDataStore()).deleteSquad(index);
    }

    @Override
    public SbcConfig getPlayerFilters() {
        return this.teamInfo;
    }

    @Override
    public boolean hasFilters() {
        // True only when no config was given, as with DraftTeamFragment.
        return this.teamInfo == null;
    }

    @Override
    public void applyFilter(String name, Lineup squadState) {
        // Saves the lineup as a named squad with its total chemistry, then all player ids when
        // locked or starter ratings when not, plus the squad info name.
        new SquadDatabase(this.activity, this.appData.getDataStore()).insertSquad(getFormationKey(), name, squadState.getTotalChemistry(), isLegacy() ? squadState.getAllPlayerIds() : squadState.getStarterRatings(), squadState.getSquadInfo().name);
    }

    @Override
    public void onSquadLoaded(Lineup squadState) {
        SquadDialogs.setupSquad(this, squadState);
    }

    @Override
    public void onMenuClicked() {
        // Same test as loadFormationName, so a titled config keeps its fixed name and only gets a
        // toast.
        if (this.teamInfo == null || this.teamInfo.hasNoTitle()) {
            FormationsProvider provider = new FormationsProvider(this.activity);
            // Captured so the anonymous listener can reach the private saveFormationName.
            final BaseDraftScreen baseDraftScreen = this;
            provider.setListener(new FormationsProvider.FormationListener() {
                @Override
                public void onSelected(String formation) {
                    baseDraftScreen.saveFormationName(formation);
                }
            });
            this.activity.pushDialog(provider);
            return;
        }
        Toaster.makeText(this.activity, R.string.cant_change_formation, 0).show();
    }

    @Override
    public void saveSquad(Lineup squadState) {
        // Locked lineups store starter ids, unlocked ones starter ratings; getPlayerIds reads the
        // list back through appData.getPreferences().
        if (this.lockedLineup) {
            this.dataStore.saveTeamRatings(getFormationKey(), squadState.getStarterIds());
        } else {
            this.dataStore.saveTeamRatings(getFormationKey(), squadState.getStarterRatings());
        }
        showIntroDialog(squadState);
    }

    @Override
    public List<Integer> getPlayerIds() {
        return this.appData.getPreferences().getTeamRatings(getFormationKey());
    }

    @Override
    public boolean isEditable() {
        return this.autoSave;
    }

    @Override
    public String getTitle() {
        return this.formationName;
    }

    @Override
    public void setRemoveEnabled(boolean isEnabled) {
        this.autoSave = isEnabled;
    }

    @Override
    public void replacePlayer(final Lineup squadState, final int slot, String cardName) {
        MyCardsController myCardsController = new MyCardsController(this.activity, true);
        // When Lineup.emptyList yields no codes the picker filters by name; otherwise the name is
        // put first and the whole list used as filter codes.
        List<String> codes = new ArrayList<>(Lineup.emptyList(cardName));
        if (codes.isEmpty()) {
            myCardsController.applyNameFilter(cardName);
        } else {
            codes.add(0, cardName);
            myCardsController.applyFilterCodes(codes);
        }
        // Cards already in the lineup are excluded from the picker.
        myCardsController.setExcludedCardIds(squadState.getDistinctIds());
        myCardsController.startSelection(new ValueCallback<CollectionCard>() {
            @Override
            public void onValue(CollectionCard selected) {
                // A null selection leaves the store and lineup unchanged; otherwise the store is
                // written first, then the slot's Player, then the achievement hook.
                if (selected != null) {
                    BaseDraftScreen.this.dataStore.setTeamRating(BaseDraftScreen.this.getFormationKey(), slot, selected.count);
                    Player player = CardViews.createCardWithOptions(BaseDraftScreen.this.activity.getAppComponent().getDealer(), selected.card, selected.count, false, selected.customLabel);
                    squadState.setPlayer(slot, player);
                    BaseDraftScreen.this.showIntroDialog(squadState);
                }
            }
        });
        this.activity.pushDialog(myCardsController);
    }

    @Override
    public void refreshSquad() {
        SquadDialogs.setupCallbacks(this);
    }

    @Override
    public boolean isLegacy() {
        return this.lockedLineup;
    }
}
