package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.AdRequest;
import ads.LoadAdError;
import rewarded.RewardedAd;
import rewarded.RewardedAdCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedAdLoaderTest {

    @Test
    public void loadFailsThroughTheCallbackAndNoAdArrives() {
        LoadAdError[] failure = new LoadAdError[1];
        RewardedAd[] loaded = new RewardedAd[1];
        new RewardedAdLoader(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(), new RewardedAdCallback() {
            @Override
            public void onLoaded(RewardedAd ad) {
                loaded[0] = ad;
            }

            @Override
            public void onLoadFailed(LoadAdError error) {
                failure[0] = error;
            }
        }).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoadAdError.NO_FILL, failure[0].getCode());
        assertNull(loaded[0]);
    }
}
