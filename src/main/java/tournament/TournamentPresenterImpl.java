/*
 * Opens the tournament screen and backs the bracket fragment. Every data call reads the room held
 * by mainActivity.presenter, so the fragment and the match result listener share that state.
 * playNextMatch checks that the opponent's cards exist locally, builds both lineups, simulates the
 * match with a seed taken from both teams and hands it to MatchHostImpl. The result listener
 * stores reward keys with setRoomKeys when the user loses or plays the final, and claimReward
 * later turns those keys into pack rewards.
 */
package tournament;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.activity.CardViews;
import app.activity.LongPair;
import app.activity.PrefsStore;
import app.activity.StatsUpdater;
import app.cards.CardPool;
import app.cards.CardSet;
import app.cards.ResourceIndex;
import app.draft.Lineup;
import app.kit.KitFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SquadBuilder;

import checks.ObjectiveEvents;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.MatchHostImpl;
import com.solvenix.dogefut23.match.MatchTeams;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.seasonsobjectives.ShowRewardPresenter;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.tournaments.TournamentStatus;
import com.solvenix.dogefut23.updatechecker.UpdateCheckerService;
import com.smoqgames.belvelin23.R;

import match.simulation.MatchSimulator;
import match.simulation.MatchStats;

import rewards.PackReward;
import rewards.Reward;

import match.team.MatchTeam;

import java.util.ArrayList;
import java.util.List;

public class TournamentPresenterImpl implements Screen, TournamentBracketFragment.TournamentPresenter {

    private MainActivity mainActivity;
    private PrefsStore tournamentStore;
    private boolean loaded = true;

    public TournamentPresenterImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.tournamentStore = mainActivity.getAppComponent().getPreferences();
    }

    /**
     * Always true here, while the other screen flags are left to ScreenRules.
     */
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
        return ScreenRules.isPoppable(this);

    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);

    }

    /**
     * Each call builds a new fragment bound to this presenter.
     */
    @Override
    public Fragment getFragment() {
        return TournamentBracketFragment.newInstance(this);
    }

    /**
     * Spreads one to three stored keys over three slots filled from the last one: one key goes to
     * slot 3, two keys go to slots 2 and 3, and three fill all three. Because rewards are added in
     * slot order, they keep the key order; ["a","b"] gives packs a then b. Zero keys, or more than
     * three, queue the dialog with an empty reward list.
     */
    @Override
    public void claimReward() {
        List<String> roomKeys = mainActivity.presenter.getRoomKeys();
        List<Reward> rewards = new ArrayList<>();
        String trophyName1 = null;
        String trophyName2 = null;
        String trophyName3 = null;
        if (roomKeys.size() == 1) {
            trophyName3 = roomKeys.get(0);
        } else if (roomKeys.size() == 2) {
            trophyName2 = roomKeys.get(0);
            trophyName3 = roomKeys.get(1);
        } else if (roomKeys.size() == 3) {
            trophyName1 = roomKeys.get(0);
            trophyName2 = roomKeys.get(1);
            trophyName3 = roomKeys.get(2);
        }
        if (trophyName1 != null) {
            rewards.add(new PackReward(trophyName1));
        }
        if (trophyName2 != null) {
            rewards.add(new PackReward(trophyName2));
        }
        if (trophyName3 != null) {
            rewards.add(new PackReward(trophyName3));
        }
        mainActivity.queueDialog(new ShowRewardPresenter(mainActivity, rewards, ShowRewardPresenter.RewardSource.TOURNAMENT));
    }

    @Override
    public GoalStats getMyTeam() {
        return mainActivity.presenter.getRoom().getUserSlot();
    }

    /**
     * Replaces the room's results with the pairing list from a queue update.
     */
    @Override
    public void setPlayers(List<MatchScore> playersResults) {
        mainActivity.presenter.getRoom().setResults(playersResults);

    }

    @Override
    public Bracket getProgress() {
        return mainActivity.presenter.getRoom();
    }

    /**
     * Maps the tournament status to a round label. Any status not listed, including ones added
     * later, falls back to the finished string.
     */
    private String statusLabel(Activity context, TournamentStatus status) {
        int resId;
        switch (status) {
            case READY_TO_ADD:
                resId = R.string.add_your_team;
                break;
            case WAIT_FOR_PLAYERS:
                resId = R.string.final_1_8;
                break;
            case WATCHED1:
                resId = R.string.quarterfinal;
                break;
            case WATCHED2:
                resId = R.string.semi_final;
                break;
            case WATCHED3:
                resId = R.string.final_final;
                break;
            default:
                resId = R.string.finished;
        }
        return context.getString(resId);
    }

    @Override
    public String getStatusText() {
        return statusLabel(mainActivity, mainActivity.presenter.getRoom().getTournament().status);
    }

   /**
    * Runs only when all eleven opponent cards are known locally; otherwise it shows the
    * unknown-card dialog and starts nothing.
    */
   @Override
    public void playNextMatch() {
        AppContainer appContainer = mainActivity.getAppComponent();
        SquadBuilder dealer = appContainer.getDealer();
        CardPool dataStore = appContainer.getDataStore();
        GoalStats opponent = getOpponentTeam();
        boolean unknown = false;
        // The opponent may use cards that are not in the local card data yet
        for (int i=0; i<11; i++) {
            Integer cardId = opponent.players.get(i);
            if (dataStore.findCard(cardId) == null) {
                unknown = true;
                break;
            }
        }
        if (unknown) {
            new UpdateCheckerService(mainActivity, true).showUnknownCardDialog();
        } else {
            GoalStats myTeam = getMyTeam();
            PackEntry mpm1 = new PackEntry();
            mpm1.name = myTeam.teamName;
            try {
                // The flag string is stored as an int, and any non-numeric flag gives 0; for
                // example "12" gives 12, while "ENG" gives 0.
                mpm1.count = Integer.parseInt(myTeam.flag);
            } catch (NumberFormatException e) {
                mpm1.count = 0;
            }
            mpm1.source = buildTeam(appContainer.getLeagues(), dealer, appContainer.getDataStore(), myTeam);
            // The user's kit comes from the activity, while the opponent's kit comes from the ids
            // carried in its stats.
            LongPair team1Kit = KitFactory.toKitData(mainActivity);
            mpm1.startTime = team1Kit.first;
            mpm1.endTime = team1Kit.second;

            PackEntry mpm2 = new PackEntry();
            mpm2.name = opponent.teamName;
            try {
                mpm2.count = Integer.parseInt(opponent.flag);
            } catch (NumberFormatException e) {
                mpm2.count = 0;
            }
            mpm2.source = buildTeam(appContainer.getLeagues(), dealer, appContainer.getDataStore(), opponent);
            mpm2.startTime = opponent.kitId ;
            mpm2.endTime = opponent.kitCdId;
            boolean userPlaying = mainActivity.presenter.getRoom().isUserPlaying();
            MatchScore currentResult = mainActivity.presenter.getRoom().getCurrentResult();
            // The stored result is flipped when the user is not playing, so (2, 1) becomes (1, 2)
            // before the simulation uses it.
            if (!userPlaying) {
                currentResult = new MatchScore(currentResult.awayGoals, currentResult.homeGoals);
            }
            // The sum of both teams' seeds goes to both the simulator and the match host.
            long seed = myTeam.seed + opponent.seed;
            MatchTeams matchPacks = new MatchTeams(mpm1, mpm2);
            MatchTeam userTeam = new MatchTeam(appContainer, mpm1.source);
            MatchTeam opponentTeam = new MatchTeam(appContainer, mpm2.source);
            MatchSimulator generator = new MatchSimulator(userTeam, opponentTeam, seed, myTeam.teamName, opponent.teamName, true);
            MatchStats matchResults = generator.simulateRegular(currentResult);
            int stage = mainActivity.presenter.getRoom().getStage() ;
            int awayGoals = currentResult.homeGoals;
            MatchHostImpl matchHost = new MatchHostImpl(mainActivity, matchPacks, matchResults, false, statusLabel(mainActivity, mainActivity.presenter.getRoom().getTournament().status), seed);
            matchHost.setListener(new MatchHostImpl.ResultListener() {
                @Override
                public void onResult(MatchStats results, int myApiScore, int opponentApiScore) {
                    // A result that arrives after the room is gone is ignored.
                    if (mainActivity.presenter.getRoom() == null) {
                        return;
                    }
                    int stage = mainActivity.presenter.getRoom().getStage() ;
                    mainActivity.presenter.pushStatus();
                    // The user team is the home side (mpm1), so a draw counts as not winning here.
                    boolean winner = results.homeGoals > results.awayGoals;

                    // Rewards are handed out when the user is knocked out or the final is played
                    if (!winner || stage == 3) {
                        // Losing keeps the current stage for the reward tier, and winning the
                        // final moves it on. For example, a loss at stage 1 uses tier 1, while a
                        // win at stage 3 uses tier 4.
                        int newStage = winner ? stage + 1 : stage;
                        List<String> roomKeys = RewardTables.getCardTypes(newStage, mainActivity.presenter.getRoom().getTournament().tournamentNumber);
                        mainActivity.presenter.setRoomKeys(roomKeys);
                        for(String key : roomKeys){
                            appContainer.getImageCache().rate(key);
                        }
                        // Extra steps only for the tournament winner: the watcher count, clearing
                        // the trade flag and the tournament achievement.
                        if (stage == 3 && winner) {
                            mainActivity.presenter.countWatchers();
                            mainActivity.getAppComponent().getModeStore2().getTradeManager().setFlag(false);
                            AchievementTracker at = new AchievementTracker(mainActivity);
                            at.onWinTournament();
                        }
                        ObjectiveEvents.postFouls(mainActivity, newStage);
                    }

                    // Stats and the match event are recorded after every match, whether or not
                    // rewards were set.
                    StatsUpdater statsUpdater = new StatsUpdater(mainActivity);
                    statsUpdater.recordMatch(mpm1.source, results);

                    ObjectiveEvents.postMatchEvent(mainActivity, mpm1.source, MatchType.TOURNAMENT, results);
                }
            });
            mainActivity.pushDialog(matchHost);
        }
    }

    @Override
    public TournamentManager.QueueSubscription subscribe(TournamentManager.QueueCallback playerAdded) {
        return mainActivity.presenter.listenForQueue(playerAdded);
    }

    @Override
    public GoalStats getOpponentTeam() {
        return mainActivity.presenter.getRoom().getCurrentOpponent();
    }

    /**
     * Looks up the formation, then places the eleven cards at slots 0–10, each created with the
     * position string at the same index.
     */
    private Lineup buildTeam(ResourceIndex resourceLibrary, SquadBuilder dealer, CardPool dataStore, GoalStats tournamentInfo) {
        CardSet formation = resourceLibrary.lookup(tournamentInfo.formation);
        Lineup team = new Lineup(formation, false );
        int i=0;
        for (int formationIndex = 0; formationIndex < 11; formationIndex++) {
            Integer cardId = tournamentInfo.players.get(formationIndex);
            String teamType = tournamentInfo.positions.get(formationIndex);
            team.setPlayer(i, CardViews.createCardWithOptions(dealer, dataStore.findCard(cardId), 0, false, teamType));
            i++;
        }
        return team;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);

    }
}
