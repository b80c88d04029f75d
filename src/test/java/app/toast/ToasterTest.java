package app.toast;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Toast;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToasterTest {
    @Test
    public void showsTheStringOfTheGivenResource() {
        Application context = RuntimeEnvironment.getApplication();

        Toaster.makeText(context, R.string.cant_undo_move, Toast.LENGTH_SHORT).show();

        assertEquals(context.getString(R.string.cant_undo_move), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
