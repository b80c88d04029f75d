/*
 * Checks that DailyObjectivesDao gives each of days 1 to 30 three objectives with three different
 * titles, and that asking twice for a day returns the same list. It also checks that an objective
 * titled with the daily SBC string counts one step of progress for a LineupEvent. The Robolectric
 * application's Context feeds both the DAO, through AndroidStringResolver, and the test's own
 * getString, so titles are compared as the same resolved text.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import app.sbc.AndroidStringResolver;
import app.seasons.SeasonObjective;

import checks.LineupEvent;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DailyObjectivesDaoTest {

    /** Each day has three objectives of different kinds, the same all day; the SBC one counts finished SBCs. */
    @Test
    public void aDayHasThreeDifferentObjectivesTheSameAllDay() {
        Context context = RuntimeEnvironment.getApplication();
        DailyObjectivesDao dao = new DailyObjectivesDao(new AndroidStringResolver(context));
        String sbcName = context.getString(R.string.season_daily_sbc_name);
        SeasonObjective sbcObjective = null;
        for (int day = 1; day <= 30; day++) {
            List<SeasonObjective> objectives = dao.getOneDailyRewards(day);
            // A second call for the same day; comparing descriptions index by index shows the
            // day's list does not change between calls.
            List<SeasonObjective> again = dao.getOneDailyRewards(day);
            Set<String> kinds = new HashSet<>();
            for (int i = 0; i < objectives.size(); i++) {
                SeasonObjective objective = objectives.get(i);
                // Titles stand for kinds here, so a set of size 3 at the end of the day means no
                // title repeats within it.
                kinds.add(objective.getTitleKey());
                assertEquals(objective.getDescriptionKey(), again.get(i).getDescriptionKey());
                if (objective.getTitleKey().equals(sbcName)) {
                    // Keeps the last SBC objective seen over all 30 days; only one day needs to
                    // offer it for the final checks to run.
                    sbcObjective = objective;
                }
            }
            assertEquals(3, objectives.size());
            assertEquals(3, kinds.size());
        }
        assertNotNull(sbcObjective);
        // A single fresh LineupEvent must add exactly one to the SBC objective's progress.
        assertEquals(1, sbcObjective.countProgress(new LineupEvent()));
    }
}
