/*
 * Maps events by key, a later event with the same key replacing an earlier one, and finds the keys
 * whose dates fall on a given day and month in any year.
 */
package app.cards;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventIndex {
    private Map<Integer, Event> events = new HashMap<>();

    public EventIndex(List<Event> eventList) {
        for (Event event : eventList) {
            events.put(event.key, event);
        }
    }

    public Event getEvent(int key) {
        return events.get(key);
    }

    /**
     * month counts from 1 because Calendar.MONTH counts from 0: March is 2, plus 1 matches 3. An
     * event with a null date throws.
     */
    public Set<Integer> getIdsOnDate(int day, int month) {
        Set<Integer> ids = new HashSet<>();

        for (Event event : events.values()) {
            if ((event.date.get(Calendar.MONTH) + 1) == month && event.date.get(Calendar.DATE) == day) {
                ids.add(event.key);
            }
        }

        return ids;
    }
}
