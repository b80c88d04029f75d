/*
 * Holds an XP amount for display only: bind adds the XP view, and getDescription gives the bare
 * number.
 */
package rewards;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.CardViews;

/**
 * Season XP shown beside an objective's reward. The XP itself is booked by the season objectives
 * manager when the objective is claimed, so granting this reward adds nothing more.
 */
public class XpReward extends Reward {
    private final int xp;

    public XpReward(int xp) {
        this.xp = xp;
    }

    @Override
    public Object grant(MainActivity activity) {
        // Returns null, as non-card rewards do.
        return null;
    }

    @Override
    public void bind(MainActivity activity, ViewGroup container, boolean large) {
        CardViews.addXpView(activity, xp, container);
    }

    @Override
    public String getDescription(MainActivity activity) {
        // The plain number, with no unit.
        return String.valueOf(xp);
    }

    /** XP has no picture of its own; it shows only through bind. */
    @Override
    public Bitmap getBitmap(MainActivity activity) {
        return null;
    }
}
