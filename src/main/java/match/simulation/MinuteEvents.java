/*
 * Collects the events of one match minute; MatchSimulator keeps an entry only when hasNoEvents is
 * false, and may replace events with a fixed-size list.
 */
package match.simulation;

import java.util.ArrayList;
import java.util.List;

public class MinuteEvents {

    public int minute;
    public List<MatchEvent> events = new ArrayList<>();


    public void addEvents(List<MatchEvent> newEvents) {
        events.addAll(newEvents);
    }

    public void addEvent(MatchEvent event) {
        events.add(event);
    }

    boolean hasNoEvents() {
        return events.isEmpty();
    }
}
