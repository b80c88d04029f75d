/*
 * Checks that a four-team group ranks its standings by points, then goal difference, then the
 * result between two teams that are still level. play builds the group and writes scores[i] into
 * getMatch(i) as home goals then away goals. table turns the standings into short name plus
 * points, so a whole table compares in one assertion.
 */
package com.solvenix.dogefut23.championsleague;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupTest {

    private static Group play(int[][] scores) {
        // ids chosen so that the plain order by id puts each tied pair the wrong way round
        Group group = new Group(Arrays.asList(new Team("A", "Alpha", 2), new Team("B", "Beta", 1),
                new Team("C", "Gamma", 4), new Team("D", "Delta", 3)));
        // Four teams each play the other three once, which gives six fixtures and six score pairs.
        for (int i = 0; i < 6; i++) {
            group.getMatch(i).setResult(scores[i][0], scores[i][1], Collections.emptyList(), false);
        }
        return group;
    }

    private static List<String> table(Group group) {
        List<String> rows = new ArrayList<>();
        for (GroupEntry e : group.getStandings()) {
            rows.add(e.team.shortName + e.points);
        }
        return rows;
    }

    @Test
    public void groupPlayedToItsTableByPointsThenGoalDifference() {
        // fixtures: A-B, C-D, D-B, C-A, B-C, D-A
        Group group = play(new int[][]{{2, 0}, {2, 0}, {1, 1}, {1, 1}, {1, 0}, {0, 1}});
        // Trace: A wins 2-0, draws 1-1 and wins 1-0 away for 7 points. C and B both have 4 points,
        // but C's goals are 3 for and 2 against (+1) and B's are 2 for and 3 against (-1), so C
        // ranks above B. D has 1 point.
        assertEquals(Arrays.asList("A7", "C4", "B4", "D1"), table(group));
        // The third fixture, D-B, reports stage 1.
        assertEquals(0, group.getMatch(2).getStage() - 1);
        // B-C ended 1-0 to the home side, B, which is index 1 of the group's team list.
        assertEquals(group.getTeams().get(1), group.getMatch(4).getWinner());
    }

    @Test
    public void teamsLevelOnEverythingAreRankedByTheirOwnMatch() {
        // A and B end level at 6 points with 2 for and 1 against, and C and D level at 3 points
        // with 1 for and 2 against. A beat B and C beat D, so each pair is ordered by its own
        // match and not by id.
        Group group = play(new int[][]{{1, 0}, {1, 0}, {0, 1}, {0, 1}, {1, 0}, {1, 0}});
        assertEquals(Arrays.asList("A6", "B6", "C3", "D3"), table(group));
    }
}
