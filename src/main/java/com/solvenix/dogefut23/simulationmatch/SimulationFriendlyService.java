/*
 * Tracks one friendly-match session: the Firestore response document, the match and response
 * listener registrations, the opponent's details, and a MatchListener callback that receives each
 * outcome. attach must run before any send, submit or dismiss call, because those methods call the
 * callback directly. Two flags make sure outcomes fire only once. hasSent is shared by
 * sendInvitation and sendCancel, so at most one of onMatchFound and onCancel is ever delivered.
 * hasResponded limits onOpponentFound to a single call.
 */
package com.solvenix.dogefut23.simulationmatch;

import androidx.annotation.Keep;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.DocumentReference;

import opponent.OpponentInfo;

public class SimulationFriendlyService {

    private com.google.firebase.firestore.DocumentReference responseReference;
    private FriendlyMatchManager.MatchListener callback;
    private ListenerRegistration matchListener;
    private ListenerRegistration responseListener;
    private boolean hasResponded = false;
    private boolean hasSent = false;
    private Integer opponentBadgeId;
    private String opponentName;
    private int pendingCount;
    private InvitationType invitationType;
    private DocumentReference invitationReference;

    SimulationFriendlyService(InvitationType invitationType) {
        this.invitationType = invitationType;
    }

    /**
     * Stops the match listener, which also deletes the response document, and then stops the
     * response listener.
     */
    void stopAllListening() {
        stopMatchListening();
        stopResponseListening();
    }

    public DocumentReference getInvitationReference() {
        return invitationReference;
    }

    public InvitationType getInvitationType() {
        return invitationType;
    }

    public Integer getOpponentBadgeId() {
        return opponentBadgeId;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public DocumentReference getResponseReference() {
        return responseReference;
    }

    /**
     * True only once both a response document and a match listener are set. stopMatchListening
     * clears the listener, so this becomes false afterwards.
     */
    public boolean isActive() {
        return responseReference != null && matchListener != null;
    }

    public boolean isResponded() {
        return hasResponded;
    }

    public void attach(DocumentReference respRef, FriendlyMatchManager.MatchListener callback, int pendingCount) {
        this.responseReference = respRef;
        this.callback = callback;
        this.pendingCount = pendingCount;
    }

    void sendInvitation(String matchId, String uid) {
        if (!hasSent) {
            hasSent = true;
            callback.onMatchFound(matchId, uid);
        }
    }

    public void setOpponent(int badgeId, String name) {
        this.opponentBadgeId = badgeId;
        this.opponentName = name;
    }

    /**
     * Passes uid to onError. Unlike the other outcome methods, it has no once-only guard.
     */
    public void sendResponse(String uid) {
        callback.onError(uid);
    }

    void sendCancel() {
        if (!hasSent) {
            hasSent = true;
            callback.onCancel();
        }
    }

    public void submitResponse(OpponentInfo match) {
        if (!hasResponded) {
            hasResponded = true;
            callback.onOpponentFound(match);
        }
    }

    public void dismiss() {
        callback.onReady();
    }

    public void setInvitationReference(DocumentReference invitationReference) {
        this.invitationReference = invitationReference;
    }

    public void setResponseListener(ListenerRegistration respListener) {
        this.responseListener = respListener;
    }

    public void setMatchListener(ListenerRegistration matchListener) {
        this.matchListener = matchListener;
    }

    /**
     * Removing the registration stops the Firestore snapshot callbacks, and the response document
     * is then deleted. Because responseReference is kept, a later call sends the delete again.
     */
    public void stopMatchListening() {
        if (matchListener != null) {
            matchListener.remove();
            matchListener = null;
        }
        if (responseReference != null) {
            responseReference.delete();
        }
    }

    public void stopResponseListening() {
        if (responseListener != null) {
            responseListener.remove();
        }
    }

    @Keep
    public enum InvitationType {
        RANDOM_PLAYER, INVITED, INVITING
    }
}
