/*
 * The base type for every reward: subclasses implement granting, the view, the description and the
 * bitmap. toBitmap is the shared helper for turning a reward's drawable into its bitmap.
 */
package rewards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;

/**
 * Something the player is given: coins, a pack, a card or season XP. A reward shows itself in a
 * container, describes itself, and is granted to the player's stores.
 */
public abstract class Reward {

    /** Gives the reward to the player. Returns the new item's id for a card, else null. */
    public abstract Object grant(MainActivity activity);

    /** Adds the reward's view to the container; large shows the full view with its value. */
    public abstract void bind(MainActivity activity, ViewGroup container, boolean large);

    /**
     * A short text for the reward: the amount, the card name or the pack's short name.
     */
    public abstract String getDescription(MainActivity activity);

    public abstract Bitmap getBitmap(MainActivity activity);

    /**
     * A null drawable gives null. A BitmapDrawable hands back its own bitmap, not a copy. Any
     * other drawable is drawn onto a new ARGB_8888 bitmap at its intrinsic size.
     */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report −1. The minimum of 1 gives them a 1 × 1
        // bitmap, since createBitmap rejects a width or height of 0.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
