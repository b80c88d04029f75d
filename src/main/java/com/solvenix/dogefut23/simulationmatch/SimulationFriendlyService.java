package com.solvenix.dogefut23.simulationmatch;

import androidx.annotation.Keep;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.g_2;

import friendly.FriendlyMatchData;

public class SimulationFriendlyService {

    private com.google.firebase.firestore.g_2 responseReference;
    private FriendlyMatchManager.MatchListener callback;
    private ListenerRegistration matchListener;
    private ListenerRegistration responseListener;
    private boolean hasResponded = false;
    private boolean hasSent = false;
    private Integer opponentBadgeId;
    private String opponentName;
    private int pendingCount;
    private InvitationType invitationType;
    private g_2 invitationReference;

    SimulationFriendlyService(InvitationType invitationType) {
        this.invitationType = invitationType;
    }

    void stopAllListening() {
        stopMatchListening();
        stopResponseListening();
    }

    public g_2 getInvitationReference() {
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

    public g_2 getResponseReference() {
        return responseReference;
    }

    public boolean isActive() {
        return responseReference != null && matchListener != null;
    }

    public boolean isResponded() {
        return hasResponded;
    }

    public void attach(g_2 respRef, FriendlyMatchManager.MatchListener callback, int pendingCount) {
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

    public void sendResponse(String uid) {
        callback.onError(uid);
    }

    void sendCancel() {
        if (!hasSent) {
            hasSent = true;
            callback.onCancel();
        }
    }

    public void submitResponse(FriendlyMatchData match) {
        if (!hasResponded) {
            hasResponded = true;
            callback.onOpponentFound(match);
        }
    }

    public void dismiss() {
        callback.onReady();
    }

    public void setInvitationReference(g_2 invitationReference) {
        this.invitationReference = invitationReference;
    }

    public void setResponseListener(ListenerRegistration respListener) {
        this.responseListener = respListener;
    }

    public void setMatchListener(ListenerRegistration matchListener) {
        this.matchListener = matchListener;
    }

    public void stopMatchListening() {
        if (matchListener != null) {
            matchListener.remove();
            matchListener = null;
        }
        if (responseReference != null) {
            responseReference.g();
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
