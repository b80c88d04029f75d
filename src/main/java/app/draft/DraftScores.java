/*
 * Plain holder of five public int fields with no behaviour.
 */
package app.draft;

public class DraftScores {
    public int first;
    public int fifth;
    public int fourth;
    public int second;
    public int third;
}
