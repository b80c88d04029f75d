package rewards;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.CardViews;
import app.packs.PackType;
import app.packs.CollectionStats;
import app.util.ViewUtils;

/** An unopened pack of the given type, put into the player's pack store. */
public class PackReward extends Reward {
    private final PackType packType;

    public PackReward(PackType packType) {
        this.packType = packType;
    }

    private CollectionStats getConfig(MainActivity activity) {
        return activity.getAppComponent().getModeStore().getByKey(packType.getValue());
    }

    @Override
    public Object grant(MainActivity activity) {
        activity.getAppComponent().getImageCache().addPack(packType);
        return null;
    }

    @Override
    public void bind(MainActivity activity, ViewGroup container, boolean large) {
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
