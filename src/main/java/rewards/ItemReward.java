package rewards;
public class ItemReward extends Reward { public ItemReward(int id){} }
