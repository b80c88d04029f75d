package app.db;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.List;

import match.simulation.MatchStats;

public class LineupSaver {

    private MainActivity activity;
    private String key;

    public LineupSaver(MainActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /**
     * Saves the card and injury state of the lineup's players under lineup 0 and records the
     * match score in the slot table under {@link SlotStore#DEFAULT_LINEUP_ID}.
     */
    public void apply(MatchStats frame) {
        int lineupId = SlotStore.DEFAULT_LINEUP_ID;
        PlayerStatsStore store = new PlayerStatsStore(activity);
        List<Integer> lineup = activity.getUserProfile().getTeamRatings(key);
        List<Integer> redCardPlayerIds = frame.getRedCards();
        store.saveLineup(0, lineup, frame.getInjuryDurations(), frame.getOddYellowCards(), redCardPlayerIds);
        // the score goes into the playerId and amount columns of the slot table
        new SlotStore(activity).insert(lineupId, frame.homeGoals, frame.awayGoals);
    }
}
