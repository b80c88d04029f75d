/*
 * Reward record; RewardList requires unique ids and lists only the visible rewards.
 */
package app.cards;

public class Reward {
    public int id;
    public String title;

    public int points;

    public String category;

    public boolean visible;
}
