/*
 * Checks that UclController answers the reward-ladder questions from a ScoresManager whose
 * tournament state is written straight into its fields. cupAfterGroups builds eight groups of
 * four, plays all six matches of each 1-0 to the home side, and draws each group's second and
 * third team into the round of sixteen. It leaves the quarter-finals empty, takes the semi-finals
 * from the caller and sets the user's team id. One controller is built for the user as team 1 and
 * one as team 2.
 */
package com.solvenix.dogefut23.championsleague;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The World Cup's end-of-cup questions that WorldCupMenuFragment ranks the reward by (tier 6 down to 0).
 * The cup's group and seed tables are empty in the sources, so ScoresManager's constructor cannot build
 * the groups: the test gives it a played tournament in its own fields and asks through UclController.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UclControllerTest {

    private static ScoresManager cupAfterGroups(int userTeamId, List<Match> semiFinals) throws Exception {
        // allocateInstance creates a ScoresManager without running any constructor, so every field
        // keeps its default until the setField calls below give it a value.
        java.lang.reflect.Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        ScoresManager scores = (ScoresManager) ((sun.misc.Unsafe) f.get(null)).allocateInstance(ScoresManager.class);
        List<Group> groups = new ArrayList<>();
        List<Match> roundOfSixteen = new ArrayList<>();
        for (int g = 0; g < 8; g++) {
            List<Team> teams = new ArrayList<>();
            for (int t = 1; t <= 4; t++) {
                // Ids run 1 to 32, and group g holds ids 4g+1 to 4g+4; for example, group 0 holds
                // 1 to 4.
                teams.add(new Team("T" + (g * 4 + t), "Team", g * 4 + t));
            }
            Group group = new Group(teams);
            for (int m = 0; m < 6; m++) {
                // Every fixture ends 1-0 to the home side, so the standings depend only on Group's
                // fixture order.
                group.getMatch(m).setResult(1, 0, Collections.emptyList(), false);
            }
            groups.add(group);
            // team 1 (group 0) goes out: the knockouts are drawn without it
            roundOfSixteen.add(new Match(teams.get(1), teams.get(2)));
        }
        // The names must match ScoresManager's own field names, because setField fails if a field
        // is not found.
        ReflectionHelpers.setField(scores, "userTeamId", userTeamId);
        ReflectionHelpers.setField(scores, "groups", groups);
        ReflectionHelpers.setField(scores, "roundOfSixteen", roundOfSixteen);
        ReflectionHelpers.setField(scores, "quarterFinals", new ArrayList<Match>());
        ReflectionHelpers.setField(scores, "semiFinals", semiFinals);
        return scores;
    }

    @Test
    public void aGroupStageExitRanksAsAGroupStageExitAndASemiFinalAsASemiFinal() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The user is team 1, which appears in no knockout match, so the controller sees a team
        // knocked out in the group stage.
        UclController out = new UclController(activity, cupAfterGroups(1, new ArrayList<>()), null);
        // the knockouts are drawn (the bracket shows, knockout draws go to extra time)
        assertTrue(out.isEliminated());
        // every question of the reward ladder says no: tier 0
        assertFalse(out.isGroupQualified() || out.isRoundOfSixteen() || out.isQuarterStage()
                || out.isGroupStageOver() || out.isKnockoutReady() || out.isFinished());

        // Team 2 was drawn into the round of sixteen and now reaches a semi-final, while the
        // quarter-final list stays empty.
        Match semi = new Match(new Team("T2", "Team", 2), new Team("T6", "Team", 6));
        UclController semiFinalist = new UclController(activity, cupAfterGroups(2, Arrays.asList(semi)), null);
        // Reaching the semi-final answers yes to isGroupStageOver, while the questions for the
        // earlier stages still answer no.
        assertTrue(semiFinalist.isGroupStageOver());
        assertFalse(semiFinalist.isGroupQualified() || semiFinalist.isRoundOfSixteen() || semiFinalist.isQuarterStage());
    }
}
