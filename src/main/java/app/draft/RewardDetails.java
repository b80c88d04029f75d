/*
 * Plain data holder for one reward: title, level, cost, description and card ids.
 */
package app.draft;

import java.util.List;

public class RewardDetails {
    public String title;
    public int level;
    public int cost;
    public String description;
    public List<Integer> cardIds;
}
