/*
 * Holds the state of one draft match: the opponent, team, manager, Firestore match document and
 * listener registrations, plus the search and result callbacks. Each outbound notification is
 * one-shot. fail and cancel share doneSent, so only the first of them reaches the callback, and
 * sendPlayer fires once. The result is delivered once, by whichever of setFinishInfo or
 * setResultCallback comes second. release removes both listeners and deletes the match document.
 */
package app.drareno;

import android.util.Log;

import com.solvenix.dogefut23.drareno.model.DrareNoPlayer;
import com.solvenix.dogefut23.drareno.model.FinishMatchInfo;

import text2.StringDecoder;

public class DrareNoSession {

    private DrareNoPlayer player;

    public void setSearchListener(com.google.firebase.firestore.ListenerRegistration listener) {
        this.searchListener = listener;
    }

    public void setTeam(TeamData team) {
        this.team = team;
    }

    private Integer managerId;
    private String managerName;
    private FinishMatchInfo finishInfo;
    private boolean resultSent = false;
    private com.google.firebase.firestore.DocumentReference matchRef;
    private com.google.firebase.firestore.ListenerRegistration matchListener;
    private com.google.firebase.firestore.ListenerRegistration searchListener;
    private TeamData team;
    private DrareNoClient.DraftCallbacks callback;
    /**
     * Set by sendPlayer; doneSent is set by fail or cancel, and resultSent by notifyResult.
     */
    private boolean playerSent = false;
    private boolean doneSent = false;
    private String teamName;
    private int teamRating;
    private DrareNoClient.MatchFinishListener resultCallback;

    /**
     * Callers check that resultCallback is set first; a second delivery is only logged.
     */
    private void notifyResult(FinishMatchInfo info) {
        if (!resultSent) {
            resultSent = true;
            resultCallback.onMatchFinished(info);
        } else {
            Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    void release() {
        detachMatch();
        detachSearch();
    }

    public String getManagerName() {
        return managerName;
    }

    public Integer getManagerId() {
        return managerId;
    }

    public com.google.firebase.firestore.DocumentReference getMatchRef() {
        return matchRef;
    }

    public boolean isConnected() {
        // Needs both the document and its live listener.
        return matchRef != null && matchListener != null;
    }

    public boolean hasResult() {
        return finishInfo != null;
    }

    boolean hasPlayer() {
        return player != null;
    }

    /**
     * Must run before fail, cancel, showStatus or sendPlayer, which call the callback without a
     * null check.
     */
    public void attach(com.google.firebase.firestore.DocumentReference matchDoc, DrareNoClient.DraftCallbacks callback) {
        this.matchRef = matchDoc;
        this.callback = callback;
    }

    void fail(String reason) {
        if (!doneSent) {
            doneSent = true;
            callback.onFailure(reason);
        }
    }

    /**
     * If the result listener is already set, the result goes out now; otherwise setResultCallback
     * delivers it later.
     */
    public void setFinishInfo(FinishMatchInfo finishInfo) {
        this.finishInfo = finishInfo;
        if (resultCallback != null) {
            notifyResult(finishInfo);
        }
    }

    public void setManager(int managerId, String managerName) {
        this.managerId = managerId;
        this.managerName = managerName;
    }

    public void setPlayer(DrareNoPlayer player, String teamName, int teamRating) {
        // A null player is ignored, and the previous player, team name and rating stay.
        if (player != null) {
            this.teamName = teamName;
            this.teamRating = teamRating;
            this.player = player;
        }
    }

    public void showStatus(String message) {
        callback.onStatus(message);
    }

    void cancel() {
        if (!doneSent) {
            doneSent = true;
            callback.onVersionOutdated();
        }
    }

    public void sendPlayer() {
        // Later calls do nothing, even if the player has changed.
        if (!playerSent) {
            playerSent = true;
            callback.onOpponentReady(player, teamName, team);
        }
    }

    void setResultCallback(DrareNoClient.MatchFinishListener callback) {
        this.resultCallback = callback;
        if (hasResult()) {
            notifyResult(finishInfo);
        }
    }

    public void setMatchListener(com.google.firebase.firestore.ListenerRegistration listener) {
        this.matchListener = listener;
    }

    public void detachMatch() {
        if (matchListener != null) {
            matchListener.remove();
            matchListener = null;
        }
        if (matchRef != null) {
            // Deletes the Firestore match document itself, not just the listener; the reference is
            // kept.
            matchRef.delete();
        }
    }

    public void detachSearch() {
        if (searchListener != null) {
            // Unlike detachMatch, the registration is not cleared after removal.
            searchListener.remove();
        }
    }
}
