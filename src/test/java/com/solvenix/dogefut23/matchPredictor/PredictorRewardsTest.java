/*
 * Three checks of the match predictor: the reward table for a group's size, the results screen
 * sending the picks only after its leaderboard has loaded, and a played but unpicked match showing
 * as missed. The second test's host records each index it is asked to send and keeps each loadData
 * callback, so the test decides when and how the load ends.
 */
package com.solvenix.dogefut23.matchPredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.packs.CollectionStats;
import app.packs.PackType;
import app.predictor.PredictorApi;
import app.predictor.PredictorLeaderboard;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import predictor.LeaderboardLoader;
import predictor.WinnersFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PredictorRewardsTest {

    @Test
    public void aGroupOfEightRewardsAPerfectRoundDownToFourMisses() {
        // For a group of eight, rewards start at 5 correct. 8 correct gives PLUS_93, 5 gives
        // PLUS_90, and 4 gives no reward.
        assertEquals(5, PredictorRewards.getStartRound(8));
        assertEquals(PackType.PLUS_93, PredictorRewards.getRewardAt(8, 8));
        assertEquals(PackType.PLUS_90, PredictorRewards.getRewardAt(5, 8));
        assertNull(PredictorRewards.getRewardAt(4, 8));
        assertEquals(4, PredictorRewards.getStartRound(5)); // 4 to 7 matches: two tiers
    }

    /**
     * The group's results screen asks for the picks' score (which grants a pack, in MyWinnersTab) only once
     * the leaderboard is in, at the host's points: nothing while it loads or when it fails. The host stands
     * for MyWinnersTab, which needs the AppContainer: a group of eight with picks, whose data comes late.
     */
    @Test
    public void theResultsScreenSendsThePicksOnlyOnceItsDataHasLoaded() {
        List<Integer> sentAt = new ArrayList<>();
        List<LeaderboardLoader.Callback> loads = new ArrayList<>();
        WinnersFragment.WinnersHost group = new WinnersFragment.WinnersHost() {
            public String getTitle() { return "Group"; }
            // The host answers at once with a score of 6, which the screen later shows in info.
            public void sendWinners(int i, PredictorApi.NumberCallback callback) { sentAt.add(i); callback.onResult(6); }
            public boolean hasWinners() { return true; }
            // The host's points come to getStartRound(8), which is 5; sendWinners receives this
            // value.
            public int getPoints() { return PredictorRewards.getStartRound(8); }
            public CollectionStats getPrediction(int i) { return null; }
            public void openWinnersEditor() { }
            public void loadData(LeaderboardLoader.Callback callback) { loads.add(callback); }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = WinnersFragment.newInstance(group);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Once attached, the screen has asked for its data once, but nothing has been sent yet.
        assertEquals(0, sentAt.size());

        // A null leaderboard stands for a failed load: the error text is shown and the picks are
        // not sent.
        loads.get(0).onLoaded(null);
        assertEquals(0, sentAt.size());
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.error_text).getVisibility());

        // The leaderboard's list then needs a MainActivity, which cannot start here (AppContainer): the
        // call stops there, after the picks have been sent.
        PredictorLeaderboard board = new PredictorLeaderboard();
        // An empty item list is enough for a successful load.
        board.items = new ArrayList<>();
        // assertThrows catches the exception, so the checks below still run on the screen's state.
        assertThrows(ClassCastException.class, () -> loads.get(0).onLoaded(board));
        // The picks are sent exactly once, with the host's 5 points.
        assertEquals(List.of(5), sentAt);
        // The score of 6 returned through the callback is shown in info.
        assertEquals("6", ((TextView) screen.requireView().findViewById(R.id.info)).getText().toString());
    }

    /** A played match that the user never picked shows as missed; its null pick once threw while binding. */
    @Test
    public void aPlayedMatchLeftUnpickedShowsAsMissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WhoWinMatch match = new WhoWinMatch(1, "Left", 2, "Right");
        // Setting the real winner marks the match as played, and no pick is set, so the pick stays
        // null.
        match.realWinnerOnLeft = 1;
        MatchPredictorAdapter adapter = new MatchPredictorAdapter(false, List.of(match), activity, null);
        // The FrameLayout serves only as the parent to inflate the row into, with view type 0.
        MatchPredictorAdapter.MatchViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(row, 0);
        // The missed icon shows and the guessed icon is hidden.
        assertEquals(View.VISIBLE, row.matchNotGuessedIcon.getVisibility());
        assertEquals(View.GONE, row.matchGuessedIcon.getVisibility());
    }
}
