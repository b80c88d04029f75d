/*
 * Answers tournament queries for the UI by delegating almost every call to a ScoresManager. It
 * also resolves team flags through a ViewUtils loader and looks up player cards in a CardPool.
 * Several getters return a knockout match only once it has finished, and null otherwise.
 * recordMatch stores a result and clears the saved WcPreferences state. When the manager's user
 * score becomes −1, it calls showResultDialogs, which records trophies and achievements based on
 * how the tournament ended.
 */
package com.solvenix.dogefut23.championsleague;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.PackEntry;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.cards.CardPool;
import app.cards.NumberedEntry;
import app.draft.Lineup;
import match.simulation.MinuteEvents;
import text2.StringDecoder;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class UclController {
    private Activity activity;
    private ViewUtils flagLoader;
    private ScoresManager scoresManager;
    private CardPool teams;

    public UclController(Activity activity,
                         ScoresManager scoresManager,
                         CardPool teams) {
        this.activity = activity;
        this.flagLoader = new ViewUtils(activity);
        this.scoresManager = scoresManager;
        this.teams = teams;
    }


    /**
     * Packages a team's lineup from the scores manager as a PackEntry. The count field holds the
     * negated team id, so team 12 gives −12, and both times are zero.
     */
    private PackEntry createMatchResult(AppContainer appComponent, int id, String name) {
        PackEntry packEntry = new PackEntry();
        packEntry.source = scoresManager.getLineup(id);
        packEntry.count = -id;
        packEntry.name = name;
        packEntry.startTime = 0;
        packEntry.endTime = 0;

        return packEntry;
    }

    /**
     * Returns semi-final i only after it has finished; an unplayed or missing match gives null.
     */
    public Match getMatchIfActive(int i) {
        Match match = scoresManager.getSemiFinal(i);
        if (match == null || !match.isFinished()) {
            return null;
        }
        return match;

    }

    public Map<Integer, Integer> getPlayerGoals(int matchId) {
        int id = matchId;
        return scoresManager.getSeedMarkers(id);
    }


    /**
     * Finds the team's card in the app's card data, casts it to NumberedEntry and resolves its
     * code through getStringOrThrow. The resulting name goes into the PackEntry.
     */
    public PackEntry getTeamMatchResult(int teamId) {
        String name = ((NumberedEntry) ((MainActivity) activity).getAppComponent().getCardsData().getById(teamId)).code;
        name = flagLoader.getStringOrThrow(name);
        return createMatchResult(((MainActivity) activity).getAppComponent(), teamId, name);
    }

    /**
     * Returns the third-place match only once it has finished, and null otherwise.
     */
    public Match getActiveMatch() {
        Match match = scoresManager.getThirdPlaceMatch();
        if (match == null || !(match.isFinished())) {
            return null;
        }

        return match;
    }

    /**
     * Like the four getters after it, this passes a single ScoresManager flag straight through;
     * this one reports whether the user is in the round of sixteen.
     */
    public boolean isFinished() {
        return scoresManager.isUserInRoundOfSixteen();
    }

    public boolean isKnockoutReady() {
        return scoresManager.isUserInQuarterFinal();
    }


    public boolean isGroupStageOver() {
        return scoresManager.isUserInSemiFinal();
    }

    public boolean isAdvancing() {
        return scoresManager.isUserInFinal();
    }

    public boolean isEliminated() {
        return scoresManager.isGroupStageComplete();
    }


    /**
     * True when the given id equals the user's team id.
     */
    public boolean isCurrentTeam(int sl) {
        return sl == scoresManager.getUserTeamId();
    }

    /**
     * Resolves the team at the given position first, then compares its id with the user's team id.
     */
    public boolean isCurrentTeamMatch(int id) {
        return scoresManager.getTeamAt(id).id == scoresManager.getUserTeamId();
    }


    public void setGoals(int matchId, Map<Integer, Integer> map) {
        int id = matchId;
        scoresManager.setMarkers(id, map);
    }

    /**
     * After storing the result, the saved WcPreferences state is cleared, which drops the mark set
     * by prepareMatch.
     */
    public void recordMatch(int matchId, int homeGoals, int awayGoals, int stage, List<MinuteEvents> events) {
        scoresManager.recordResult(matchId, homeGoals, awayGoals, stage, events);
        new WcPreferences(activity).clear();
        // −1 from getUserScore is the value this class treats as having no further match, as
        // getNextFlag also does. Only then are end-of-tournament awards given.
        boolean ch = getCurrentRound() == -1;

        if (ch) {
            showResultDialogs();
        }
    }


    /**
     * Marks the user's match as started: if it is never recorded (the app closes first), the saved
     * tournament counts it as a 0:3 loss when it is loaded again.
     */
    public void prepareMatch() {
        new WcPreferences(activity).markClaimed();
    }

    /**
     * Of the three placement awards, at most one is recorded because they form an else-if chain.
     * Trophy 1 with achievements goes to a final win, trophy 2 to a final loss and trophy 3 to a
     * third-place win. Trophy 4 is checked separately, so it can be added on top of any of them.
     */
    public void showResultDialogs() {

        AchievementTracker achievementTracker = new AchievementTracker((MainActivity) activity);
        TrophyDao trophyDao = new TrophyDao(activity);

        if (isGroupQualified()) {
            int teamRating = GroupNationController.getTeamRating(getCurrentTeamId(), ((MainActivity) activity).getAppComponent().getDataStore());
            // A rating of 7 or less from GroupNationController also unlocks the weak-team
            // achievement.
            if (teamRating <= 7) {
                achievementTracker.onWcWinWeakTeam();
            }
            achievementTracker.onWinWorldCup();
            TrophyEntry trophyEntry = new TrophyEntry(1, getCurrentTeamId());
            trophyDao.insertTrophy(trophyEntry);
        } else if (isRoundOfSixteen()) {
            TrophyEntry trophyEntry = new TrophyEntry(2, getCurrentTeamId());
            trophyDao.insertTrophy(trophyEntry);
        } else if (isQuarterStage()) {
            TrophyEntry trophyEntry = new TrophyEntry(3, getCurrentTeamId());
            trophyDao.insertTrophy(trophyEntry);
        }

        // This check is independent of the placement awards above.
        if (shouldShowFinalBonus()) {
            achievementTracker.onWorldCupTopScorer();
            TrophyEntry trophyEntry = new TrophyEntry(4, getCurrentTeamId());
            trophyDao.insertTrophy(trophyEntry);
        }
    }

    public boolean isGroupQualified() {
        return scoresManager.isFinalWon();
    }

    public boolean isRoundOfSixteen() {
        return scoresManager.isFinalLost();
    }

    public boolean isQuarterStage() {
        return scoresManager.isThirdPlaceWon();
    }

    /**
     * Takes the top goal count after sorting and returns true if any player with that count has a
     * card whose version equals the user's team id. Ties are included. With counts A:5, B:5 and
     * C:3, the result is true when either A's or B's card version matches.
     */
    public boolean shouldShowFinalBonus() {
        List<PlayerSlot> sorted = getSortedTeams();
        int teamId = getCurrentTeamId();
        if (sorted.size() > 0) {
            int best = sorted.get(0).teamId;
            for (PlayerSlot s : sorted) {
                if (s.teamId == best && s.team.version == teamId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the manager's per-player goal counts into PlayerSlots. Entries whose key finds no card
     * in the pool are dropped.
     */
    public List<PlayerSlot> getSortedTeams() {
        List<PlayerSlot> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : scoresManager.countGoalsByPlayer().entrySet()) {
            int key = e.getKey();
            int val = e.getValue();
            PlayerSlot playerSlot = new PlayerSlot();
            playerSlot.team = teams.findCard(key);
            // The teamId field holds the goal count, not an id; the comparator and
            // shouldShowFinalBonus both read it as such.
            playerSlot.teamId = val;
            if (playerSlot.team != null) {
                list.add(playerSlot);
            }
        }

        // Both keys are negated results of CardOrderComparator.compareInts, reversing that
        // helper's order. Goal count is compared first, and card rating only breaks ties.
        Comparator<PlayerSlot> c = new Comparator<PlayerSlot>() {
            @Override
            public int compare(PlayerSlot o1, PlayerSlot o2) {
                int val = -CardOrderComparator.compareInts(o1.teamId, o2.teamId);
                return val != 0 ? val : -CardOrderComparator.compareInts(o1.team.rating, o2.team.rating);
            }
        };
        Collections.sort(list, c);
        return list;
    }

    public Match getLastMatch() {
        Match match = scoresManager.getFinal();
        if (match != null && match.isFinished()) {
            return match;
        }
        return null;
    }

    public Drawable getFlag(int id) {
        return flagLoader.loadNumberedDrawable(id);
    }

    public Drawable getTeamFlag(int id){
        return getFlag(id);
    }

    public Group getGroupData(int index) {
        return scoresManager.getGroup(index);
    }

    public String getTeamName(int id) {
        return scoresManager.getTeamAt(id).name;
    }

    public Drawable getFlagOfTeam(int id) {
        int id2 = scoresManager.getTeamAt(id).id;
        return getFlag(id2);
    }

    public String getTeamCode(int id) {
        return scoresManager.getSlotLabel(id);
    }

    public Drawable getCurrentFlag() {
        return getFlag(scoresManager.getUserTeamId());
    }

    /**
     * Returns the user's group index from the manager; UclDataSourceImpl reports this value as the
     * group count.
     */
    public int getTeamCount() {
        return scoresManager.getUserGroupIndex();
    }

    public int getCurrentTeamId() {
        return scoresManager.getUserTeamId();
    }



    public ScoresManager.MatchStage getMatchStage() {
        return scoresManager.getCurrentStage();
    }

    /**
     * Maps the manager's current stage to a localized label.
     */
    public String getStageName() {

        ScoresManager.MatchStage matchStage = getMatchStage();

        switch (matchStage) {
            case FINAL:
                return activity.getString(R.string.final_final);
            case THIRD_PLACE:
                return activity.getString(R.string.third_place);
            case SEMI_FINAL:
                return activity.getString(R.string.semi_final);
            case QUARTER_FINAL:
                return activity.getString(R.string.quarterfinal);
            case ONE_EIGHT:
                return activity.getString(R.string.final_1_8);
            case GROUP_STAGE:
                return activity.getString(R.string.group_stage);
        }
        // Any stage not matched above falls through to this decoded fallback.
        return StringDecoder.decode(new byte[]{});

    }

    /**
     * Uses the user score as a team id for the flag; −1 gives no flag.
     */
    public Drawable getNextFlag() {
        int id = scoresManager.getUserScore();
        if (id != -1) {
            return getFlag(id);
        } else {
            return null;
        }
    }

    public int getCurrentRound() {
        return scoresManager.getUserScore();
    }

    public Lineup getStage() {
        int id = getCurrentRound();
        return scoresManager.getLineup(id);
    }


    /**
     * Returns round-of-sixteen match i only once it has finished.
     */
    public Match getMatchById(int match) {
        Match matchData = scoresManager.getRoundOfSixteenMatch(match);
        if (matchData.isFinished()) {
            return matchData;
        } else {
            return null;
        }
    }

    public int getRoundIndex() {
        return scoresManager.getUserScore();
    }

    public Map<Integer, TeamStats> getGroupStandings(int index) {
        return scoresManager.getTeamStats(index);
    }

    public Match getMatchOrNull(int i) {
        Match match = scoresManager.getQuarterFinal(i);
        if (match == null || !(match.isFinished())) {
            return null;
        }
        return match;
    }

    public boolean isFinalRound() {
        return getMatchStage() == ScoresManager.MatchStage.FINAL;
    }
}
