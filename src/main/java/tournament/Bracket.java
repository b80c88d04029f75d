/*
 * Models a 16-team single-elimination bracket from the user's point of view. Teams go into
 * round-one slots through setSlot. setResults then takes the fifteen match scores in round order
 * and works out who fills each later round by pairing neighbouring slots. The stage counter starts
 * from the tournament status and picks which round's slot list the opponent, result and playing
 * queries read; advance moves it forward. setResults must run before any query or advance that
 * reaches stage 1 or later, because it creates those lists.
 */
package tournament;

import java.util.ArrayList;
import java.util.List;

public class Bracket {

    /**
     * Sixteen round-one slots: slots 2i and 2i+1 meet in round-of-16 match i. Each later slot list
     * uses the same pairing with half as many entries.
     */
    private List<GoalStats> roundOneSlots;
    private List<GoalStats> quarterSlots;
    private List<GoalStats> semiSlots;
    private List<GoalStats> finalSlots;

    private GoalStats championSlot;
    private GoalStats runnerUpSlot;
    /**
     * The round-one entry whose uid equals userTeam, recorded by setSlot; it stays null until that
     * team is placed.
     */
    private GoalStats userSlot;

    private String userTeam;
    private String title;

    private TournamentItem tournament;
    private BracketScores scores;
    private ArrayList<GoalStats> roundOneLosers;
    private ArrayList<GoalStats> roundTwoLosers;
    private ArrayList<GoalStats> semiLosers;
    /**
     * Round reached: 0 round of 16, 1 quarter-finals, 2 semi-finals, 3 final, 4 finished or the
     * user no longer in the bracket.
     */
    private int stage;

    public Bracket(TournamentItem tournament, String userTeam, String title) {
        this.tournament = tournament;
        this.userTeam = userTeam;
        this.title = title;

        switch (tournament.status) {
            case WATCHED1:
                stage = 1;
                break;
            case WATCHED2:
                stage = 2;
                break;
            case WATCHED3:
                stage = 3;
                break;
            case FINISHED:
                stage = 4;
                break;
            default:
                stage = 0;
                break;
        }

        // Filled with 16 nulls so setSlot can set any index in any order and isFull can report
        // gaps.
        roundOneSlots = new ArrayList<>();
        for (int i = 0; i < 16; i++)
            roundOneSlots.add(null);
    }

    /**
     * Finds the user's partner in the same match by flipping the lowest bit of the user's index,
     * so slot 5 gives 4 and slot 4 gives 5. Returns null when the user is not in these slots.
     */
    private GoalStats opponentOf(List<GoalStats> stageSlots) {
        int userSlotIndex = indexOfUserSlot(stageSlots);

        if (userSlotIndex == -1) {
            return null;
        } else {
            if (userSlotIndex % 2 == 0)
                userSlotIndex++;
            else
                userSlotIndex--;

            return stageSlots.get(userSlotIndex);
        }
    }

    private int indexOfUserSlot(List<GoalStats> stageSlots) {
        for (int i = 0; i < stageSlots.size(); i++) {
            if (stageSlots.get(i).isUserTeam)
                return i;
        }

        return -1;
    }

    /**
     * Maps the user's slot to its match by halving the index, so slot 5 reads stageScores[2];
     * returns null when the user is absent.
     */
    private MatchScore getResultOf(List<GoalStats> stageSlots, List<MatchScore> stageScores) {
        int userSlotIndex = indexOfUserSlot(stageSlots);

        if (userSlotIndex == -1) {
            return null;
        } else {
            return stageScores.get(userSlotIndex / 2);
        }
    }

    /**
     * Turns a winner side (0 home, 1 away) into the loser side.
     */
    private int otherIndex(int index) {
        return index == 0 ? 1 : 0;
    }

    /**
     * True only when the user holds the even, home-side slot of its pair; false when the user is
     * absent.
     */
    private boolean isUserInLeftHalf(List<GoalStats> stageSlots) {
        int userSlotIndex = indexOfUserSlot(stageSlots);

        if (userSlotIndex == -1)
            return false;
        else
            return userSlotIndex % 2 == 0;
    }

    /**
     * Also sets the team's isUserTeam flag by comparing its uid with userTeam, so the index and
     * opponent lookups can find the user later.
     */
    public void setSlot(int i, GoalStats team) {
        roundOneSlots.set(i, team);

        team.isUserTeam = userTeam.equals(team.uid);
        if (team.isUserTeam) {
            this.userSlot = team;
        }
    }

    /**
     * Expects at least fifteen scores in round order: 0-7 round of 16, 8-11 quarter-finals, 12-13
     * semi-finals, 14 final. The round lists are subList views over the given list, so later
     * changes to that list show through. thirdPlace is not set here.
     */
    public void setResults(List<MatchScore> results) {
        this.scores = new BracketScores();

        this.scores.roundOf16 = results.subList(0, 8);
        this.scores.quarterFinals = results.subList(8, 12);
        this.scores.semiFinals = results.subList(12, 14);
        this.scores.finalMatch = results.get(14);

        //update slots
        quarterSlots = new ArrayList<>();
        semiSlots = new ArrayList<>();
        finalSlots = new ArrayList<>();
        roundOneLosers = new ArrayList<>();
        roundTwoLosers = new ArrayList<>();
        semiLosers = new ArrayList<>();

        //1 runda -> ćwierćfinaliści
        for (int i = 0; i < 8; i++) {
            int match1Winner = scores.roundOf16.get(i).awayWon();
            int match1Loser = otherIndex(match1Winner);

            // awayWon gives 0 or 1, so with i = 3 and an away win, slot 7 advances to
            // quarterSlots[3], keeping the next round's pairing by index.
            GoalStats winner = roundOneSlots.get(i * 2 + match1Winner);
            quarterSlots.add(winner);

            GoalStats loser = roundOneSlots.get(i * 2 + match1Loser);
            roundOneLosers.add(loser);
        }

        //2 runda -> półfinaliści
        for (int i = 0; i < 4; i++) {
            int match1Winner = scores.quarterFinals.get(i).awayWon();
            int match1Loser = otherIndex(match1Winner);

            GoalStats winner = quarterSlots.get(i * 2 + match1Winner);
            semiSlots.add(winner);

            GoalStats loser = roundOneSlots.get(i * 2 + match1Loser);
            roundTwoLosers.add(loser);
        }

        //3 runda -> finaliści
        for (int i = 0; i < 2; i++) {
            int match1Winner = scores.semiFinals.get(i).awayWon();
            int match1Loser = otherIndex(match1Winner);

            GoalStats winner = semiSlots.get(i * 2 + match1Winner);
            finalSlots.add(winner);

            GoalStats loser = roundOneSlots.get(i * 2 + match1Loser);
            semiLosers.add(loser);
        }

        //4 runda -> mistrz + wicemistrz
        int finalMatchWinner = scores.finalMatch.awayWon();

        // finalSlots holds the two semi-final winners with the home side first, so the final's
        // winner side indexes it directly.
        championSlot = finalSlots.get(finalMatchWinner);
        int finalMatchLoser = otherIndex(finalMatchWinner);

        runnerUpSlot = finalSlots.get(finalMatchLoser);
    }

    public TournamentItem getTournament() {
        return tournament;
    }

    public int getStage() {
        return stage;
    }

    public GoalStats getFirstRoundSlot(int index) {
        return roundOneSlots.get(index);
    }

    public GoalStats getUserSlot() {
        return userSlot;
    }

    /**
     * Stages 0-2 look up the user's match in that round, stage 3 returns the final whatever the
     * user's slot, and stage 4 gives null.
     */
    public MatchScore getCurrentResult() {
        switch (stage) {
            case 0:
                return getResultOf(roundOneSlots, scores.roundOf16);
            case 1:
                return getResultOf(quarterSlots, scores.quarterFinals);
            case 2:
                return getResultOf(semiSlots, scores.semiFinals);
            case 3:
                return scores.finalMatch;
        }

        return null;
    }

    public GoalStats getCurrentOpponent() {
        List<GoalStats> stageSlots = null;

        switch (stage) {
            case 0:
                stageSlots = roundOneSlots;
                break;
            case 1:
                stageSlots = quarterSlots;
                break;
            case 2:
                stageSlots = semiSlots;
                break;
            case 3:
                stageSlots = finalSlots;
                break;
            default:
                return null;
        }

        return opponentOf(stageSlots);
    }

    public GoalStats getQuarterSlot(int i) {
        return quarterSlots.get(i);
    }

    public String getTitle() {
        return title;
    }

    public BracketScores getResults() {
        return scores;
    }

    public GoalStats getSemiSlot(int i) {
        return semiSlots.get(i);
    }

    /**
     * Moves to the next round and jumps straight to 4 when getCurrentOpponent finds no user match
     * there, e.g. after the user was knocked out or once past the final. Needs setResults first,
     * since stages 1-3 read its lists.
     */
    public void advance() {
        stage++;

        if (getCurrentOpponent() == null) {
            stage = 4;
        }
    }

    public boolean isFull() {
        for (int i = 0; i < 16; i++)
            if (roundOneSlots.get(i) == null)
                return false;
        return true;
    }

    public boolean isUserPlaying() {
        List<GoalStats> stageSlots = null;

        switch (stage) {
            case 0:
                stageSlots = roundOneSlots;
                break;
            case 1:
                stageSlots = quarterSlots;
                break;
            case 2:
                stageSlots = semiSlots;
                break;
            case 3:
                stageSlots = finalSlots;
                break;
            default:
                return false;
        }

        return isUserInLeftHalf(stageSlots);
    }

    public boolean isUserChampion() {
        return championSlot.isUserTeam;
    }

    public GoalStats getFinalSlot(int i) {
        return finalSlots.get(i);
    }
}
