/*
 * Event payload with a goal count; isTenOrMore scores 1 once it reaches 10.
 */
package checks;

public class GoalEvent implements ActionContext {
    public int goals;
}
