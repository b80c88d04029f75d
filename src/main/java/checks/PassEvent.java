/*
 * Event payload holding a pass count, posted by ObjectiveEvents.postPasses.
 */
package checks;

public class PassEvent implements ActionContext {
    public int passes;
}
