package com.solvenix.dogefut23.lighting;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The lightning round: a round that is still running is shown without asking the server again. */
@RunWith(RobolectricTestRunner.class)
public class LightingRoundPresenterTest {

    @Test
    public void aRunningRoundIsReusedWithoutAFetch() {
        LightingRoundPresenter presenter = new LightingRoundPresenter(Robolectric.buildActivity(MainActivity.class).get());
        LightingRoundPresenter.CurrentRound round = new LightingRoundPresenter.CurrentRound();
        round.startTime = SystemClock.elapsedRealtime() / 1000L;
        round.remaining = 600;
        round.packs = new ArrayList<>();
        LightingRoundPresenter.currentRound = round;
        List<LightingRoundPresenter.LightingRoundStatus> statuses = new ArrayList<>();
        presenter.loadStatus(statuses::add);
        assertEquals(1, statuses.size());
        assertEquals(LightingRoundPresenter.LightingRoundStatus.IN_LIGHTING_ROUND, statuses.get(0));
        LightingRoundPresenter.currentRound = null;
    }
}
