/*
 * Turns one finished match into per-player stat increments and stores them. recordMatch makes an
 * empty record for each of the first eleven lineup slots and walks every minute's events to count
 * goals and cards for home-side players. It then hands the records to PlayerStatsDao.saveAll,
 * which adds them to the stored totals. loadStats reads back one player's totals. Players with
 * global id 0 fall back to a value taken from their card's collection slot, and anyone still at 0
 * is skipped.
 */
package app.activity;

import android.util.Log;

import com.solvenix.dogefut23.app.MainActivity;
import app.draft.Lineup;
import app.packs.CollectionCard;
import match.simulation.MatchEvent;
import match.simulation.MatchStats;
import match.simulation.MinuteEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsUpdater {
    private MainActivity activity;
    private PlayerStatsDao statsDb;

    public StatsUpdater(MainActivity activity) {
        this.activity = activity;
        this.statsDb = new PlayerStatsDao(activity);
    }

    /**
     * Returns the count field of the dealer's collection slot for this card id, or 0 when no slot
     * is found. Callers use the result as a fallback player key.
     */
    private int getPlayerRating(int cardId){
        CollectionCard card = activity.getAppComponent().getDealer().findSlotByCardId(cardId);
        return card!=null?card.count:0;
    }

    public PlayerStats loadStats(int id){
        // Wraps the id in a one-element list for loadByIds. Returns null when no row exists yet.
        List<Integer> ids = Arrays.asList(id);
        Map<Integer, PlayerStats> statsMap = this.statsDb.loadByIds(ids);
        if(statsMap.containsKey(id)){
            return statsMap.get(id);
        } else {
            return null;
        }
    }

    public void recordMatch(Lineup lineup, MatchStats matchStats) {
        Map<Integer, PlayerStats> statsMap = new HashMap<>();
        // Only lineup slots 0 through 10 get records, so events for anyone else are logged and
        // skipped below.
        for (int i = 0; i < 11; i++) {
            int playerId = lineup.getPlayer(i).getGlobalId();
            if(playerId==0) {
                playerId = getPlayerRating(lineup.getPlayer(i).getCardId());
            }
            if(playerId==0){
                continue;
            }
            PlayerStats stats = new PlayerStats();
            stats.playerId = playerId;
            // Slot 10 is the only one given a score, set to awayGoals. For example, awayGoals of 3
            // stores a score of 3 for that player.
            if(i==10) {
                stats.score = matchStats.awayGoals;
            }
            // If two slots resolve to the same id, they share one map entry, and the later slot's
            // record replaces the earlier one.
            statsMap.put(playerId, stats);
        }
        for (MinuteEvents minuteEvents : matchStats.minutes) {
            for (MatchEvent event : minuteEvents.events) {
                // Only home-side events that name a player are counted. The same id fallback is
                // applied so that event keys match the keys built above.
                if(event.home && event.player!=null) {
                    int football4Id = event.player.getGlobalId();
                    if(football4Id==0) {
                        football4Id = getPlayerRating(event.player.getCardId());
                    }
                    PlayerStats stats = statsMap.get(football4Id);
                    if(stats==null){
                        Log.w(text2.StringDecoder.decode(new byte[]{}), text2.StringDecoder.decode(new byte[]{})+football4Id);
                        continue;
                    }
                    // Event types other than these three leave the record unchanged.
                    switch (event.type) {
                        case GOAL:
                            stats.goals++;
                            break;
                        case YELLOW_CARD:
                            stats.yellowCards++;
                            // The second yellow adds one red card. A third or later yellow does
                            // not add another.
                            if(stats.yellowCards==2){
                                stats.redCards++;
                            }
                            break;
                        case RED_CARD:
                            stats.redCards++;
                            break;
                    }
                }
            }
        }
        PlayerStatsDao statsDao = new PlayerStatsDao(activity);
        // saveAll adds these counts to the stored totals and counts one appearance for each
        // record.
        statsDao.saveAll(new ArrayList<>(statsMap.values()));
    }
}
