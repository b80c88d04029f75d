package app.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.trading.model.HelloMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendlyInvitationManagerTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
    private final List<String> events = new ArrayList<>();
    private final FriendlyInvitationManager.InvitationListener listener = new FriendlyInvitationManager.InvitationListener() {
        public void onMessage(String message) { events.add("message " + message); }
        public void onPartnerFound(String opponentUid) { events.add("partner " + opponentUid); }
        public void onError(String title, String message) { events.add(title + ": " + message); }
        public void onHello(HelloMessage message) { events.add("hello"); }
        public void onDone() { events.add("done"); }
    };

    @Test
    public void randomPartnerSearchEndsInAnErrorWhenTheServerIsUnavailable() {
        FriendlyInvitationManager manager = new FriendlyInvitationManager(activity);
        manager.init("trader-uid", "United", ready -> events.add("ready " + ready));
        manager.startRandomMatch(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready true",
                activity.getString(R.string.error) + ": " + activity.getString(R.string.trade_error1)), events);
    }
}
