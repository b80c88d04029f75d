package rewards;
import app.activity.CoinSource;
public class CurrencyReward extends Reward { public CurrencyReward(int n, CoinSource s){} }
