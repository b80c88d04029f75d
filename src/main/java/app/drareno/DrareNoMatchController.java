/*
 * Runs the result phase of a draft match and feeds the score screen through ScoreHost. loadResult
 * installs a finish listener on the client. When the opponent's data arrives, the listener
 * rebuilds the opponent lineup from card ids, compares total chemistry and times to set the
 * outcome, records points and hands the MatchResult to the fragment. openSquads reads that stored
 * result, so it works only after the listener has fired. Elo, points and leaving the queue are
 * delegated to the client.
 */
package app.drareno;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.drareno.model.FinishMatchInfo;

import app.activity.AppContainer;
import app.activity.CardViews;
import app.cards.Card;
import app.cards.CardSet;
import app.draft.Lineup;
import app.draft.RewardRegistry;
import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.List;

import text2.StringDecoder;

public class DrareNoMatchController implements Screen, DrareNoScoreFragment.ScoreHost {

    private MainActivity activity;
    private DrareNoClient dataManager;
    private MatchSetup matchInfo;
    private Lineup myTeam;
    /**
     * Seconds the local player used; compared with the opponent's time on a chemistry tie, and
     * used for the wait timeout.
     */
    private int myTime;
    private MatchResult result;

    public DrareNoMatchController(MainActivity activity, MatchSetup matchInfo, Lineup myTeam, int myTime) {
        this.activity = activity;
        this.myTeam = myTeam;
        this.matchInfo = matchInfo;
        this.dataManager = activity.dataSync;
        this.myTime = myTime;
    }

    /**
     * Fills lineup slots by position. The index advances on every entry, so an id of 0 leaves that
     * slot empty: [5, 0, 7] sets slots 0 and 2. An id with no known card throws instead of being
     * skipped.
     */
    private Lineup buildOpponentTeam(List<Integer> opponentPlayers, String clubName) {
        AppContainer appComponent = activity.getAppComponent();
        CardSet info = appComponent.getLeagues().lookup(clubName);
        Lineup lineup = new Lineup(info, true);
        int i = 0;
        for (Integer playerId : opponentPlayers) {
            if (playerId != 0) {
                Card card = appComponent.getDataStore().findCard(playerId);
                if (card == null) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}) + playerId);
                }
                lineup.setPlayer(i, CardViews.createCard(appComponent.getDealer(), card));
                i++;
            } else {
                i++;
            }
        }
        lineup.setExtendedFormula(true);
        lineup.setHasReserves(true);
        return lineup;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return DrareNoScoreFragment.newInstance(this);
    }

    interface ResultCallback {
        void onResult(MatchResult result);
    }

    public void loadResult(ResultCallback callback) {
        dataManager.setMatchFinishListener(new DrareNoClient.MatchFinishListener() {
            @Override
            public void onMatchFinished(FinishMatchInfo finishInfo) {
                result = new MatchResult();
                result.myElo = dataManager.getElo();
                result.myTime = myTime;
                result.myName = matchInfo.myName;
                result.myBadgeId = matchInfo.myAvatar;

                result.opponentName = matchInfo.opponentName;
                result.opponentBadgeId = matchInfo.opponentAvatar;
                result.opponentTime = finishInfo.opponentTime;

                result.myTeam = myTeam;
                int myChem = result.myTeam.getTotalChemistry();
                // The opponent lineup's card set is looked up by the local team's squad name, not
                // by a name from the finish info.
                result.opponentTeam = buildOpponentTeam(finishInfo.opponentPlayers, DrareNoMatchController.this.myTeam.getSquadInfo().name);
                result.opponentTeam.setLink(RewardRegistry.findEntry(finishInfo.opponentManagerId));

                int opponentChem = result.opponentTeam.getTotalChemistry();
                // 3 = win, 1 = loss, 2 = draw; equal chemistry is decided by the faster time
                if (myChem > opponentChem) {
                    result.outcome = 3;
                } else if (myChem < opponentChem) {
                    result.outcome = 1;
                } else {
                    // Example: chemistry 80 against 80 with times 45 and 60 falls through to this
                    // time check and gives 3.
                    if (result.myTime < result.opponentTime) {
                        result.outcome = 3;
                    } else if (result.myTime > result.opponentTime) {
                        result.outcome = 1;
                    } else {
                        result.outcome = 2;
                    }
                }

                // Points are recorded with the outcome code before the callback runs.
                dataManager.addPoints(result.outcome);

                callback.onResult(result);
            }
        });
    }

    @Override
    public void abandonMatch() {
        // Leaving without a result is scored with code 1, the same value a loss passes to
        // addPoints.
        dataManager.addPoints(1);
        activity.popFragment();
    }

    @Override
    public void goToMenu() {
        activity.popFragment();
    }

    @Override
    public int getWaitSeconds() {
        // A 120-second budget minus the time used, plus 10 seconds of slack: myTime 50 gives 80.
        // Once myTime exceeds 130 the value is zero or negative, and the fragment then sets no
        // timeout.
        return (120 - myTime) + 10;
    }

    @Override
    public void openSquads() {
        // Needs result, which is set only when the finish listener has run.
        activity.queueDialog(new MatchTabsSource(activity, result.myTeam.getSquadInfo().name,
                result.myTeam.getAllPlayerIdsOrZero(), result.opponentTeam.getAllPlayerIdsOrZero(),
                result.myTeam.getClubLinkId(), result.opponentTeam.getClubLinkId()));
    }

    @Override
    public int getPoints() {
        return dataManager.getCoins();
    }

    @Override
    public void stopMatch() {
        // Called from the fragment's onStop; takes the client out of the queue.
        dataManager.leaveQueue();
    }

    @Override
    public int getEloChange() {
        return dataManager.getEloDelta();
    }

    @Override
    public int getElo() {
        return dataManager.getElo();
    }

    /**
     * Filled once in loadResult and read by the fragment; outcome uses the 3/1/2 codes.
     */
    public static class MatchResult {
        Lineup myTeam;
        Lineup opponentTeam;
        int outcome;
        int opponentTime;
        int myTime;
        String myName;
        int myBadgeId;
        int myElo;
        String opponentName;
        int opponentBadgeId;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
