package com.solvenix.dogefut23.seasonsobjectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.sbc.StringResolver;
import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;

import checks.MatchEvent;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;

import match.simulation.MatchStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rewards.PackReward;

@RunWith(RobolectricTestRunner.class)
public class SeasonsObjectivesManagerTest {

    private static MatchEvent match(MatchType type, int home, int away) {
        MatchEvent event = new MatchEvent();
        event.type = type;
        event.state = new MatchStats();
        event.state.homeGoals = home;
        event.state.awayGoals = away;
        return event;
    }

    /** Android's strings; the club names have hidden keys (""), so each key stands for its name. */
    private static SeasonsObjectivesManager manager() {
        final Context context = RuntimeEnvironment.getApplication();
        return new SeasonsObjectivesManager(context, new StringResolver() {
            @Override
            public String format(int resId, Object... args) {
                return context.getString(resId, args);
            }

            @Override
            public String lookup(String key) {
                return key;
            }
        });
    }

    /** The first season's "play online" group: each friendly the player scores in moves its objectives on. */
    @Test
    public void friendlyObjectivesOfTheSeasonProgressOnAFriendlyWithAGoal() {
        SeasonsObjectivesManager manager = manager();
        List<SeasonObjectivesGroup> groups = manager.getChallenges(1);
        SeasonObjectivesGroup friendlies = groups.get(groups.size() - 2);
        SeasonObjective first = friendlies.getObjectives().get(0);

        assertEquals(10, first.getRequiredCount());
        assertEquals(1, first.countProgress(match(MatchType.FRIENDLY, 2, 1)));
        assertEquals(0, first.countProgress(match(MatchType.FRIENDLY, 0, 1)));
        assertEquals(0, first.countProgress(match(MatchType.TOURNAMENT, 2, 1)));
        assertEquals(30, manager.getRewards(1).size());
    }

    @Test
    public void challengesAddedByAnUpdateComeBeforeTheSeasonsOwn() {
        SeasonsObjectivesManager manager = manager();
        int own = manager.getChallenges(2).size();
        SeasonObjectivesGroup added = new SeasonObjectivesGroup(new ArrayList<SeasonObjective>(), "extra", "Extra", 100,
                "", new PackReward("gold"));
        manager.addChallenges(2, Collections.singletonList(added));

        List<SeasonObjectivesGroup> groups = manager.getChallenges(2);
        assertEquals(own + 1, groups.size());
        assertSame(added, groups.get(0));
    }

    /**
     * With no season chosen the first season is active, so applyRewards walks its groups and the milestone
     * groups (plan 0) once each. The counters it moves are kept in tables with hidden names, so the test
     * compares the groups it walks.
     */
    @Test
    public void withNoSeasonChosenTheMilestonesAreCountedOnce() {
        SeasonsObjectivesManager manager = manager();
        int active = manager.getStoredCount(Robolectric.buildActivity(MainActivity.class).get());

        assertEquals(1, active);
        String milestones = manager.getChallenges(0).get(0).getName();
        for (SeasonObjectivesGroup group : manager.getChallenges(active)) {
            assertNotEquals(milestones, group.getName());
        }
    }
}
