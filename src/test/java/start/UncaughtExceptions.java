/*
 * Surefire calls testRunStarted once before any test, and it installs a default handler that
 * prints the thread name and stack trace to standard error. A test that sets its own default
 * handler replaces this one for the rest of the JVM.
 */
package start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM the default uncaught-exception handler that Android always has beneath the app's own:
 * Crashlytics records a crash and then hands it to that handler, and with none it ends the process
 * (System.exit). Here the crash is printed as the JVM prints it and the run goes on.
 * Surefire starts it (the "listener" property in pom.xml).
 */
public class UncaughtExceptions extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // Uses the JVM's own prefix, so the output reads like an unhandled exception while the
            // run goes on.
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            error.printStackTrace();
        });
    }
}
