/*
 * Summarises a simulated match from its per-minute event lists and goal totals. The Before methods
 * scan a chosen side up to a given event or minute and identify players by getId. The other
 * methods scan the whole match for the home side only and use getCardId. Red-card lists combine
 * direct reds with second yellows, and getOddYellowCards keeps players with an odd number of
 * yellows.
 */
package match.simulation;

import com.solvenix.dogefut23.simulation.engine.MatchEventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchStats {

    /**
     * Events are read in list order, minute by minute; the Before methods rely on this order to
     * decide what happened earlier.
     */
    public List<MinuteEvents> minutes;
    public Map<Integer, Integer> playerGoals;
    public Map<Integer, Integer> playerAssists;
    public int homeGoals;
    public int awayGoals;
    public boolean ended = false;

    /**
     * Returns the ids of players on the given side whose second or later yellow came before
     * currentEvent and not after untilMinute. A null untilMinute, or a currentEvent not in the
     * lists, removes that limit. A player with three yellows appears twice.
     */
    public List<Integer> getSecondYellowsBefore(boolean isHome, MatchEvent currentEvent, Integer untilMinute) {
        List<Integer> secondYellowPlayers = new ArrayList<>();
        List<Integer> yellowPlayers = new ArrayList<>();
        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent matchEvent : minuteEvents.events) {
                // stop at the current event or past the given minute
                if (matchEvent == currentEvent || (untilMinute != null && minuteEvents.minute > untilMinute)) {
                    return secondYellowPlayers;
                }
                // Events without a player are skipped, so they never count toward anyone's total.
                if (matchEvent.home == isHome && matchEvent.type == MatchEventType.YELLOW_CARD && matchEvent.player != null) {
                    int id = matchEvent.player.getId();
                    // Example: yellows for ids 7, 9, 7 give yellowPlayers [7, 9] and
                    // secondYellowPlayers [7].
                    if (yellowPlayers.contains(id)) {
                        secondYellowPlayers.add(id);
                    } else {
                        yellowPlayers.add(id);
                    }
                }
            }
        }

        return secondYellowPlayers;
    }

    public List<Integer> getSecondYellows() {
        List<Integer> secondYellowPlayers = new ArrayList<>();
        List<Integer> yellowPlayers = new ArrayList<>();
        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent matchEvent : minuteEvents.events) {
                if (matchEvent.home && matchEvent.type == MatchEventType.YELLOW_CARD && matchEvent.player != null) {
                    int id = matchEvent.player.getCardId();
                    if (yellowPlayers.contains(id)) {
                        secondYellowPlayers.add(id);
                    } else {
                        yellowPlayers.add(id);
                    }
                }
            }
        }

        return secondYellowPlayers;
    }

    /**
     * A player injured more than once keeps only the duration of their last injury in list order.
     */
    public Map<Integer, Integer> getInjuryDurations() {
        Map<Integer, Integer> injuryDurationMap = new HashMap<>();
        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent matchEvent : minuteEvents.events) {
                if (matchEvent.home && matchEvent.type == MatchEventType.INJURY && matchEvent.player != null) {
                    injuryDurationMap.put(matchEvent.player.getCardId(), matchEvent.duration);
                }
            }
        }
        return injuryDurationMap;
    }

    public List<Integer> getRedCardsBefore(boolean isHome, MatchEvent currentEvent, Integer untilMinute) {
        List<Integer> redCardPlayers = new ArrayList<>();

        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent matchEvent : minuteEvents.events) {
                // stop at the current event or past the given minute
                if (matchEvent == currentEvent || (untilMinute != null && minuteEvents.minute > untilMinute)) {
                    // The second-yellow scan uses the same limits, so both parts of the result
                    // stop at the same point.
                    redCardPlayers.addAll(getSecondYellowsBefore(isHome, currentEvent, untilMinute));
                    return redCardPlayers;
                }
                if (matchEvent.home == isHome && matchEvent.type == MatchEventType.RED_CARD && matchEvent.player != null) {
                    redCardPlayers.add(matchEvent.player.getId());
                }
            }
        }

        // Reached when currentEvent is not found and no minute passes untilMinute; second yellows
        // are appended after all direct reds.
        redCardPlayers.addAll(getSecondYellowsBefore(isHome, currentEvent, untilMinute));

        return redCardPlayers;
    }

    public List<Integer> getRedCards() {
        List<Integer> redCardPlayers = new ArrayList<>();

        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent matchEvent : minuteEvents.events) {
                if (matchEvent.home && matchEvent.type == MatchEventType.RED_CARD && matchEvent.player != null) {
                    redCardPlayers.add(matchEvent.player.getCardId());
                }
            }
        }

        redCardPlayers.addAll(getSecondYellows());

        return redCardPlayers;
    }

    /**
     * Each yellow toggles the id in or out of the list. Example: yellows for 4, 4, 4 add, remove,
     * then add, leaving [4].
     */
    public List<Integer> getOddYellowCards() {
        List<Integer> yellowCardPlayers = new ArrayList<>();

        for (MinuteEvents minuteEvents : minutes) {
            for (MatchEvent matchEvent : minuteEvents.events) {
                if (matchEvent.home && matchEvent.type == MatchEventType.YELLOW_CARD && matchEvent.player != null) {
                    int id = matchEvent.player.getCardId();
                    if (yellowCardPlayers.contains(id)) {
                        // Boxing the id makes remove drop the matching element rather than the
                        // entry at index id.
                        yellowCardPlayers.remove(new Integer(id));
                    } else {
                        yellowCardPlayers.add(id);
                    }
                }
            }
        }

        return yellowCardPlayers;
    }

    /**
     * True as soon as any minute entry is past 90, so the list does not need to be sorted.
     */
    public boolean hasExtraTime() {
        for (MinuteEvents minuteEvents : minutes) {
            if (minuteEvents.minute > 90) {
                return true;
            }
        }
        return false;
    }

    public boolean isHomeLeading() {
        // A draw returns false, as does an away lead.
        return homeGoals > awayGoals;
    }
}
