/*
 * Runs one online Champions match. The search fragment signs in through checkLogin, joins the
 * matchmaking queue through registerListener, and reports the opponent through onOpponentFound.
 * The DraftMatchmaker, taken from the activity's sectionManager, then delivers a MatchResult. Its
 * server totals replace the stored wins, losses, goals and form, the match is recorded, and the
 * match replay is pushed. startSearch is the exit path the fragment uses when it stops mid-search.
 */
package app.champions;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.MatchHostImpl;
import com.solvenix.dogefut23.match.MatchTeams;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.LongPair;
import app.activity.PrefsStore;
import app.activity.SettingsStore;
import app.activity.StatsUpdater;
import app.champions.draft.DraftMatchmaker;
import app.db.LineupSaver;
import app.draft.Lineup;
import app.kit.KitFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import matchinfo.MatchResult;
import opponent.OpponentInfo;
import app.toast.Toaster;
import checks.ObjectiveEvents;
import match.simulation.MatchStats;

public class ChampionsOnlineMatchObjective implements Screen, ChampionsSearchFragment.ChampionsSearchHost {

    private final MainActivity activity;
    private final Lineup squad;
    private final PrefsStore store;
    /**
     * Holds the fragment most recently made by getFragment; it is replaced on each call.
     */
    private Fragment searchFragment;
    private DraftMatchmaker controller;

    public ChampionsOnlineMatchObjective(MainActivity activity, Lineup squad) {
        this.activity = activity;
        controller = activity.sectionManager;
        this.squad = squad;
        store = activity.getUserProfile();
    }


    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        // Never restored, so a new search has to be started again from the menu.
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen aeToPayout) {
        return ScreenRules.isSameKind(this, aeToPayout);
    }

    @Override
    public Fragment getFragment() {
        searchFragment = ChampionsSearchFragment.newInstance(this);
        return searchFragment;
    }


    @Override
    public void startSearch() {
        // The search fragment calls this when it stops before any terminal event; it leaves the
        // queue.
        controller.cancelQueue();
    }

    @Override
    public void onOpponentFound(OpponentInfo opponentInfo) {
        // The squad is sent before the draft starts, and the same squad is used as this side in
        // the result.
        controller.sendSquad(squad);
        controller.startDraft(squad, new DraftMatchmaker.MatchResultListener(){

            @Override
            public void onMatchResult(MatchResult chatMessage) {
                // This side's entry is built the same way as buildOnlineOpponent in
                // ChampionsMenuPresenter: badge, sanitized user id and kit from the profile.
                PackEntry myEntry = new PackEntry();
                myEntry.count = store.getBadgeId();
                myEntry.category = null;
                myEntry.name = store.getSanitizedUserId();
                myEntry.source = squad;
                LongPair kitData = KitFactory.toKitData(activity);
                myEntry.startTime = kitData.first;
                myEntry.endTime = kitData.second;

                PackEntry opponent = new PackEntry();
                opponent.count = opponentInfo.badgeId;
                opponent.category = null;
                opponent.name = opponentInfo.name;
                opponent.source = chatMessage.lineup;
                // The opponent's kit ids go into the same start and end time fields that
                // KitFactory fills for this side.
                opponent.startTime = opponentInfo.kitId;
                opponent.endTime = opponentInfo.kitCdId;

                AppContainer comp = activity.getAppComponent();
                MatchStats result = chatMessage.stats;

                new LineupSaver(activity, ChampionsMenuPresenter.sessionTag).apply(result);

                // Unlike the bot path, the server totals overwrite the counters instead of being
                // added to them.
                SettingsStore stateStore = comp.getModeStore2().getCardManager();
                stateStore.setItemCount(chatMessage.wins);
                stateStore.setTimeoutSeconds(chatMessage.scored);
                stateStore.setSampleRate(chatMessage.diff);
                stateStore.setRetryCount(chatMessage.losses);
                stateStore.setBufferSize(chatMessage.form);

                new StatsUpdater(activity).recordMatch(squad, result);
                ObjectiveEvents.postMatchEvent(activity, myEntry.source, MatchType.FUT_CHAMPIONS_ONLINE, result);


                MatchTeams matchTeams = new MatchTeams(myEntry, opponent);
                int matchesPlayed = stateStore.getItemCount();
                matchesPlayed = matchesPlayed + stateStore.getRetryCount();

                MatchHostImpl matchHost = new MatchHostImpl(activity, matchTeams, result,
                        false, activity.getString(R.string.match_name_fut_champions, matchesPlayed), opponentInfo.seed);

                // Reset comes before the early return below, so the matchmaker is cleared on both
                // outcomes.
                controller.resetState();

                // If the opponent lineup has a zero-rated starter, only a toast with the score is
                // shown and no replay. The counters and stats are already saved at this point.
                if(chatMessage.lineup.hasZeroRatingStarter()) {
                    Toaster.fromText(activity, activity.getString(R.string.champions_old_cards_score, chatMessage.won.home, chatMessage.won.away), 0).show();
                    return;
                }

                activity.pushDialog(matchHost);
            }
        });
    }


    @Override
    public void checkLogin(final DraftMatchmaker.BooleanCallback callback) {
        // Without a token only the sign-in dialog is shown. The callback is reached only through
        // initialize, so the search goes on only on that branch.
        if(store.getUserToken() == null) {
            activity.showSignInDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    
                }
            });
        } else {
            controller.initialize(store.getUserToken(), store.getSanitizedUserId(), new DraftMatchmaker.BooleanCallback() {
                @Override
                public void onInitialized(boolean success) {
                    callback.onInitialized(success);
                }
            });
        }
    }

    @Override
    public void registerListener(DraftMatchmaker.DraftViewListener listener) {
        // The listener gets status text, opponent info and end-of-queue events from the
        // matchmaker.
        controller.joinQueue(listener);
    }
    
    @Override
    public void goBack() {
        activity.popFragment();
    }


   @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
