/*
 * Checks that loadStatus judges the round held in the static currentRound. A round started 700
 * seconds ago with 600 seconds to run has ended and is asked for again, which here reports
 * NO_NETWORK. A round started 10 seconds ago is still running and is reported as IN_LIGHTING_ROUND
 * with no request.
 */
package com.solvenix.dogefut23.lighting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.solvenix.dogefut23.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.PrefsStore;

/**
 * The lightning round: a round that has ended is asked for again through LightingRoundApi (the game's
 * functions, which the stand-in never answers: no network shown); a round still running is shown without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class LightingRoundPresenterTest {

    @After
    public void forgetTheRound() {
        // currentRound is static and outlives each test, so it is cleared to keep a round from
        // reaching later tests.
        LightingRoundPresenter.currentRound = null;
    }

    private static LightingRoundPresenter.CurrentRound roundStartedSecondsAgo(long seconds) {
        LightingRoundPresenter.CurrentRound round = new LightingRoundPresenter.CurrentRound();
        // startTime counts seconds of elapsedRealtime, so subtracting seconds moves the start into
        // the past on the same clock.
        round.startTime = SystemClock.elapsedRealtime() / 1000L - seconds;
        // With 600 seconds to run, a start 700 seconds ago has ended and a start 10 seconds ago
        // has not.
        round.remaining = 600;
        round.packs = new ArrayList<>();
        return round;
    }

    @Test
    public void anEndedRoundIsFetchedAgainAndARunningOneIsReused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // the profile that onCreate takes from AppContainer.getPreferences(); the API reads the user token from it
        ReflectionHelpers.setField(activity, "preferences", new PrefsStore(activity));
        LightingRoundPresenter presenter = new LightingRoundPresenter(activity);
        List<LightingRoundPresenter.LightingRoundStatus> statuses = new ArrayList<>();

        LightingRoundPresenter.currentRound = roundStartedSecondsAgo(700);
        presenter.loadStatus(statuses::add);
        // Running the main looper's queued work delivers this call's status before the round is
        // replaced.
        shadowOf(Looper.getMainLooper()).idle();

        LightingRoundPresenter.currentRound = roundStartedSecondsAgo(10);
        presenter.loadStatus(statuses::add);
        shadowOf(Looper.getMainLooper()).idle();

        // Each call's work is drained before the next call, so the statuses arrive in call order.
        assertEquals(Arrays.asList(LightingRoundPresenter.LightingRoundStatus.NO_NETWORK,
                LightingRoundPresenter.LightingRoundStatus.IN_LIGHTING_ROUND), statuses);
    }
}
