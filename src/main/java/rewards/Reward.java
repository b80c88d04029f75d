package rewards;
public abstract class Reward {}
