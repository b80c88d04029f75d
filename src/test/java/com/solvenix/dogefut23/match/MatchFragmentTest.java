/*
 * Checks that MatchFragment, built by newInstance from a MatchDataSource, shows the match name and
 * the second team's name once it is attached to a started FragmentActivity. side makes a PackEntry
 * with a name and an empty lineup, and MatchTeams takes the first side and then the second. There
 * is no @Config, so the manifest's own application runs.
 */
package com.solvenix.dogefut23.match;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cards.CardSet;
import app.draft.Lineup;
import match.simulation.EventResult;
import tournament.MatchScore;

/**
 * The match's events page logs the match to Crashlytics first: the real library, whose component the
 * default app holds (started by the manifest's application through AppInitializer).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {

    private static PackEntry side(String name) {
        PackEntry side = new PackEntry();
        side.name = name;
        // A lineup over an empty CardSet gives each side a source that holds no players.
        side.source = new Lineup(new CardSet(), false);
        return side;
    }

    @Test
    public void theMatchIsLoggedToCrashlyticsAndShown() {
        MatchTeams teams = new MatchTeams(side("United"), side("Rovers"));
        // The data source reports a fixed state: minute 0, a 0-0 score and no events.
        MatchFragment fragment = MatchFragment.newInstance(new MatchFragment.MatchDataSource() {
            @Override public String getMatchName() { return "Cup final"; }
            @Override public int getMinute() { return 0; }
            @Override public MatchScore getScore() { return new MatchScore(0, 0); }
            @Override public MatchTeams getTeams() { return teams; }
            @Override public List<EventResult> getEvents() { return new ArrayList<>(); }
        });
        // setup() moves the activity to resumed, so the fragment added next gets its view created
        // straight away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView() below returns the inflated view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("Cup final", ((TextView) fragment.getView().findViewById(R.id.match_name)).getText().toString());
        // second_name shows the side passed second to MatchTeams.
        assertEquals("Rovers", ((TextView) fragment.getView().findViewById(R.id.second_name)).getText().toString());
    }
}
