/*
 * Builds MainActivity without setting it up and starts both invitation managers with a fixed uid
 * and team name, collecting each readiness callback into one list. The test expects exactly one
 * false from each manager, in call order, so a manager that answers twice, never, or with true
 * fails it.
 */
package com.solvenix.dogefut23.simulationmatch;

import static org.junit.Assert.assertEquals;

import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.trade.FriendlyInvitationManager;
import invite.LiveMatchMode;

/**
 * Friendly matches and trades start their own Firebase app from invite.FirebaseHelper's options, whose
 * application id is a hidden (empty) string: the real FirebaseOptions refuses it, and both managers answer
 * "not ready" to the screen instead of failing (the hidden strings' stop).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendlyMatchManagerTest {

    @Test
    public void theInvitationManagersAnswerNotReadyWhereTheHiddenAppIdStopsThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        List<Boolean> ready = new ArrayList<>();

        // No looper is idled before the assert, so each manager must call ready::add within its
        // own call for the order to hold.
        new FriendlyMatchManager(activity, new LiveMatchMode()).initFirebase("invitee-uid", "United", ready::add);
        new FriendlyInvitationManager(activity).init("trader-uid", "United", ready::add);

        assertEquals(Arrays.asList(false, false), ready);
    }
}
