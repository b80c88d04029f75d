/*
 * Works out from the device clock and default time zone how long remains until a given hour, and
 * formats the gap as hours, minutes and seconds.
 */
package app.util;

import java.util.Calendar;
import java.util.Locale;

public class TimeFormat {
    /** The time left until the next time the clock strikes the given hour, as h:mm:ss. */
    public static String formatTimeUntil(int hourOfDay) {
        Calendar now = Calendar.getInstance();
        Calendar target = (Calendar) now.clone();
        target.set(Calendar.HOUR_OF_DAY, hourOfDay);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        // A target equal to now also rolls to the next day, so asking for hour 18 at exactly
        // 18:00:00 gives 24:00:00, never 0:00:00.
        if (!target.after(now)) {
            target.add(Calendar.DAY_OF_MONTH, 1);
        }
        long seconds = (target.getTimeInMillis() - now.getTimeInMillis()) / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
