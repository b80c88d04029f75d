/*
 * A coin reward. grant credits the amount to the activity under its CoinSource and returns null,
 * as non-card rewards do. For display, it adds a coin view, describes itself as the formatted
 * amount, and decodes the coin drawable resource into a new bitmap on every getBitmap call.
 */
package rewards;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import app.activity.CardViews;
import app.activity.CoinSource;
import app.util.ViewUtils;

/** An amount of coins, booked under its source. */
public class CurrencyReward extends Reward {
    private final int amount;
    private final CoinSource source;

    public CurrencyReward(int amount, CoinSource source) {
        this.amount = amount;
        this.source = source;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public Object grant(MainActivity activity) {
        activity.awardCoins(amount, source);
        return null;
    }

    @Override
    public void bind(MainActivity activity, ViewGroup container, boolean large) {
        // The large flag is passed on to the coin view.
        CardViews.addCoinsView(activity, amount, container, large);
    }

    @Override
    public String getDescription(MainActivity activity) {
        // The description is just the formatted number, with no currency word.
        return ViewUtils.formatLongNumber(amount);
    }

    @Override
    public Bitmap getBitmap(MainActivity activity) {
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.such_coins);
    }
}
