package invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.activity.FunctionsClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.solvenix.dogefut23.simulationmatch.FriendlyInvitation;
import com.solvenix.dogefut23.trading.TradeResp;
import com.solvenix.dogefut23.trading.model.HelloMessage;
import com.solvenix.dogefut23.trading.model.IosMessage;
import com.solvenix.dogefut23.trading.model.TradeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendlyOnlineStoreTest {
    private final Activity inviter = Robolectric.buildActivity(Activity.class).get();
    private final Activity invitee = Robolectric.buildActivity(Activity.class).get();
    private final String room = "room" + System.nanoTime();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void invitationReachesTheInviteeAndTheAnswerReachesTheInviter() {
        FirebaseFirestore inviterStore = FirebaseHelper.getFirestore(inviter);
        FirebaseFirestore inviteeStore = FirebaseHelper.getFirestore(invitee);
        assertSame(inviterStore, inviteeStore);

        List<List<FriendlyInvitation>> shown = new ArrayList<>();
        inviteeStore.collection(room).document("friend-code").collection("invitations")
                .orderBy("timestamp", Query.Direction.DESCENDING).limit(5)
                .addSnapshotListener((snapshot, error) -> {
                    List<FriendlyInvitation> invitations = new ArrayList<>();
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        FriendlyInvitation invitation = document.toObject(FriendlyInvitation.class);
                        invitation.setReference(document.getReference());
                        invitations.add(invitation);
                    }
                    shown.add(invitations);
                });
        DocumentReference sessionRef = inviterStore.collection(room).document();
        List<TradeResponse> answers = new ArrayList<>();
        sessionRef.addSnapshotListener(inviter, (value, error) -> {
            if (value.exists()) answers.add(value.toObject(TradeResponse.class));
        });
        idle();
        assertTrue(shown.get(0).isEmpty());

        FriendlyInvitation invite = new FriendlyInvitation();
        invite.responseKey = sessionRef.getId();
        invite.uid = "inviter-uid";
        invite.name = "Rovers";
        invite.badgeId = 7;
        Task<Void> written = inviterStore.collection(room).document("friend-code").collection("invitations")
                .document(invite.uid).set(invite);
        idle();
        assertTrue(written.isSuccessful());
        FriendlyInvitation received = shown.get(shown.size() - 1).get(0);
        assertEquals(invite, received);
        assertEquals("Rovers", received.name);
        assertEquals(7, received.badgeId);
        assertNotNull(received.timestamp);

        received.getReference().delete();
        TradeResp resp = new TradeResp();
        resp.num = 1;
        resp.matchId = "match-1";
        resp.uid = "invitee-uid";
        inviteeStore.collection(room).document(received.responseKey).set(resp);
        idle();
        assertTrue(shown.get(shown.size() - 1).isEmpty());
        assertEquals(1, answers.size());
        assertEquals("match-1", answers.get(0).matchId);
        assertEquals("invitee-uid", answers.get(0).uid);
    }

    @Test
    public void tradeMessagesArriveOnceEachInTheirOrder() {
        FirebaseFirestore store = FirebaseHelper.getFirestore(inviter);
        List<DocumentChange> added = new ArrayList<>();
        store.collection(room).document("match").collection("invitee-uid")
                .orderBy("timestamp", Query.Direction.ASCENDING)
                .addSnapshotListener((value, error) -> {
                    for (DocumentChange change : value.getDocumentChanges()) {
                        if (change.getType() == DocumentChange.Type.ADDED) added.add(change);
                    }
                });
        HelloMessage hello = new HelloMessage();
        hello.name = "Rovers";
        hello.badgeId = 3;
        hello.wishlist = Arrays.asList(11L, 12L);
        Task<DocumentReference> sent = FirebaseHelper.getFirestore(invitee).collection(room).document("match")
                .collection("invitee-uid").add(hello);
        idle();
        IosMessage wishlist = new IosMessage();
        wishlist.m = Arrays.asList(21, 22);
        FirebaseHelper.getFirestore(invitee).collection(room).document("match").collection("invitee-uid").add(wishlist);
        idle();

        assertTrue(sent.isSuccessful());
        assertEquals(2, added.size());
        DocumentSnapshot first = added.get(0).getDocument();
        assertTrue(first.contains("name"));
        assertEquals(Integer.valueOf(3), first.get("badgeId", Integer.class));
        assertEquals(Arrays.asList(11L, 12L), first.get("wishlist"));
        assertFalse(added.get(1).getDocument().contains("name"));
        assertEquals(Arrays.asList(21L, 22L), added.get(1).getDocument().get("m"));
    }

    @Test
    public void serverCallsFailAsUnavailableForTheCallersFailurePath() {
        FunctionsClient client = new FunctionsClient(FirebaseHelper.getFunctions(inviter));
        Task<Integer> task = client.callInteger("createMatch", new HashMap<>());
        idle();
        assertFalse(task.isSuccessful());
        assertEquals(FirebaseFunctionsException.Code.UNAVAILABLE,
                ((FirebaseFunctionsException) task.getException()).getCode());
        client.logError(task.getException());
    }
}
