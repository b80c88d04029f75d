/*
 * Holds the state of one friendly-match invitation: its type, timeout, match and user ids, the
 * Firestore invitation and room documents, and the two listener registrations on them. setup
 * supplies the room, the callback and the timeout. It must run before any notify or join method,
 * since those call the callback without a null check. notifyJoined and notifyCancelled share the
 * joined flag, so whichever runs first reports and the other is then ignored. The remove methods
 * detach the registrations and delete the room document.
 */
package app.trade;

import com.solvenix.dogefut23.simulationmatch.SimulationFriendlyService;
import com.solvenix.dogefut23.trading.model.HelloMessage;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;

public class FriendlyMatchSession {
    private SimulationFriendlyService.InvitationType invitationType;
    private int timeout;
    private boolean joined = false;
    private String matchId;
    private String userId;
    private FriendlyInvitationManager.InvitationListener callback;
    private com.google.firebase.firestore.DocumentReference invitationRef;
    private com.google.firebase.firestore.DocumentReference roomRef;
    private com.google.firebase.firestore.ListenerRegistration roomListener;
    private com.google.firebase.firestore.ListenerRegistration inviteListener;

    FriendlyMatchSession(SimulationFriendlyService.InvitationType invitationType) {
        this.invitationType = invitationType;
    }

    public DocumentReference getInvitationRef() {
        return invitationRef;
    }

    public SimulationFriendlyService.InvitationType getInvitationType() {
        return invitationType;
    }

    public int getTimeout() {
        return timeout;
    }

    public DocumentReference getRoomRef() {
        return roomRef;
    }

    public String getMatchId() {
        return matchId;
    }

    public boolean hasInviteListener() {
        return inviteListener != null;
    }

    /**
     * True only when both the room document and its registration are set.
     */
    public boolean hasRoomListener() {
        return roomRef != null && roomListener != null;
    }

    public void setup(DocumentReference roomRef, FriendlyInvitationManager.InvitationListener invitationListener, int secs) {
        this.roomRef = roomRef;
        this.callback = invitationListener;
        this.timeout = secs;
    }

    /**
     * Forwards to the callback's onError at most once; after either this or notifyCancelled has
     * run, both become no-ops.
     */
    void notifyJoined(String currentUserId, String opponentId) {
        if (!joined) {
            joined = true;
            callback.onError(currentUserId, opponentId);
        }
    }

    public void notifyMessage(HelloMessage message) {
        if (message != null) {
            callback.onHello(message);
        }
    }

    /**
     * Unlike notifyMessage, this passes the text on even when it is null.
     */
    public void notifyRejected(String message) {
        this.callback.onMessage(message);
    }

    void notifyCancelled() {
        if (!joined) {
            joined = true;
            callback.onDone();
        }
    }

    /**
     * Does not set joined, so a later notifyJoined or notifyCancelled still reports.
     */
    public void join(String currentUserId, String matchId) {
        this.matchId = matchId;
        this.userId = currentUserId;
        this.callback.onPartnerFound(currentUserId);
    }

    public void setInvitationRef(DocumentReference invitationRef) {
        this.invitationRef = invitationRef;
    }

    public void setRoomListener(ListenerRegistration roomListener) {
        this.roomListener = roomListener;
    }

    public void setInviteListener(ListenerRegistration inviteListener) {
        this.inviteListener = inviteListener;
    }

    /**
     * The registration is nulled so a second call skips it, but roomRef is kept, so the room
     * document delete is issued again on each call.
     */
    public void removeRoomListeners() {
        if (roomListener != null) {
            roomListener.remove();
            roomListener = null;
        }
        if (roomRef != null) {
            roomRef.delete();
        }
    }

    public void removeInviteListener() {
        if (inviteListener != null) {
            inviteListener.remove();
            inviteListener = null;
        }
    }

    void removeAllListeners() {
        removeRoomListeners();
        removeInviteListener();
    }
}
