/*
 * Drives InvitationAdapter from a Firestore snapshot listener on the default Firebase app. A sent
 * invitation is set on the adapter directly, and a received one arrives by writing a document. The
 * adapter must then list both, newest first. Idling the main looper lets the listener's callbacks
 * run. Deleting the document fires the listener again with an empty inbox, which must leave only
 * the sent invitation.
 */
package com.solvenix.dogefut23.simulationmatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The inbox is a collection of the default app's Firestore (the app's own inbox path is hidden). */
@RunWith(RobolectricTestRunner.class)
public class InvitationAdapterTest {

    @Test
    public void receivedInvitationIsListedWithTheSentOnesNewestFirstAndLeavesWhenAnswered() {
        Activity invitee = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionReference inbox = FirebaseFirestore.getInstance(FirebaseApp.getInstance())
                .collection("users" + System.nanoTime()).document("friend-code").collection("invitations");
        List<String> shown = new ArrayList<>();
        InvitationAdapter adapter = new InvitationAdapter(invitee, (holder, position, invitation) -> shown.add(invitation.name));
        inbox.addSnapshotListener((snapshot, error) -> {
            List<FriendlyInvitation> received = new ArrayList<>();
            for (DocumentSnapshot document : snapshot.getDocuments()) {
                FriendlyInvitation invitation = document.toObject(FriendlyInvitation.class);
                // Each received invitation is given the reference of the document it came from.
                invitation.setReference(document.getReference());
                received.add(invitation);
            }
            // The flag marks this list as the received one; the sent list below passes false, and
            // the final count of 1 shows that replacing one list leaves the other in place.
            adapter.setInvitations(received, true);
        });
        FriendlyInvitation sent = new FriendlyInvitation();
        sent.name = "United";
        sent.responseKey = "older";
        // A timestamp one second after the epoch, so the received invitation written below is the
        // newer one and must be listed first.
        sent.timestamp = new Date(1000);
        adapter.setInvitations(Collections.singletonList(sent), false);

        FriendlyInvitation invite = new FriendlyInvitation();
        invite.uid = "rovers-uid";
        invite.name = "Rovers";
        invite.responseKey = "newer";
        inbox.document(invite.uid).set(invite);
        // Runs the snapshot callback for the write before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = new RecyclerView(invitee);
        list.setLayoutManager(new LinearLayoutManager(invitee));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding each position by hand runs the bind callback, which appends names to shown
            // in list order.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(list, 0), i);
        }
        assertEquals(Arrays.asList("Rovers", "United"), shown);

        inbox.document(invite.uid).delete();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the sent "United" invitation remains once the received document is gone.
        assertEquals(1, adapter.getItemCount());
    }
}
