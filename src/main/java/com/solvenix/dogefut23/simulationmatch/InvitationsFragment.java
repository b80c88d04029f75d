/*
 * Lists incoming friendly-match invitations from Firestore and shows the user's friend code.
 * setupView sets up the list and starts Firebase setup on the activity's second match manager.
 * Once that reports back, whatever the result, loadInvitations attaches two snapshot listeners:
 * one under the friend-code document and one under the user-token document, each limited to five
 * entries. Both feed one InvitationAdapter, which calls back into bindInvitation to wire each
 * row's accept and reject buttons to the InvitationActions host. onDestroy removes the two
 * registrations.
 */
package com.solvenix.dogefut23.simulationmatch;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseFragment;
import app.activity.PrefsStore;
import app.activity.SingleClickListener;

import com.solvenix.dogefut23.app.MainActivity;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.smoqgames.belvelin23.R;

import invite.LiveMatchMode;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class InvitationsFragment extends BaseFragment {

    private InvitationActions actions;
    private RecyclerView recyclerView;
    private InvitationAdapter adapter;
    /**
     * Null until loadInvitations runs. onDestroy checks for null because the screen can close
     * before Firebase setup finishes.
     */
    private ListenerRegistration friendCodeRegistration;
    private ListenerRegistration tokenRegistration;
    private TextView noInvitationsText;

    /**
     * The init result is ignored, so invitations are queried whether or not setup succeeded.
     */
    private void loadAfterAccountUpdate() {
        final MainActivity mainActivity = (MainActivity) activity;
        final PrefsStore prefsStore = mainActivity.getUserProfile();
        mainActivity.simulationMatchSecond
                .initFirebase(prefsStore.getUserToken(), prefsStore.getSanitizedUserId(),
                        new FriendlyMatchManager.InitCallback() {
                            @Override
                            public void onInitResult(boolean result) {
                                loadInvitations(prefsStore.getUserToken(), mainActivity.simulationMatchSecond.getFirestore());
                            }
                        });
    }

    public static InvitationsFragment newInstance(InvitationActions actions) {
        InvitationsFragment fragment = new InvitationsFragment();
        fragment.actions = actions;
        return fragment;
    }

    /**
     * primary is true for the friend-code query and false for the token query. It is passed along
     * with each list to setInvitations.
     */
    private ListenerRegistration listenForInvitations(Query query, final boolean primary) {
        return query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException e) {
                // On a listener error, a warning is logged and the shown list is left unchanged.
                if (e != null) {
                    Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), e);
                    return;
                }
                // Each snapshot carries the query's full current result, so the list is rebuilt on
                // every event. Each document's reference is kept on its invitation so accept and
                // reject can act on that exact document.
                List<FriendlyInvitation> invitations = new ArrayList<>();
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    FriendlyInvitation invitation = document.toObject(FriendlyInvitation.class);
                    invitation.setReference(document.getReference());
                    invitations.add(invitation);
                }
                adapter.setInvitations(invitations, primary);
                adapter.notifyDataSetChanged();
                // Visibility follows the adapter's total count after this update: zero shows the
                // empty text, and any row hides it.
                noInvitationsText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    // Listens to the five newest invitations stored under the friend code and under the user token.
    private void loadInvitations(String token, FirebaseFirestore firestore) {
        // Both queries read the LiveMatchMode.idKey collection and the same sub-collection name.
        // They differ only in the parent document, friend code versus token, and each is sorted
        // descending and capped at five.
        Query byTo = firestore.collection(LiveMatchMode.idKey).document(actions.getFriendCode()).collection(actions.getInvitationsPath());
        byTo = byTo
                .orderBy(StringDecoder.decode(new byte[]{}), Query.Direction.DESCENDING).limit(5);

        Query byFrom = firestore.collection(LiveMatchMode.idKey).document(token).collection(actions.getInvitationsPath()).orderBy(StringDecoder.decode(new byte[]{}), Query.Direction.DESCENDING).limit(5);
        friendCodeRegistration = listenForInvitations(byTo, true);
        tokenRegistration = listenForInvitations(byFrom, false);
        // The adapter's binder delegates straight back to this fragment's bindInvitation.
        adapter = new InvitationAdapter(activity,
                new InvitationAdapter.InvitationBinder() {
                    @Override
                    public void bindInvitation(final InvitationAdapter.InvitationViewHolder viewHolder, int position, final FriendlyInvitation invitation) {
                        InvitationsFragment.this.bindInvitation(viewHolder, position, invitation);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Captures the row's document reference once, so both click handlers act on the invitation
     * shown in that row. Rejecting calls the host's decline and then deletes the document, after
     * which the snapshot listener delivers a list without it.
     */
    public void bindInvitation(InvitationAdapter.InvitationViewHolder viewHolder, int position, final FriendlyInvitation invitation) {
        viewHolder.setName(invitation.name);
        viewHolder.setBadge(actions.getBadgeDrawable(invitation.badgeId));
        viewHolder.setInviteDate(getContext(), invitation.timestamp);
        final DocumentReference ref = invitation.getReference();
        viewHolder.acceptButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                actions.accept(invitation, ref);
            }
        });
        viewHolder.rejectButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                actions.decline(invitation, ref);
                ref.delete();
            }
        });
        // Rows alternate colours by position: 0, 2, 4 use the even-row colour and 1, 3 the odd-row
        // colour.
        if (position % 2 == 0) {
            viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.ucl_even_row));
        } else {
            viewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.ucl_odd_row));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_invitations, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (friendCodeRegistration != null) {
            friendCodeRegistration.remove();
        }
        if (tokenRegistration != null) {
            tokenRegistration.remove();
        }
    }

    @Override
    public void setupView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadAfterAccountUpdate();
        noInvitationsText = rootView.findViewById(R.id.no_invitations);
        // The friend code is derived from the install id using the activity's random. Character i
        // is shown in the i-th of the six letter views, so the first character goes to letter1.
        String friendCode = ((MainActivity) activity).getUserProfile().getInstallId(((MainActivity) activity).random);
        int[] ids = new int[]{R.id.letter1, R.id.letter2, R.id.letter3, R.id.letter4, R.id.letter5, R.id.letter6};
        for (int i = 0; i < friendCode.length(); i++) {
            ((TextView) rootView.findViewById(ids[i])).setText(String.valueOf(friendCode.charAt(i)));
        }
    }

    /**
     * Implemented by InvitationsTab. The friend code and path shape the queries, and accept and
     * decline receive the row's invitation together with its document reference.
     */
    public interface InvitationActions {
        String getInvitationsPath();

        void decline(FriendlyInvitation invitation, DocumentReference reference);

        Drawable getBadgeDrawable(int badgeId);

        void accept(FriendlyInvitation invitation, DocumentReference reference);

        String getFriendCode();
    }
}
