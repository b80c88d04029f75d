// Stand-in for the mobile ads SDK's reward item (see README "Stand-ins").
package rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
