/*
 * Runs the app under Robolectric with native graphics as a printed walkthrough rather than a
 * check. It takes the package's launch intent, then follows at most five screens, each the
 * activity the previous one started. Each screen is built and set up, and the main looper is idled
 * until a next start appears, a background error arrives, or the wait rounds run out. The window's
 * visible texts, and those of a still-showing dialog, are then printed and the screen is saved as
 * a PNG. Errors from other threads reach show through backgroundErrors, filled by a default
 * handler that start installs.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (not a test: surefire's default run leaves it out):
 * mvn -B -q test -Dtest=StartProgram
 * Robolectric plays Android: it creates the manifest's application, then this launches the
 * manifest's launcher activity and each activity that one starts, printing what each screen shows
 * (its visible texts and any dialog), any exception that stops it, and a PNG in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Filled by the default uncaught-exception handler set in start; show reports and clears it
     * after each wait round.
     */
    private final List<Throwable> backgroundErrors = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Replaces the JVM-wide default handler, including the printing one that
        // UncaughtExceptions installs at run start, for the rest of the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> backgroundErrors.add(error));
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The walk ends on a null intent: no launch intent, an activity that failed to build, or a
        // screen that started nothing.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            intent = show(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private Intent show(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("== " + name);
        Activity activity;
        try {
            // setup() takes the activity through create, start and resume; any Throwable there is
            // printed and ends the walk.
            activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        } catch (Throwable error) {
            report(error);
            return null;
        }
        Intent next = null;
        // Up to 100 rounds of 100 ms of looper time plus a 20 ms real sleep each, so about 10 s of
        // posted work and 2 s of wall time for other threads.
        for (int waited = 0; waited < 100 && next == null; waited++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
            for (Throwable error : backgroundErrors) {
                report(error);
            }
            // A background error ends the wait at once; the screen as it stands is still printed
            // and saved.
            if (!backgroundErrors.isEmpty()) {
                backgroundErrors.clear();
                break;
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Only a dialog that is still showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        save(root, name);
        return next;
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void report(Throwable error) {
        System.out.println("stopped by:");
        // Follows the cause chain to its end, printing each cause with at most its top four
        // frames.
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            System.out.println("  " + cause);
            StackTraceElement[] trace = cause.getStackTrace();
            for (int i = 0; i < Math.min(4, trace.length); i++) {
                System.out.println("      at " + trace[i]);
            }
        }
    }

    private static void save(View root, String name) throws Exception {
        // A window that was never laid out has no size, and Bitmap.createBitmap rejects a zero
        // width or height, so nothing is saved.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the simple class name: for example, a.b.MainActivity is saved as
        // target/start/MainActivity.png.
        File file = new File("target/start/" + name.substring(name.lastIndexOf('.') + 1) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen saved: " + file);
    }
}
