package com.solvenix.dogefut23.simulationmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulationfirebase.model.MatchResponse;
import invite.LiveMatchMode;
import invite.MatchMode;
import opponent.OpponentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The invited player's side of a friendly match, as MainActivity's live-mode manager runs it. The
 * inviter's side needs the signed-in profile (its badge), which only MainActivity's start makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendlyMatchManagerTest {

    @Test
    public void acceptedInvitationLeavesTheListAndAnswersTheInviterWithTheMatch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MatchMode mode = new LiveMatchMode();
        FriendlyMatchManager manager = new FriendlyMatchManager(activity, mode);
        manager.initFirebase("invitee-uid", "United", result -> assertTrue(result));
        FirebaseFirestore store = manager.getFirestore();

        DocumentReference answerRef = store.collection(mode.getDataKey()).document();
        List<MatchResponse> answers = new ArrayList<>();
        answerRef.addSnapshotListener(activity, (snapshot, error) -> {
            if (snapshot.exists()) answers.add(snapshot.toObject(MatchResponse.class));
        });
        CollectionReference inbox = store.collection(mode.getIdKey()).document("friend-code").collection(mode.getTitleKey());
        List<Integer> listed = new ArrayList<>();
        inbox.addSnapshotListener((snapshot, error) -> listed.add(snapshot.getDocuments().size()));
        FriendlyInvitation invitation = new FriendlyInvitation();
        invitation.responseKey = answerRef.getId();
        invitation.uid = "inviter-uid";
        invitation.name = "Rovers";
        inbox.document(invitation.uid).set(invitation);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) listed.get(listed.size() - 1));

        List<String> shown = new ArrayList<>();
        manager.acceptInvitation(inbox.document(invitation.uid), invitation, new FriendlyMatchManager.MatchListener() {
            public void onCancel() {}
            public void onOpponentFound(OpponentInfo opponent) {}
            public void onReady() {}
            public void onMatchFound(String backgroundKey, String backgroundWeatherType) {}
            public void onError(String msg) { shown.add(msg); }
        });
        // Step until the inviter hears the answer; the next step (creating the match) needs the profile.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 10 && answers.isEmpty(); i++) looper.runOneTask();

        assertEquals(0, (int) listed.get(listed.size() - 1));
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).num);
        assertEquals("invitee-uid", answers.get(0).uid);
        assertNotNull(answers.get(0).matchId);
        assertEquals(activity.getString(com.smoqgames.belvelin23.R.string.connecting_to_second_player, "Rovers"), shown.get(0));
    }
}
