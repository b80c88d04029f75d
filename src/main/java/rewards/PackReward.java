package rewards;
import app.packs.PackType;
public class PackReward extends Reward { public PackReward(PackType t){} }
