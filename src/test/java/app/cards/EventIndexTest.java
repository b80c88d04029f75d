/*
 * Checks that birthday lines parsed by CardParser.parseBirthdays and loaded into an EventIndex are
 * found by day and month alone, whatever their year.
 */
package app.cards;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.activity.CardParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** The birthdays calendar: the players' birthday lines, as the app container loads them, looked up by day and month. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventIndexTest {

    @Test
    public void aBirthdayIsShownOnItsDayAndMonthInEveryYear() throws Exception {
        // day offsets from 29 July 1856: 0 is 29 July, 3 is 1 August, 365 is 29 July 1857
        String lines = "7,0,1,2\n8,3,1,2\n9,365,1,2\n";
        // Each line starts with an id and a day offset. Ids 7 and 9 fall a year apart, yet they
        // must come back together for the same date.
        EventIndex index = new EventIndex(CardParser.parseBirthdays(new ByteArrayInputStream(lines.getBytes())));
        assertEquals(new HashSet<>(Arrays.asList(7, 9)), index.getIdsOnDate(29, 7));
        assertEquals(Collections.singleton(8), index.getIdsOnDate(1, 8));
        // Swapping the arguments finds nothing, so getIdsOnDate takes the day first and the month
        // second.
        assertEquals(Collections.emptySet(), index.getIdsOnDate(7, 29));
        assertEquals(Collections.emptySet(), index.getIdsOnDate(29, 6));
    }
}
