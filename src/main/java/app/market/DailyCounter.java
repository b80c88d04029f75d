/*
 * Keeps a per-day counter in private SharedPreferences, keyed by a fixed prefix plus a day index
 * counted from a parsed reference date. increment reads the current day's count and writes it back
 * plus one; isOverLimit reads the same key and compares it with a fixed threshold.
 */
package app.market;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import text2.StringDecoder;

public class DailyCounter {

    private Context context;

    private static final String prefsName = StringDecoder.decode(new byte[]{});
    private static final String keyPrefix = StringDecoder.decode(new byte[]{});

    public DailyCounter(Context context) {
        this.context = context;
    }

    /**
     * Whole days between now and the reference date, truncated toward zero, so 36 hours counts as
     * 1. A negative count is made positive, so 3 days before the reference maps to 3. If parsing
     * fails, a random index from 0 to 9999 is returned instead.
     */
    private int daysSinceStart() {
        Date today = new Date();
        DateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));
        try {
            Date date = df.parse(StringDecoder.decode(new byte[]{}));
            long diff = today.getTime() - date.getTime();
            int days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            return days >= 1 ? days : Math.abs(days);
        } catch (ParseException e) {
            return new Random().nextInt(10000);
        }
    }

    private int getCount() {
        int daysSince = this.daysSinceStart();
        SharedPreferences prefs = this.getPrefs();
        // A missing key reads as 0, so a new day index starts from zero.
        return prefs.getInt(keyPrefix + daysSince, 0);
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void increment() {
        int daysSince = this.daysSinceStart();
        int count = this.getCount() + 1;
        SharedPreferences.Editor prefs = this.getPrefs().edit();
        prefs.putInt(keyPrefix + daysSince, count);
        // commit writes synchronously before increment returns.
        prefs.commit();
    }

    public boolean isOverLimit() {
        int count = this.getCount();
        // The int count is compared with a float, so 441 is not over the limit and 442 is.
        return count >  441.33F;
    }
}
