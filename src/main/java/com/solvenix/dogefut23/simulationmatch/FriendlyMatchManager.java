/*
 * Coordinates a two-player friendly match over Firestore and callable Cloud Functions. Each of the
 * three entry points (random search, accepting an invitation, inviting a friend) starts a fresh
 * SimulationFriendlyService session with its own response document, which listenForResponse
 * watches. When that document names a match and a slot number, createMatch writes this player's
 * name, badge, kit and squad into the match document, and listenForMatch waits for the opponent's
 * fields. It then simulates both squads locally with the match document's seed, records the
 * outcome through the MatchMode provider and submits it. The provider also supplies collection
 * names, function names and squad serialization, and initFirebase must run first because it
 * creates the Firestore and Functions clients.
 */
package com.solvenix.dogefut23.simulationmatch;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulationfirebase.model.FriendlyMatch;
import com.solvenix.dogefut23.simulationfirebase.model.MatchResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.functions.FirebaseFunctions;
import com.smoqgames.belvelin23.R;

import app.activity.FunctionsClient;
import app.activity.LongPair;
import app.champions.draft.DraftMatchmaker;
import app.draft.Lineup;
import app.kit.KitFactory;
import invite.FirebaseHelper;
import invite.MatchMode;
import match.simulation.MatchSimulator;
import match.simulation.MatchStats;
import opponent.OpponentInfo;
import search.SearchRequest;
import match.team.MatchTeam;
import text2.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one session at a time in friendlyService; most private helpers dereference it, so they
 * only work after findRandomMatch, acceptInvitation or inviteFriend has created it.
 */
public class FriendlyMatchManager {
    private final MainActivity activity;
    /**
     * Set by initFirebase and sent to the opponent side so it can be identified in the match
     * document.
     */
    private String uid;
    /**
     * Written into invitations and the match document, and compared with the opponent's name to
     * refuse playing against oneself.
     */
    private String name;
    private FirebaseFirestore firestore;
    /**
     * Replaced by each entry point; it carries the response document, the listener registrations
     * and the slot number for the current match.
     */
    private SimulationFriendlyService friendlyService;
    private FirebaseFunctions functions;
    private FunctionsClient callableFunctions;
    /**
     * Source of every collection name, function name, readiness check and squad encoding, so the
     * same manager serves different match modes.
     */
    private final MatchMode provider;


    public FriendlyMatchManager(MainActivity activity, MatchMode provider) {
        this.activity = activity;
        this.provider = provider;
    }

    /**
     * Collection that holds per-session response documents; both sides write their responses into
     * it.
     */
    private String getUserId() {
        return provider.getDataKey();
    }

    private boolean canPlay(Lineup squad) {
        return provider.isReady(squad);
    }

    /**
     * Needs an active session, since the message is delivered through friendlyService with a
     * localized title.
     */
    private void showError(String message) {
        friendlyService.sendInvitation(activity.getString(R.string.error), message);
    }

    private void showInfo(String message) {
        friendlyService.sendInvitation(activity.getString(R.string.dialog_info), message);
    }

    /**
     * Called once the response gives a match id. Every field key gets the slot number as a suffix,
     * so the two players write separate fields: with slot 1 this writes the keys ending in 1, and
     * getOpponentInfo later reads nam2 and squad2. It uses update, so the match document must
     * already exist, which acceptInvitation ensures by creating it first.
     */
    private void createMatch(final String matchKey) {
        int badgeNum = friendlyService.getOpponentBadgeId();
        LongPair kit = KitFactory.toKitData(activity);
        final DocumentReference matchRef = firestore.collection(getMatchCollection()).document(matchKey);

        Map<String, Object> settings = new HashMap<String, Object>();
        settings.put(StringDecoder.decode(new byte[]{}) + badgeNum, name);
        settings.put(StringDecoder.decode(new byte[]{}) + badgeNum, getBadgeId());
        settings.put(StringDecoder.decode(new byte[]{}) + badgeNum, kit.first);
        settings.put(StringDecoder.decode(new byte[]{}) + badgeNum, kit.second);
        settings.put(StringDecoder.decode(new byte[]{}) + badgeNum, getMatchSettings());

        // Only a successful write starts listening for the opponent; on failure no listener is
        // registered and the session stays as it is.
        matchRef.update(settings).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            friendlyService.sendResponse(activity.getString(R.string.drareno_hello_send));
                            listenForMatch(matchKey);
                        } else {
                            showError(activity.getString(R.string.drareno_error4));
                        }
                    }
                });
    }

    /**
     * The snapshot listener fires for every change to the match document, including this player's
     * own write, so the checks below decide whether the opponent's data is complete and whether
     * this session has already answered. The registration is stored in the session so
     * stopResponseListening can remove it.
     */
    private void listenForMatch(final String matchKey) {

        ListenerRegistration listener = firestore.collection(getMatchCollection()).document(matchKey).addSnapshotListener(activity, new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot snapshot,
                                             @Nullable FirebaseFirestoreException e) {
                        // A listener error ends the wait instead of retrying.
                        if (e != null) {
                            Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), e);
                            showError(activity.getString(R.string.drareno_error3));
                            friendlyService.stopResponseListening();
                            return;
                        }


                        if (snapshot.exists()) {
                            FriendlyMatch match = snapshot.toObject(FriendlyMatch.class);
                            // Proceeds only while a slot is known and the session has not yet
                            // responded, which keeps the simulation from being rerun on later
                            // snapshots.
                            if (friendlyService.getOpponentBadgeId() != null && !friendlyService.isResponded()) {

                                OpponentInfo opponentMatch = getOpponentInfo(match);

                                // Null means the opponent's fields are not written yet, so the
                                // listener keeps waiting for the next snapshot.
                                if (opponentMatch != null) {

                                    if (opponentMatch.name != null && opponentMatch.name.equals(name)) {
                                        showError(activity.getString(R.string.drareno_same_player));
                                        endSession();
                                        return;
                                    }

                                    Lineup opponentSquad = parseSquad(opponentMatch.squadData);

                                    // An opponent squad rejected by the provider dismisses the
                                    // session and ends it; the playable branch returns before
                                    // endSession.
                                    if (canPlay(opponentSquad)) {
                                        //simulate
                                        friendlyService.sendResponse(activity.getString(R.string.drareno_start_match));

                                        MatchTeam playerTeamData = new MatchTeam(activity.getAppComponent(), getLocalSquad());
                                        MatchTeam opponentTeamData = new MatchTeam(activity.getAppComponent(), opponentSquad);
                                        // The local squad is the home side and the opponent the
                                        // away side; the shared seed from the match document
                                        // drives the simulation.
                                        MatchStats result = new MatchSimulator(playerTeamData, opponentTeamData, match.seed, activity.getUserProfile().getUserName(), opponentMatch.name).simulateKnockout(false);

                                        // Maps the result to a score code for the provider: home
                                        // ahead gives 3, a draw gives 2, otherwise 1. For example
                                        // 2-1 gives 3, 1-1 gives 2 and 0-2 gives 1.
                                        int wins = result.isHomeLeading() ? 3 : (result.homeGoals == result.awayGoals ? 2 : 1);

                                        provider.setScore(activity.getUserProfile(), wins);

                                        // The opponent record is completed with the parsed squad,
                                        // the stats and the seed before it is handed to the
                                        // session.
                                        opponentMatch.lineup = opponentSquad;
                                        opponentMatch.stats = result;
                                        opponentMatch.seed = match.seed;

                                        friendlyService.submitResponse(opponentMatch);
                                        return;
                                    } else {
                                        friendlyService.dismiss();
                                    }
                                    endSession();
                                }

                            }
                        }
                    }
                }
        );
        friendlyService.setResponseListener(listener);
    }

    private Lineup parseSquad(byte[] squad) {
        return provider.fromBytes(activity, squad);
    }

    /**
     * Watches this session's response document. A document with a reject field ends the wait with
     * an info message; otherwise the slot number and match id are stored in the session, this
     * listener is removed, and createMatch joins the named match.
     */
    private void listenForResponse(final DocumentReference resRef) {
        ListenerRegistration listener = resRef.addSnapshotListener(activity, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                     @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), e);
                    showError(activity.getString(R.string.drareno_error2));
                    friendlyService.stopMatchListening();
                    return;
                }

                if (snapshot.exists()) {
                    boolean rejected = snapshot.contains("reject");
                    if (rejected) {
                        friendlyService.stopMatchListening();
                        showInfo(activity.getString(R.string.player_reject_invitation));
                    } else {
                        MatchResponse friendlyResp = snapshot.toObject(MatchResponse.class);

                        friendlyService.setOpponent(friendlyResp.num, friendlyResp.matchId);
                        friendlyService.stopMatchListening();

                        friendlyService.sendResponse(activity.getString(R.string.drareno_opponent_found));
                        createMatch(friendlyResp.matchId);
                    }
                }
            }
        });
        friendlyService.setMatchListener(listener);
    }


    /**
     * Calls the callable function named by provider.getPathPrefix() with the response document id,
     * the client version and the session's pending count. A bucket from DraftMatchmaker is added
     * only when the provider returns a score for the profile. findRandomMatch reads the integer
     * reply as 0 to continue, 1 for maintenance and 2 to cancel.
     */
    private Task<Integer> checkVersion(String uid, int version, int matchId) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), uid);
        data.put(StringDecoder.decode(new byte[]{}), version);
        data.put(StringDecoder.decode(new byte[]{}), matchId);

        Integer result = provider.getScore(activity.getUserProfile());
        if (result != null) {
            int bucket = DraftMatchmaker.chooseWinsFlag(activity.random, result);
            data.put(StringDecoder.decode(new byte[]{}), bucket);
        }

        return callableFunctions.callInteger(provider.getPathPrefix(), data);
    }

    /**
     * Reports a finished or abandoned non-inviting session to the function named by
     * provider.getIdPrefix(); endSession ignores the reply.
     */
    private Task<Integer> sendStatus(String uid, int matchId) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), uid);
        data.put(StringDecoder.decode(new byte[]{}), matchId);

        return callableFunctions.callInteger(provider.getIdPrefix(), data);
    }

    private int getBadgeId() {
        return activity.getUserProfile().getBadgeId();
    }

    private String getInvitationKey() {
        return provider.getTitleKey();
    }

    private String getInvitesCollection() {
        return provider.getIdKey();
    }

    private String getMatchCollection() {
        return provider.getScoreKey();
    }

    /**
     * Encodes the current local squad as a Blob for the match document.
     */
    private com.google.firebase.firestore.Blob getMatchSettings() {
        return provider.toDocument(getLocalSquad());
    }

    /**
     * Reloads the squad through the provider on each call rather than caching it.
     */
    private Lineup getLocalSquad() {
        return provider.loadMatch(activity);
    }

    /**
     * Picks the fields of the other slot: slot 2 reads the fields ending in 1, slot 1 reads those
     * ending in 2. Returns null for any other slot number or while the opponent's name is still
     * missing.
     */
    private OpponentInfo getOpponentInfo(FriendlyMatch match) {
        OpponentInfo pendingMatch = null;
        if (friendlyService.getOpponentBadgeId() == 2 && match.nam1 != null) {
            pendingMatch = new OpponentInfo();
            pendingMatch.name = match.nam1;
            pendingMatch.badgeId = match.badge1;
            pendingMatch.kitId = match.kit1;
            pendingMatch.kitCdId = match.kitCd1;

            pendingMatch.squadData = match.squad1.toBytes();
        } else if (friendlyService.getOpponentBadgeId() == 1 && match.nam2 != null) {
            pendingMatch = new OpponentInfo();
            pendingMatch.name = match.nam2;
            pendingMatch.badgeId = match.badge2;
            pendingMatch.kitId = match.kit2;
            pendingMatch.kitCdId = match.kitCd2;

            pendingMatch.squadData = match.squad2.toBytes();
        }
        return pendingMatch;
    }

    /**
     * Always clears the keep-screen-on flag; when no session exists nothing else happens. For an
     * active inviting session the invitation document is deleted; any other active session is
     * reported through sendStatus. All listeners are then stopped.
     */
    public void endSession() {
        activity.clearKeepScreenOn();
        if (friendlyService != null) {
            if (friendlyService.isActive()) {
                SimulationFriendlyService.InvitationType invitationType = SimulationFriendlyService.InvitationType.RANDOM_PLAYER;
                if (friendlyService.getInvitationType() == SimulationFriendlyService.InvitationType.INVITING) {
                    if (friendlyService.getInvitationReference() != null) {
                        friendlyService.getInvitationReference().delete();
                    }
                } else {
                    sendStatus(friendlyService.getResponseReference().getId(), friendlyService.getPendingCount());
                }
            }
            friendlyService.stopAllListening();
        }

    }

    /**
     * Creates the Firestore and Functions clients only while firestore is still null, so repeated
     * calls just update uid and name. The callback is always invoked, with false when client
     * creation threw.
     */
    public void initFirebase(String uid, String name, InitCallback callback) {
        boolean result = true;
        this.uid = uid;
        this.name = name;
        if (firestore == null) {
            try {
                firestore = FirebaseHelper.getFirestore(activity);

                functions = FirebaseHelper.getFunctions(activity);
                callableFunctions = new FunctionsClient(functions);

            } catch (Exception e) {
                result = false;
                Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + e.getMessage());
            }
        }
        callback.onInitResult(result);
    }

    /**
     * Needs a started session, since friendlyService is dereferenced directly.
     */
    public void stop() {
        friendlyService.stopAllListening();
    }

    /**
     * Removes the received invitation and writes a one-field document under the invitation's
     * response key in the response collection.
     */
    public void acceptResponse(DocumentReference invitationRef, FriendlyInvitation invitation) {
        invitationRef.delete();
        Map<String, Object> resp = new HashMap<String, Object>();
        resp.put(StringDecoder.decode(new byte[]{}), true);
        firestore.collection(getUserId()).document(invitation.responseKey).set(resp);
    }

    /**
     * Starts a random-opponent search: a new response document id is created locally, and the
     * server is asked through checkVersion whether matching may start.
     */
    public void findRandomMatch(MatchListener listener) {
        activity.keepScreenOn();

        friendlyService = new SimulationFriendlyService(SimulationFriendlyService.InvitationType.RANDOM_PLAYER);

        final DocumentReference resRef = firestore.collection(getUserId()).document();
        final SearchRequest request = new SearchRequest();
        request.setResponseKey(resRef.getId());
        request.setName(name);
        request.setBadgeId(getBadgeId());
        request.setVersion(595);
        request.setUid(uid);

        // The session must be attached before checkVersion, which reads its pending count.
        friendlyService.attach(resRef, listener, activity.random.nextInt());

        checkVersion(resRef.getId(), request.getVersion(), friendlyService.getPendingCount()).addOnCompleteListener(activity, new OnCompleteListener<Integer>() {
            @Override
            public void onComplete(@NonNull Task<Integer> task) {
                if (task.isSuccessful()) {
                    int res = task.getResult();
                    if (res == 0) {
                        // Listening starts only after the server allows matching.
                        listenForResponse(resRef);
                        friendlyService.sendResponse(activity.getString(R.string.drareno_connected));
                    } else if (res == 1) {
                        showInfo(activity.getString(R.string.drareno_maintenance));
                    } else if (res == 2) {
                        friendlyService.sendCancel();
                    }
                } else {
                    // A failed call is logged through the functions client before the error is
                    // shown.
                    callableFunctions.logError(task.getException());
                    showError(activity.getString(R.string.drareno_error1));
                }
            }
        });
    }

    /**
     * The invited side creates the match document itself, deletes the received invitation, and
     * then tells both players their slots.
     */
    public void acceptInvitation(DocumentReference invitationRef, final FriendlyInvitation invitation, MatchListener listener) {
        activity.keepScreenOn();

        friendlyService = new SimulationFriendlyService(SimulationFriendlyService.InvitationType.INVITED);
        final DocumentReference resRef = firestore.collection(getUserId()).document();
        friendlyService.attach(resRef, listener, activity.random.nextInt());
        invitationRef.delete();
        final CollectionReference invites = firestore.collection(getUserId());

        final String randomitationId = invitation.uid;
        final String userId = this.uid;
        final DocumentReference matchRef = firestore.collection(getMatchCollection()).document();

        final Map<String, Object> match = new HashMap<String, Object>();
        match.put(StringDecoder.decode(new byte[]{}), randomitationId);
        match.put(StringDecoder.decode(new byte[]{}), userId);
        match.put(StringDecoder.decode(new byte[]{}), friendlyService.getPendingCount());

        // The match document is written before any response, so both sides' createMatch updates
        // find an existing document.
        matchRef.set(match).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Slot 1 goes to the inviter's response document and slot 2 to this
                            // device's own, both pointing at the same match id.
                            FriendlyResp resp = new FriendlyResp();
                            resp.num = 1;
                            resp.matchId = matchRef.getId();
                            resp.uid = userId;
                            invites.document(invitation.responseKey).set(resp);

                            FriendlyResp resp2 = new FriendlyResp();
                            resp2.num = 2;
                            resp2.matchId = matchRef.getId();
                            resp2.uid = randomitationId;
                            resRef.set(resp2);

                            // Listening on its own response document sends this side through the
                            // same listenForResponse and createMatch path as the inviter.
                            listenForResponse(resRef);

                            friendlyService.sendResponse(activity.getString(R.string.connecting_to_second_player, invitation.name));
                        } else {
                            showError(activity.getString(R.string.drareno_error1));
                        }
                    }
                }
        );
    }

    /**
     * Stores an invitation under the friend's uid, keyed by this player's uid, so a repeated
     * invite to the same friend overwrites the earlier one.
     */
    public void inviteFriend(final String opponentName, final String opponentUid, MatchListener listener) {
        activity.keepScreenOn();

        friendlyService = new SimulationFriendlyService(SimulationFriendlyService.InvitationType.INVITING);

        final DocumentReference resRef = firestore.collection(getUserId()).document();

        final FriendlyInvitation invitation = new FriendlyInvitation();
        invitation.responseKey = resRef.getId();
        invitation.name = name;
        invitation.uid = uid;
        invitation.badgeId = getBadgeId();
        invitation.version = 595;

        friendlyService.attach(resRef, listener, friendlyService.getPendingCount());

        final DocumentReference inviteRef = firestore.collection(getInvitesCollection()).document(opponentUid).collection(getInvitationKey()).document(uid);
        inviteRef.set(invitation).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            listenForResponse(resRef);
                            // The reference is saved only after a successful write, which is what
                            // lets endSession delete it later.
                            friendlyService.setInvitationReference(inviteRef);
                            friendlyService.sendResponse(activity.getString(R.string.connecting_to_second_player, opponentName));
                        } else {
                            showError(activity.getString(R.string.drareno_error1));
                        }
                    }
                }
        );
    }

    /**
     * Null until initFirebase has succeeded.
     */
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    /**
     * Callbacks handed to the session through attach for each match attempt.
     */
    public interface MatchListener {
        void onCancel();

        void onOpponentFound(OpponentInfo opponent);

        void onReady();

        void onMatchFound(String backgroundKey, String backgroundWeatherType);

        void onError(String msg);
    }

    public interface InitCallback {
        void onInitResult(boolean result);
    }
}
