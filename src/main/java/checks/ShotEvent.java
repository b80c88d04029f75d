/*
 * Event payload holding a shot count, posted by ObjectiveEvents.postShots.
 */
package checks;

public class ShotEvent implements ActionContext {
    public int shots;
}
