/*
 * A pack reward that stores only the pack key. grant passes the key to the rate method of the app
 * component's image cache. The display methods look up the CollectionStats for the key in the mode
 * store on every call. Its shortName serves both as the description and as the drawable name for
 * the bitmap.
 */
package rewards;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.CardViews;
import app.packs.PackType;
import app.packs.CollectionStats;
import app.util.ViewUtils;

/** An unopened pack of the given type (its pack key), put into the player's pack store. */
public class PackReward extends Reward {
    private final String packKey;

    public PackReward(PackType packType) {
        // The key is taken from PackType.getValue, so a reward built from a type equals one built
        // from its key string.
        this(packType.getValue());
    }

    public PackReward(String packKey) {
        this.packKey = packKey;
    }

    private CollectionStats getConfig(MainActivity activity) {
        return activity.getAppComponent().getModeStore().getByKey(packKey);
    }

    @Override
    public Object grant(MainActivity activity) {
        activity.getAppComponent().getImageCache().rate(packKey);
        return null;
    }

    @Override
    public void bind(MainActivity activity, ViewGroup container, boolean large) {
        // The large flag is not used here.
        CardViews.addPackView(activity, getConfig(activity), container);
    }

    @Override
    public String getDescription(MainActivity activity) {
        return getConfig(activity).shortName;
    }

    @Override
    public Bitmap getBitmap(MainActivity activity) {
        return toBitmap(new ViewUtils(activity).loadDrawableByName(getConfig(activity).shortName));
    }
}
