/*
 * Event payload with one boolean, which isFlagEvent scores 1 only when it is true.
 */
package checks;

public class FlagEvent implements ActionContext {
    public boolean flag;
}
