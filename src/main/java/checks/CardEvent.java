/*
 * Event payload holding one card count, which isRedCard scores when it equals 3.
 */
package checks;

public class CardEvent implements ActionContext {
    public int cards;
}
