/*
 * Coordinates a two-player friendly match over Firestore and callable cloud functions. init must
 * run first to create the Firestore and functions clients; then one of startRandomMatch,
 * acceptInvitation or sendInvitation builds a new session, writes an invitation document and waits
 * on it through listenForResponse. When a response names the partner and match id, the session
 * joins and sendHello writes into the opponent's sub-collection under the match, while
 * listenForWishlist reads the local user's sub-collection and routes hello messages to the session
 * and other messages to a callback. The session field is shared by all these paths, so most
 * methods that read it need a start method called first; cancelSession and notifyCancelled remove
 * its listeners.
 */
package app.trade;

import android.util.Log;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulationmatch.FriendlyInvitation;
import com.solvenix.dogefut23.simulationmatch.SimulationFriendlyService;
import com.solvenix.dogefut23.trading.TradeResp;
import com.solvenix.dogefut23.trading.model.HelloMessage;
import com.solvenix.dogefut23.trading.model.IosMessage;
import com.solvenix.dogefut23.trading.model.TradeResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.smoqgames.belvelin23.R;

import app.activity.FunctionsClient;
import invite.FirebaseHelper;
import invite.LiveMatchMode;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendlyInvitationManager {
    private String localUid;
    private String localName;
    private boolean ready = false;

    private com.google.firebase.functions.FirebaseFunctions functions;
    private FirebaseFirestore firestore;
    private FunctionsClient tradeService;
    private MainActivity activity;
    private FriendlyMatchSession session;
    /**
     * Collection names for invitation documents, match documents, and per-user entries under an
     * invitee's document.
     */
    private static final String INVITATIONS_PATH = StringDecoder.decode(new byte[]{});
    private static final String MATCHES_PATH = StringDecoder.decode(new byte[]{});
    public static final String USERS_PATH = StringDecoder.decode(new byte[]{});

    public FriendlyInvitationManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The identity is stored on every call, but the clients are created only while firestore is
     * still null; the callback gets false only when that creation throws, and later calls skip
     * creation and report true.
     */
    public void init(String localUid, String localName, BooleanCallback callback) {
        this.localUid = localUid;
        this.localName = localName;
        boolean success = true;

        if (firestore == null) {
            try {
                firestore = FirebaseHelper.getFirestore(activity);
                functions = FirebaseHelper.getFunctions(activity);
                tradeService = new FunctionsClient(functions);
            } catch (Exception ex) {
                success = false;
                Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + ex.getMessage());
            }
        }

        callback.onResult(success);
    }

    public interface BooleanCallback {
        void onResult(boolean value);
    }

    /**
     * Wishlist ids are widened from Integer to Long, so stored [5, 12] becomes [5L, 12L], the form
     * listenForWishlist casts back to.
     */
    public void sendHello(String opponentUid, StringCallback callback) {
        HelloMessage message = new HelloMessage();
        message.name = localName;
        message.badgeId = getBadgeId();

        List<Long> wishlistIds = new ArrayList<>();
        WishListStore wishListStore = new WishListStore(activity);
        List<Integer> wishlist = wishListStore.loadCardIds();
        for (Integer id : wishlist) {
            wishlistIds.add(id.longValue());
        }

        message.wishlist = wishlistIds;
        sendMessage(opponentUid, message, callback);
    }

    /**
     * The document carries only the id list, so listenForWishlist, finding no name field, hands it
     * to the wishlist callback.
     */
    public void sendWishlistMessage(String opponentUid, List<Integer> cardIds, StringCallback callback) {
        IosMessage message = new IosMessage();
        message.m = cardIds;
        sendMessage(opponentUid, message, callback);
    }

    /**
     * Receives null on success, or an error text on failure.
     */
    public interface StringCallback {
        void onResult(String error);
    }

    /**
     * Appends an auto-id document to the opponent's sub-collection of the current match, so the
     * session must already hold a match id; both listeners are bound to the activity's lifecycle.
     */
    private void sendMessage(String opponentUid, Object message, final StringCallback callback) {
        CollectionReference docRef = docRef(session.getMatchId(), opponentUid);
        docRef.add(message).addOnSuccessListener(activity, new OnSuccessListener<DocumentReference>() {
            public void onSuccess(DocumentReference documentReference) {
                callback.onResult(null);
            }
        }).addOnFailureListener(activity, new OnFailureListener() {
            public void onFailure(Exception exception) {
                callback.onResult(StringDecoder.decode(new byte[]{}) + exception.getMessage());
            }
        });
    }

    /**
     * Orders the local user's sub-collection by one field and handles only ADDED changes, so each
     * message is delivered once; Firestore's first snapshot reports all existing documents as
     * added, so earlier messages arrive too. Documents with a name field become a HelloMessage for
     * the session, others pass their id list to the callback. A listener error removes the invite
     * listener and shows an error.
     */
    public void listenForWishlist(final WishlistCallback callback) {
        CollectionReference docRef = docRef(session.getMatchId(), localUid);
        Query collection = docRef.orderBy(StringDecoder.decode(new byte[]{}), Query.Direction.ASCENDING);
        ListenerRegistration listener = collection.addSnapshotListener(new EventListener<QuerySnapshot>() {
            public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
                if (error != null) {
                    Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), error);
                    session.removeInviteListener();
                    showError(activity.getString(R.string.trade_error2));
                } else if (!value.isEmpty()) {
                    for (DocumentChange change : value.getDocumentChanges()) {
                        if (change.getType() == DocumentChange.Type.ADDED) {
                            DocumentSnapshot doc = change.getDocument();
                            if (doc.contains("name")) {
                                String text = doc.get(StringDecoder.decode(new byte[]{}), String.class);
                                int badgeId = doc.get(StringDecoder.decode(new byte[]{}), Integer.class);
                                List<Long> wishlist = (List<Long>) doc.get(StringDecoder.decode(new byte[]{}));
                                HelloMessage hello = new HelloMessage();
                                hello.name = text;
                                hello.badgeId = badgeId;
                                hello.wishlist = wishlist;
                                session.notifyMessage(hello);
                            } else {
                                List<Long> ids = (List<Long>) doc.get(StringDecoder.decode(new byte[]{}));
                                callback.onLoaded(ids);
                            }
                        }
                    }
                }
            }
        });
        // Kept in the session so isSessionActive and removeInviteListener can reach it.
        session.setInviteListener(listener);
    }

    public interface WishlistCallback {
        void onLoaded(List<Long> cardIds);
    }

    /**
     * Resolves the sub-collection named by a user id inside the match document; listenForWishlist
     * passes the local uid here, sendMessage the opponent's.
     */
    private CollectionReference docRef(String matchId, String opponentUid) {
        CollectionReference matches = this.firestore.collection(MATCHES_PATH);
        DocumentReference matchDoc = matches.document(matchId);
        CollectionReference userDoc = matchDoc.collection(opponentUid);
        return userDoc;
    }

    /**
     * showInfo and showError both go through session.notifyJoined and differ only in the title
     * string.
     */
    private void showInfo(String message) {
        this.session.notifyJoined(this.activity.getString(R.string.dialog_info), message);
    }

    private void showError(String message) {
        this.session.notifyJoined(this.activity.getString(R.string.error), message);
    }

    /**
     * Sends the activity's getPackageMatch value, the user name, current match id, avoid list and
     * weights through a fresh FunctionsClient; the result reaches the callback on the activity
     * through deliverResult.
     */
    public void invokeCreateMatch(List<Integer> weights, List<String> avoid, IntegerCallback callback) {
        String name = this.activity.getUserProfile().getUserName();

        Map<String, Object> params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}), this.activity.getPackageMatch());
        params.put(StringDecoder.decode(new byte[]{}), name);
        params.put(StringDecoder.decode(new byte[]{}), this.session.getMatchId());
        params.put(StringDecoder.decode(new byte[]{}), avoid);
        params.put(StringDecoder.decode(new byte[]{}), weights);

        FunctionsClient fn = new FunctionsClient();
        Task<Integer> task = fn.callInteger(StringDecoder.decode(new byte[]{}), params);
        task.addOnCompleteListener(this.activity, (task1) -> {
            deliverResult(callback, task1);
        });
    }

    /**
     * The callback gets the integer result, or null after the exception is logged, so callers must
     * handle null.
     */
    private static void deliverResult(IntegerCallback callback, Task<Integer> task) {
        Integer result = null;
        if (task.isSuccessful()) {
            result = task.getResult();
        } else {
            Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + task.getException());
        }
        callback.onResult(result);
    }

    public interface IntegerCallback {
        void onResult(Integer value);
    }

    public boolean isSessionActive() {
        return this.session.hasInviteListener();
    }

    /**
     * Creates a RANDOM_PLAYER session on a new auto-id invitation document and asks the server,
     * with version 3 and the session timeout, to queue it. Result 0 starts listening on that
     * document for the partner's response, 1 shows the maintenance notice, 2 notifies
     * cancellation, and any other code does nothing. A failed call is logged and shown as an
     * error.
     */
    public void startRandomMatch(InvitationListener listener) {
        this.activity.keepScreenOn();
        this.session = new FriendlyMatchSession(SimulationFriendlyService.InvitationType.RANDOM_PLAYER);

        CollectionReference invitations = this.firestore.collection(INVITATIONS_PATH);
        DocumentReference sessionRef = invitations.document();

        this.session.setup(sessionRef, listener, this.activity.random.nextInt());

        final DocumentReference finalSession = sessionRef;
        Task<Integer> task = submitMatch(sessionRef.getId(), 3, this.session.getTimeout());
        task.addOnCompleteListener(this.activity, new OnCompleteListener<Integer>() {
            public void onComplete(Task<Integer> task) {
                if (!task.isSuccessful()) {
                    tradeService.logError(task.getException());
                    showError(activity.getString(R.string.trade_error1));
                } else {
                    int action = task.getResult();
                    if (action == 0) {
                        listenForResponse(finalSession);
                        session.notifyRejected(activity.getString(R.string.drareno_connected));
                    } else if (action == 1) {
                        showInfo(activity.getString(R.string.drareno_maintenance));
                    } else if (action == 2) {
                        session.notifyCancelled();
                    }
                }
            }
        });
    }

    /**
     * Creates a match document listing both uids, and only after that write succeeds writes two
     * TradeResp documents: num 1 under the inviter's responseKey naming the local user, and num 2
     * under the new session document naming the inviter. Listening on the session document then
     * lets listenForResponse join with the inviter's uid and the new match id. If the match write
     * fails, an error is shown and no listener is attached.
     */
    public void acceptInvitation(DocumentReference responseRef, FriendlyInvitation invite, InvitationListener listener) {
        this.activity.keepScreenOn();

        this.session = new FriendlyMatchSession(SimulationFriendlyService.InvitationType.INVITED);
        DocumentReference sessionRef = this.firestore.collection(INVITATIONS_PATH).document();

        this.session.setup(sessionRef, listener, this.activity.random.nextInt());

        // The delete is not awaited; it runs alongside the match write.
        responseRef.delete();

        final CollectionReference invitations = this.firestore.collection(INVITATIONS_PATH);
        final DocumentReference sessionRef2 = sessionRef;
        String inviteUid = invite.uid;
        String localUid = this.localUid;
        final String opponentUid = inviteUid;

        final DocumentReference matchRef = this.firestore.collection(MATCHES_PATH).document();

        Map<String, Object> matchData = new HashMap();
        matchData.put(StringDecoder.decode(new byte[]{}), inviteUid);
        matchData.put(StringDecoder.decode(new byte[]{}), localUid);
        matchRef.set(matchData).addOnCompleteListener(this.activity, new OnCompleteListener<Void>() {
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    TradeResp resp = new TradeResp();
                    resp.num = 1;
                    resp.matchId = matchRef.getId();
                    resp.uid = localUid;

                    invitations.document(invite.responseKey).set(resp);

                    resp = new TradeResp();
                    resp.num = 2;
                    resp.matchId = matchRef.getId();
                    resp.uid = opponentUid;
                    
                    sessionRef2.set(resp);

                    listenForResponse(sessionRef2);
                    session.notifyRejected(activity.getString(R.string.connecting_to_second_player, invite.name));
                } else {
                    showError(activity.getString(R.string.trade_error1));
                }
            }
        });
    }

    /**
     * Publishes a version 3 FriendlyInvitation whose responseKey is a fresh invitation document
     * id, stored under the invitee's document and keyed by the local uid, so a repeat invitation
     * to the same invitee overwrites the earlier one. Once the write succeeds, it listens on the
     * response document and records the entry so cancelSession can delete it.
     */
    public void sendInvitation(final String inviteName, String inviteId, InvitationListener listener) {
        this.activity.keepScreenOn();

        this.session = new FriendlyMatchSession(SimulationFriendlyService.InvitationType.INVITING);
        CollectionReference invitations = this.firestore.collection(INVITATIONS_PATH);
        final DocumentReference sessionRef = invitations.document();

        FriendlyInvitation invite = new FriendlyInvitation();
        invite.responseKey = sessionRef.getId();
        invite.uid = this.localUid;
        invite.name = this.localName;
        invite.badgeId = getBadgeId();
        invite.version = 3;

        this.session.setup(sessionRef, listener, this.activity.random.nextInt());

        CollectionReference matches = this.firestore.collection(LiveMatchMode.idKey);
        DocumentReference matchDoc = matches.document(inviteId);
        CollectionReference users = matchDoc.collection(USERS_PATH);
        final DocumentReference userDoc = users.document(this.localUid);
        userDoc.set(invite).addOnCompleteListener(this.activity, new OnCompleteListener<Void>() {
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    listenForResponse(sessionRef);
                    session.setInvitationRef(userDoc);
                    session.notifyRejected(activity.getString(R.string.connecting_to_second_player, inviteName));
                } else {
                    showError(activity.getString(R.string.trade_error1));
                }
            }
        });
    }

    /**
     * Gives the same answer as isSessionActive.
     */
    public boolean isSessionOpen() {
        return this.session.hasInviteListener();
    }

    /**
     * With no session, only keep-screen-on is cleared. While a room listener is still attached,
     * the inviting side deletes its published invitation and other sides report the room id and
     * timeout through submitResult; all listeners are then removed.
     */
    public void cancelSession() {
        this.activity.clearKeepScreenOn();
        if (this.session != null) {
            if (this.session.hasRoomListener()) {
                SimulationFriendlyService.InvitationType type = this.session.getInvitationType();
                if (type == SimulationFriendlyService.InvitationType.INVITING) {
                    if (this.session.getInvitationRef() != null) {
                        this.session.getInvitationRef().delete();
                    }
                } else {
                    String matchId = this.session.getRoomRef().getId();
                    this.submitResult(matchId, this.session.getTimeout());
                }
            }
            this.session.removeAllListeners();
        }
    }

    /**
     * A missing document is ignored so the listener keeps waiting for it to be written. A reject
     * field ends the wait with an info message; otherwise the document becomes a TradeResponse,
     * and the session joins before sendHello because sendMessage reads the match id that join
     * sets. The room listener is removed right after, so later changes to the document don't
     * trigger a second join. A response carrying the local uid means the user was paired with
     * themselves and only an error is shown.
     */
    private void listenForResponse(DocumentReference docRef) {
        ListenerRegistration listener = docRef.addSnapshotListener(activity, new EventListener<DocumentSnapshot>() {
            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                if (error != null) {
                    Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), error);
                    session.removeRoomListeners();
                    showError(activity.getString(R.string.trade_error2));
                } else if (!value.exists()) {
                } else {
                    if (value.contains("reject")) {
                        session.removeRoomListeners();
                        showInfo(activity.getString(R.string.player_reject_invitation));
                    } else {
                        TradeResponse resp = value.toObject(TradeResponse.class);
                        session.join(resp.uid, resp.matchId);
                        session.removeRoomListeners();
                        if (localUid.equals(resp.uid)) {
                            showError(activity.getString(R.string.trade_same_player));
                        } else {
                            session.notifyRejected(activity.getString(R.string.trade_opponent_found));
                            sendHello(resp.uid, new StringCallback() {
                                public void onResult(String error) {
                                    if (error != null) {
                                        showError(activity.getString(R.string.trade_error2));
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        session.setRoomListener(listener);
    }

    private int getBadgeId() {
        return this.activity.getUserProfile().getBadgeId();
    }

    /**
     * The returned task yields the result code that startRandomMatch switches on.
     */
    private Task<Integer> submitMatch(String matchId, int version, int timeoutSeconds) {
        Map<String, Object> params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}), matchId);
        params.put(StringDecoder.decode(new byte[]{}), version);
        params.put(StringDecoder.decode(new byte[]{}), timeoutSeconds);
        params.put(StringDecoder.decode(new byte[]{}), this.localUid);
        return this.tradeService.callInteger(StringDecoder.decode(new byte[]{}), params);
    }

    /**
     * Sends only the match id and timeout; cancelSession does not wait for the result.
     */
    private Task<Integer> submitResult(String matchId, int timeoutSeconds) {
        Map<String, Object> params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}), matchId);
        params.put(StringDecoder.decode(new byte[]{}), timeoutSeconds);
        return this.tradeService.callInteger(StringDecoder.decode(new byte[]{}), params);
    }

    /**
     * Listeners are removed first; the function is called only for a non-null, non-empty list of
     * opponent uids.
     */
    public void notifyCancelled(List<String> opponentUids) {
        this.session.removeAllListeners();
        if (opponentUids != null && opponentUids.size() != 0) {
            Map<String, Object> params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}), opponentUids);

            FunctionsClient fn = new FunctionsClient();
            Task<Integer> task = fn.callInteger(StringDecoder.decode(new byte[]{}), params);
        }
    }

    /**
     * Deletes the received invitation, then writes a single boolean field into the inviter's
     * response document, which the inviter's listenForResponse reads; the write is skipped when
     * init never created Firestore.
     */
    public void acceptResponse(DocumentReference responseRef, FriendlyInvitation invite) {
        responseRef.delete();

        Map<String, Object> writeBack = new HashMap();
        writeBack.put(StringDecoder.decode(new byte[]{}), true);
        if (this.firestore != null) {
            DocumentReference inviteRef = this.firestore.collection(INVITATIONS_PATH).document(invite.responseKey);
            inviteRef.set(writeBack);
        }
    }

    /**
     * Given to the session in setup; these are the callbacks the UI implements.
     */
    public interface InvitationListener {
        void onMessage(String message);

        void onPartnerFound(String opponentUid);

        void onError(String title, String message);

        void onHello(HelloMessage message);

        void onDone();
    }
}
