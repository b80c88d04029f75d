/*
 * Event payload with a foul count; isFoulEvent scores it 1 whatever the count.
 */
package checks;

public class FoulEvent implements ActionContext {
    public int fouls;
}
