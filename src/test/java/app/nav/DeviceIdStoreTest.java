package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceIdStoreTest {
    private static DeviceIdStore load(Context context) {
        DeviceIdStore store = new DeviceIdStore(context);
        store.setPrefsName("device");
        store.load();
        return store;
    }

    /** The install number and the redeemed codes (CodeRedeemer) outlive the launch. */
    @Test
    public void theInstallIdAndTheRedeemedCodesAreKeptForTheNextLaunch() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceIdStore store = load(context);
        String shortId = store.getShortId();
        store.setFlag("WELCOME");

        DeviceIdStore nextLaunch = load(context);

        assertEquals(5, shortId.length());
        assertEquals(shortId, nextLaunch.getShortId());
        assertTrue(nextLaunch.isFlagSet("WELCOME"));
        assertFalse(nextLaunch.isFlagSet("OTHER"));
    }
}
