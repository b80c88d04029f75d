/*
 * Event payload holding one boolean, posted by ObjectiveEvents.postToggle.
 */
package checks;

public class ToggleEvent implements ActionContext {
    public boolean toggle;
}
