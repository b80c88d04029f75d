/*
 * Records the outcome of a draft match in the trade-manager ProgressStore and opens the match
 * screen for it. startRandomDraftMatch simulates a knockout between two teams with a fresh random
 * seed and passes the result on as an offline match. startDraftMatch stores the score, posts the
 * objective event and pushes a MatchHostImpl, adding a result listener that records the draft win
 * only when slot 4 is won.
 */
package app.champions;

import app.activity.AppContainer;
import app.activity.ProgressStore;
import checks.ObjectiveEvents;
import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.MatchHostImpl;
import com.solvenix.dogefut23.match.MatchTeams;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.smoqgames.belvelin23.R;
import match.simulation.MatchSimulator;
import match.simulation.MatchStats;
import match.team.MatchTeam;

public class DraftMatches {
    /**
     * slot is read after addSlot has stored this match's score, so the checks below see the count
     * including this match.
     */
    public static void startDraftMatch(final MainActivity activity, PackEntry source, PackEntry enemyTeam, MatchStats matchStats, final boolean offline) {
        ProgressStore mS = activity.getAppComponent().getModeStore2().getTradeManager();

        mS.setFlag(offline);
        mS.addSlot(matchStats.homeGoals, matchStats.awayGoals);

        boolean win = matchStats.homeGoals > matchStats.awayGoals;

        int slot = mS.getSlotCount();

        // A win at slot 4 clears the same store flag ChampionsPresenter reads as locked, here and
        // again in the result listener below.
        if (win && slot == 4) {
            activity.getAppComponent().getModeStore2().getCardManager().setSoundEnabled(false);
        }

        ObjectiveEvents.postMatchEvent(activity, source.source, offline ? MatchType.DRAFT_OFFLINE : MatchType.DRAFT_ONLINE, matchStats);

        // Wins at slots 1 and 3 are flagged as knockout for MatchHostImpl; any other slot, or a
        // loss, is not.
        boolean isKnockoutMatch = (slot == 1 || slot == 3) && win;
        MatchHostImpl matchHost = new MatchHostImpl(activity, new MatchTeams(source, enemyTeam), matchStats, isKnockoutMatch, activity.getString(R.string.draft_match, slot), mS.getSelection());
        if (slot == 4 && win) {
            matchHost.setListener(new MatchHostImpl.ResultListener() {
                @Override
                public void onResult(MatchStats matchStats, int slotCount, int winCount) {
                    activity.getAppComponent().getModeStore2().getCardManager().setSoundEnabled(false);
                    ObjectiveEvents.postToggle(activity, offline);

                    new AchievementTracker(activity).onWinDraft(offline);
                }
            });
        }
        activity.pushDialog(matchHost);
    }

    public static void startRandomDraftMatch(final MainActivity activity, PackEntry p1, PackEntry p2) {
        AppContainer appComponent = activity.getAppComponent();
        appComponent.getModeStore2().getTradeManager().setFlag(true);
        // A new seed is drawn from activity.random for each simulation; the offline flag is set
        // here and again by startDraftMatch.
        int seed = activity.random.nextInt();

        MatchSimulator matchSimulator = new MatchSimulator(new MatchTeam(appComponent, p1.source), new MatchTeam(appComponent, p2.source), seed, p1.name, p2.name);
        MatchStats matchStats = matchSimulator.simulateKnockout(false);

        startDraftMatch(activity, p1, p2, matchStats, true);
    }
}
