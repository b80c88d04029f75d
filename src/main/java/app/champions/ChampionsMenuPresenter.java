/*
 * Drives the Champions mode: it builds a FormationScreen with a fixed challenge config, supplies
 * the menu fragment, and answers the fragment's host queries from a SettingsStore taken from the
 * mode store. startMatch either simulates a bot match on the spot and updates wins, losses, points
 * history, goal difference and goals scored, or pushes ChampionsOnlineMatchObjective for an online
 * match. The store's notifications flag records which of the two was started last, and canPlay
 * reads it back. Both paths require the user to be signed in.
 */
package app.champions;

import androidx.fragment.app.Fragment;

import app.activity.LongPair;
import app.activity.PrefsStore;
import app.activity.SettingsStore;
import app.activity.StatsUpdater;
import app.db.HealthyRequirement;
import app.db.LineupSaver;
import app.db.NoSuspensionRequirement;
import app.draft.FormationScreen;
import app.draft.Lineup;
import app.draft.LineupFactory;
import app.draft.TeamBuilder;
import app.kit.KitFactory;
import app.sbc.AnyPlayersRequirement;
import app.sbc.SbcConfig;
import checks.ObjectiveEvents;
import match.simulation.MatchSimulator;
import match.simulation.MatchStats;
import match.team.MatchTeam;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.MatchHostImpl;
import com.solvenix.dogefut23.match.MatchTeams;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;

public class ChampionsMenuPresenter extends FormationScreen implements ChampionsMenuFragment.ChampionsMenuHost {

    /**
     * Key of this mode's challenge config and the tag under which LineupSaver applies match
     * results. ChampionsOnlineMatchObjective uses it too.
     */
    public static final String sessionTag = StringDecoder.decode(new byte[]{});
    private MainActivity activity6;
    /**
     * Holds the mode counters. The online result path writes wins to item count, losses to retry
     * count, goals scored to timeout seconds, goal difference to sample rate and form to buffer
     * size.
     */
    private SettingsStore squadState;

    public ChampionsMenuPresenter(MainActivity activity) {
        super(activity, createMatchSettings());
        this.activity6 = activity;
        squadState = activity.getAppComponent().getModeStore2().getCardManager();
    }

    /**
     * Static because it runs before the super constructor call. The three requirements are checked
     * later by the start dialog through bindRequirements.
     */
    private static SbcConfig createMatchSettings() {
        SbcConfig champions = new SbcConfig();
        champions.key = sessionTag;
        champions.title = StringDecoder.decode(new byte[]{});
        champions.requirements = new ArrayList<>();
        champions.requirements.add(new AnyPlayersRequirement());
        champions.requirements.add(new HealthyRequirement());
        champions.requirements.add(new NoSuspensionRequirement());
        return champions;
    }


    /**
     * Builds the player's own side. Badge, sanitized user id and kit come from the user profile,
     * and the squad comes from the stored slots, with the league looked up by the account name.
     */
    private PackEntry buildOnlineOpponent() {
        PrefsStore playerState = activity6.getUserProfile();
        PackEntry opponent = new PackEntry();
        final Lineup opponentSquad = LineupFactory.buildSquadFromSlots(engine.getLeagues().lookup(playerState.getAccountName(getStorageKey())), getPlayerIds(),
                engine.getDealer(), true, false);
        opponent.count = playerState.getBadgeId();
        opponent.category = engine.getDealer().getSelectedCard();
        opponent.name = playerState.getSanitizedUserId();
        opponent.source = opponentSquad;
        LongPair kitData = KitFactory.toKitData(activity6);
        opponent.startTime = kitData.first;
        opponent.endTime = kitData.second;
        return opponent;
    }

    /**
     * Picks a random team with the activity's random source. The club of player 0 supplies the
     * badge id, and that club's pack label supplies the name. The zero times leave the kit fields
     * unset.
     */
    private PackEntry buildBotOpponent() {
        Lineup engineLineup = TeamBuilder.pickRandomTeam(engine.getDealer(),
                engine.getDataStore().getCards(), engine.getLeagues().getEntries(), false, activity6.random);
        PackEntry competitor = new PackEntry();
        final Lineup opponentSquad = engineLineup;
        competitor.count = opponentSquad.getPlayer(0).getClubId();
        competitor.category = null;
        competitor.name = engine.getTeams().getPack(competitor.count).label;
        competitor.source = opponentSquad;
        competitor.startTime = 0L;
        competitor.endTime = 0L;
        return competitor;
    }

    @Override
    public Fragment getFragment() {
        return ChampionsMenuFragment.newInstance(this);
    }

    @Override
    public int getMatchesPlayed() {
        // Wins plus losses, so a draw that the bot path counts as a loss is included too.
        return squadState.getItemCount() + squadState.getRetryCount();
    }

    @Override
    public boolean isDraft() {
        return false;
    }

    @Override
    public boolean isEliminated() {
        // Reads the isSoundEnabled flag of the mode store as the elimination state.
        return squadState.isSoundEnabled();
    }

    @Override
    public int getLosses() {
        return squadState.getRetryCount();
    }

    @Override
    public void placePlayer(int itemId, int pos) {
        // Writes the picked item id into position pos of the lineup stored under getStorageKey.
        store.setTeamRating(getStorageKey(), pos, itemId);
    }

    @Override
    public int getWins() {
        return squadState.getItemCount();
    }

    @Override
    public boolean startMatch(boolean aiTeam) {
        if (activity6.isSignedIn()) {
            SettingsStore comp = squadState;
            if (aiTeam) {
                // The bot match is simulated locally
                comp.setNotificationsEnabled(true);
                PackEntry customOpponent = buildOnlineOpponent();
                PackEntry aiOpponent = buildBotOpponent();

                MatchTeam home = new MatchTeam(engine, customOpponent.source);
                MatchTeam away = new MatchTeam(engine, aiOpponent.source);
                MatchSimulator simulator = new MatchSimulator(home, away, activity6.random.nextInt(), customOpponent.name, aiOpponent.name);
                // The simulator's seed is passed on to MatchHostImpl with the result.
                MatchStats matchResult = simulator.simulateKnockout(false);

                new LineupSaver(activity6, sessionTag).apply(matchResult);

                int pointsEarned;


                // Results are written through the engine's mode store.
                SettingsStore comp2 = engine.getModeStore2().getCardManager();
                // Home is the player. A win gives 3 points and one more win. Any other result, for
                // example 2-2, gives 1 point and one more loss.
                if (matchResult.homeGoals > matchResult.awayGoals) {
                    pointsEarned = 3;
                    comp2.setItemCount(comp2.getItemCount() + 1);
                } else {
                    pointsEarned = 1;
                    comp2.setRetryCount(comp2.getRetryCount() + 1);
                }

                comp2.setBufferSize(PointsHistory.append(comp2.getBufferSize(), pointsEarned));
                // Example: a 3-1 win adds 2 to the goal difference and 3 to the goals scored.
                comp2.setSampleRate(comp2.getSampleRate() + matchResult.homeGoals - matchResult.awayGoals);
                comp2.setTimeoutSeconds(comp2.getTimeoutSeconds() + matchResult.homeGoals);

                new StatsUpdater(activity6).recordMatch(customOpponent.source, matchResult);
                ObjectiveEvents.postMatchEvent(activity6, customOpponent.source, MatchType.FUT_CHAMPIONS_OFFLINE, matchResult);

                final boolean xp6;

                int wins = comp2.getItemCount();
                // xp6 is true only when this match was a win that brought the total to 3, 6, 9 or
                // 12. A win taking 5 to 6 sets it; a loss with wins already at 6 does not.
                if (wins == 3 || wins == 6 || wins == 9 || wins == 12) {
                    xp6 = (pointsEarned == 3);
                } else {
                    xp6 = false;
                }


                MatchTeams matchTeams = new MatchTeams(customOpponent, aiOpponent);

                // The match number in the title counts this result, so the first match shows 1.
                int matchesPlayed = comp2.getItemCount();
                matchesPlayed = matchesPlayed + comp2.getRetryCount();

                MatchHostImpl matchHost = new MatchHostImpl(activity6, matchTeams, matchResult,
                        xp6, activity6.getString(R.string.match_name_fut_champions, matchesPlayed), simulator.getSeed());
                activity6.pushDialog(matchHost);
            } else {
                // Marks the online path, so canPlay returns false and only the online button
                // stays.
                squadState.setNotificationsEnabled(false);
                activity6.pushDialog(new ChampionsOnlineMatchObjective(activity6, getSquad()));
            }
            // Returning true makes the dialog buttons ignore further taps.
            return true;
        } else {
            activity6.showSignInDialog();
            return false;
        }
    }


    @Override
    public boolean canPlay() {
        return squadState.isNotificationsEnabled();
    }
}
