/*
 * Holds the state of one champions search as it moves from queue to match to result. The caller
 * binds the queue entry and the view listener, then records the server's match assignment, the
 * opponent with its seed, and finally the result. reset detaches both Firestore listeners and
 * deletes the queue entry.
 */
package app.champions.draft;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;

import app.draft.Lineup;
import matchinfo.MatchResult;
import opponent.OpponentInfo;

/**
 * One FUT champions search and match: the queue entry and its listener, the match the server
 * assigned (matchId, num), the opponent, and the result. The search screen hears each outcome once;
 * the result reaches the listener that startDraft sets, whichever of the two comes first. startDraft
 * also hands over the user's lineup, in which the user's events find their players.
 */
public class Match {
    private DocumentReference session;
    private DraftMatchmaker.DraftViewListener listener;
    private ListenerRegistration searchListener;
    private ListenerRegistration matchListener;
    private Integer num;
    private String matchId;
    private OpponentInfo opponent;
    private int seed;
    /**
     * Set by the first of showError, showFinishPrevious, showOutdatedVersion and showStart, so
     * every later one of them is ignored. showMessage always reaches the listener.
     */
    private boolean done;
    private MatchResult result;
    private DraftMatchmaker.MatchResultListener resultListener;
    private boolean resultSent;
    private Lineup lineup;

    public void bindQueue(DocumentReference queueRef, DraftMatchmaker.DraftViewListener listener) {
        this.session = queueRef;
        this.listener = listener;
    }

    public DocumentReference getSession() {
        return session;
    }

    /**
     * Both the entry and its listener must be present. hideLoading clears the listener, so this
     * turns false even though session still refers to the deleted entry.
     */
    public boolean isQueued() {
        return session != null && searchListener != null;
    }

    public void trackSearch(ListenerRegistration listener) {
        this.searchListener = listener;
    }

    public void trackMatch(ListenerRegistration listener) {
        this.matchListener = listener;
    }

    public void showMessage(String message) {
        listener.onMessage(message);
    }

    public void showError(String message) {
        if (!done) {
            done = true;
            listener.onOpponentMessage(message);
        }
    }

    public void showFinishPrevious() {
        if (!done) {
            done = true;
            listener.onMatchEnded();
        }
    }

    public void showOutdatedVersion() {
        if (!done) {
            done = true;
            listener.onReset();
        }
    }

    /** Stops listening to the queue and removes the queue entry. */
    public void hideLoading() {
        // The listener is removed before the entry is deleted, and nulled so that a second call
        // does not remove it again and the match no longer counts as queued.
        if (searchListener != null) {
            searchListener.remove();
            searchListener = null;
        }
        if (session != null) {
            session.delete();
        }
    }

    /** Stops listening to the match. */
    public void showRetry() {
        if (matchListener != null) {
            matchListener.remove();
            matchListener = null;
        }
    }

    public void reset() {
        hideLoading();
        showRetry();
    }

    public void assignMatch(int num, String matchId) {
        this.num = num;
        this.matchId = matchId;
    }

    public Integer getNum() {
        return num;
    }

    public String getMatchId() {
        return matchId;
    }

    /**
     * The match counts as started once showOpponent has stored an opponent, before the screen is
     * told through showStart.
     */
    public boolean isMatchStarted() {
        return opponent != null;
    }

    public void showOpponent(OpponentInfo opponent, int seed) {
        // The seed is also written into the opponent, so the one handed to the screen carries it.
        opponent.seed = seed;
        this.opponent = opponent;
        this.seed = seed;
    }

    public int getSeedValue() {
        return seed;
    }

    public void showStart() {
        if (!done) {
            done = true;
            listener.onOpponentInfo(opponent);
        }
    }

    public boolean isFinished() {
        return result != null;
    }

    public void showResult(MatchResult result) {
        this.result = result;
        sendResult();
    }

    public void startDraft(Lineup lineup, DraftMatchmaker.MatchResultListener resultListener) {
        this.lineup = lineup;
        this.resultListener = resultListener;
        sendResult();
    }

    /** The lineup that the user sent, whose card ids the server echoes in the user's events. */
    public Lineup getLineup() {
        return lineup;
    }

    /**
     * Runs from both showResult and startDraft, so the second of the two delivers the result.
     * resultSent keeps a repeated call from delivering it again.
     */
    private void sendResult() {
        if (result != null && resultListener != null && !resultSent) {
            resultSent = true;
            resultListener.onMatchResult(result);
        }
    }
}
