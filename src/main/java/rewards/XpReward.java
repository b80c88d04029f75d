package rewards;
public class XpReward extends Reward { public XpReward(int n){} }
