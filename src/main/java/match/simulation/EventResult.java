/*
 * Holds a match event with an integer value and a boolean flag, set once in the constructor and
 * exposed only through getters.
 */
package match.simulation;

public class EventResult {

    private MatchEvent event;
    private int value;
    private boolean flag;

    public EventResult(MatchEvent event, int value, boolean flag) {
        this.event = event;
        this.value = value;
        this.flag = flag;
    }

    public MatchEvent getEvent() {
        return event;
    }

    public int getValue() {
        return value;
    }

    public boolean isFlagged() {
        return flag;
    }

}
