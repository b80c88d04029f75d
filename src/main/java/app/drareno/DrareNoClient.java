/*
 * Runs one online draft match against another player through Firestore and server requests, and
 * keeps the player's rating, form and wallet values. initSession must come first: it stores the
 * uid and name, creates the Firestore instance and loads rating and form. joinQueue then opens a
 * fresh DrareNoSession, asks to be queued and watches the queue document. When that document
 * fills, startMatch watches the match document, which supplies the opponent, the team data line
 * and finally the result. sendSquad, startMatch and setMatchFinishListener read that same session,
 * so joinQueue has to have run before them.
 */
package app.drareno;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.solvenix.dogefut23.app.MainActivity;
import app.activity.LimitStore;
import app.draft.Lineup;
import checks.ObjectiveEvents;
import com.solvenix.dogefut23.drareNoApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.drareNoApi.model.FormResponse;
import com.solvenix.dogefut23.drareNoApi.model.MatchPlayer;
import com.solvenix.dogefut23.drareNoApi.model.QueuePlayer;
import com.solvenix.dogefut23.drareNoApi.model.SendSquadInfo;
import com.solvenix.dogefut23.drareNoApi.model.SimpleResponse;
import com.solvenix.dogefut23.drareNoApi.model.StartMatchResponse;
import com.solvenix.dogefut23.drareno.model.DrareNoPlayer;
import com.solvenix.dogefut23.drareno.model.DraftMatch;
import com.solvenix.dogefut23.drareno.model.FinishMatchInfo;
import com.solvenix.dogefut23.drareno.model.MatchResponse;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.smoqgames.belvelin23.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;
import app.toast.Toaster;

public class DrareNoClient {
    /**
     * Firestore collection names: a new queue document is created in the first, and match
     * documents are read from the second.
     */
    private static final String queueCollection = StringDecoder.decode(new byte[]{}),
            matchCollection = StringDecoder.decode(new byte[]{});
    /**
     * Session for the current queue entry and match; joinQueue replaces it on every call, and it
     * stays null until the first call, which leaveQueue checks for.
     */
    private DrareNoSession draftScreen;
    private MainActivity activity;
    private FirebaseFirestore firestore;
    /**
     * Backing store for coins (primary limit) and credits (secondary limit); every coin and credit
     * getter and setter here goes through it.
     */
    private LimitStore wallet;
    /**
     * elo and form come from the server; elo stays 0 until loaded, which initSession uses to
     * decide whether to fetch, and eloDelta is set only when a finished match is seen.
     */
    private int elo, form, eloDelta;
    private String uid, playerName;

    public DrareNoClient(MainActivity activity) {
        this.activity = activity;
        wallet = activity.getAppComponent().getModeStore2().getPackManager();
    }

    /**
     * Called once the queue document names a match: it reports this player to the server and, in
     * parallel, listens to the match document, so either may answer first.
     */
    private void startMatch(String matchId) {
        MatchPlayer mp = new MatchPlayer();
        mp.setUid(uid);
        mp.setName(playerName);
        mp.setBadgeId(activity.getUserProfile().getBadgeId());
        // The match id and slot number come from the session, where waitForOpponent stored them
        // through setManager before calling this method.
        mp.setMatchId(draftScreen.getManagerName());
        mp.setNum(draftScreen.getManagerId());
        DrareNoRequests.startMatch(activity, mp, new DrareNoRequests.StartMatchCallback() {
            @Override
            public void onMatchStarted(StartMatchResponse response) {
                // A null response means the request failed; on success the server's rating and
                // form replace the local values.
                if (response == null) {
                    draftScreen.fail(activity.getString(R.string.drareno_error4));
                } else {
                    elo = response.getEloRating();
                    form = response.getForm();
                    draftScreen.showStatus(activity.getString(R.string.drareno_hello_send));
                }
            }
        });
        // The listener is tied to the activity, so Firestore detaches it when the activity stops;
        // it is also handed to the session at the end so the session can remove it.
        ListenerRegistration listener = firestore.collection(matchCollection).document(matchId).addSnapshotListener(activity, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot documentSnapshot, FirebaseFirestoreException error) {
                if (error != null) {
                    Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), error);
                    draftScreen.fail(activity.getString(R.string.drareno_error3));
                    draftScreen.detachSearch();
                    return;
                }
                // Snapshots taken before the match document exists are ignored.
                if (documentSnapshot.exists()) {
                    DraftMatch data = documentSnapshot.toObject(DraftMatch.class);
                    // Slots are 1 and 2 and the opponent is read from the other slot: as manager 2
                    // the fields ending in 1 are used, and the reverse; hasPlayer makes this run
                    // only once, and only after the opponent's name field is present.
                    if (draftScreen.getManagerId() != null && !draftScreen.hasPlayer()) {
                        DrareNoPlayer player = null;
                        if (draftScreen.getManagerId() == 2 && data.name1 != null) {
                            player = new DrareNoPlayer();
                            player.uid = data.uid1;
                            player.name = data.name1;
                            player.eloRating = data.eloRating1;
                            player.badgeId = data.badgeId1;
                            player.form = data.form1;
                        } else if (draftScreen.getManagerId() == 1 && data.name2 != null) {
                            player = new DrareNoPlayer();
                            player.uid = data.uid2;
                            player.name = data.name2;
                            player.eloRating = data.eloRating2;
                            player.badgeId = data.badgeId2;
                            player.form = data.form2;
                        }
                        if (player != null) {
                            // Rejects being paired with one's own account, the same check
                            // waitForOpponent makes on the queue document.
                            if (uid.equals(player.uid)) {
                                draftScreen.fail(activity.getString(R.string.drareno_same_player));
                            } else {
                                // The match seed goes to the session and also selects which line
                                // of the team data asset is loaded.
                                draftScreen.setPlayer(player, data.formation, data.seed);
                                draftScreen.setTeam(loadTeamData(activity, data.seed));
                                draftScreen.showStatus(activity.getString(R.string.drareno_start_match));
                                draftScreen.sendPlayer();
                            }
                        }
                    }
                    FinishMatchInfo finishMatchInfo = null;
                    // The result is applied once, guarded by hasResult, when the server marks the
                    // match finished; opponent fields again come from the other slot.
                    if (!draftScreen.hasResult() && data.finished) {
                        if (draftScreen.getManagerId() == 2) {
                            finishMatchInfo = new FinishMatchInfo();
                            finishMatchInfo.opponentTime = data.time1;
                            finishMatchInfo.opponentManagerId = data.managerId1;
                            finishMatchInfo.opponentPlayers = data.squad1;
                            finishMatchInfo.opponentOverall = data.overall1;
                            finishMatchInfo.myOverall = data.overall2;
                            elo = finishMatchInfo.myNewEloRating = data.newEloRating2;
                            // eloDelta is the change this match made: eloRating2 1500 and
                            // newEloRating2 1520 give +20, while elo now holds the new rating
                            // 1520.
                            eloDelta = data.newEloRating2 - data.eloRating2;
                            form = data.newForm2;
                        } else if (draftScreen.getManagerId() == 1) {
                            finishMatchInfo = new FinishMatchInfo();
                            finishMatchInfo.opponentTime = data.time2;
                            finishMatchInfo.opponentManagerId = data.managerId2;
                            finishMatchInfo.opponentPlayers = data.squad2;
                            finishMatchInfo.opponentOverall = data.overall2;
                            finishMatchInfo.myOverall = data.overall1;
                            eloDelta = data.newEloRating1 - data.eloRating1;
                            elo = finishMatchInfo.myNewEloRating = data.newEloRating1;
                            form = data.newForm1;
                        }
                        draftScreen.setFinishInfo(finishMatchInfo);
                        // The new rating goes to the leaderboard as soon as the result arrives.
                        showBestElo();
                    }
                }
            }
        });
        // The session keeps this registration so it can detach the match listener later.
        draftScreen.setSearchListener(listener);
    }

    // Splits the formation number into five digits, most significant first; digits above 3 become 0.
    public static List<Integer> splitFormation(int formation) {
        // Example: 4321 gives [0, 0, 3, 2, 1], since the 4 becomes 0 and the missing fifth digit
        // is padded with 0; digits beyond the fifth are dropped, and a negative number gives all
        // zeros because its remainders are never above 0.
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int digit = formation % 10;
            if (digit > 0) {
                if (digit > 3) {
                    digit = 0;
                }
                result.add(0, digit);
            } else {
                result.add(0, 0);
            }
            formation = formation / 10;
        }
        return result;
    }

    // Reads the given line: 5 values, 5 more values, then a 23 x 5 grid.
    public static TeamData readTeamData(InputStream inputStream, int line) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        for (int i = 0; i < line; i++) {
            reader.readLine();
        }
        // The chosen line must hold at least 125 integers (5 + 5 + 23 × 5); fewer values throw an
        // index exception and a non-numeric value throws NumberFormatException.
        String line1 = reader.readLine();
        String[] ids = line1.split(StringDecoder.decode(new byte[]{}));
        TeamData teamData = new TeamData();
        teamData.firstRow = new int[5];
        for (int i = 0; i < teamData.firstRow.length; i++) {
            teamData.firstRow[i] = Integer.parseInt(ids[i]);
        }
        teamData.secondRow = new int[5];
        for (int i = 0; i < teamData.secondRow.length; i++) {
            teamData.secondRow[i] = Integer.parseInt(ids[i + 5]);
        }
        teamData.grid = new int[23][5];
        for (int i = 0; i < 23; i++) {
            for (int j = 0; j < 5; j++) {
                // Grid values follow the two rows, row by row: row i, column j is value 10 + 5i +
                // j, so row 22 ends at index 124.
                teamData.grid[i][j] = Integer.parseInt(ids[(i * 5) + 10 + j]);
            }
        }
        return teamData;
    }

    /**
     * Reads the given line of the fixed team data asset; an IOException is rethrown unchecked and
     * so propagates out of the match listener that calls this.
     */
    private static TeamData loadTeamData(Context context, int line) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream stream = assetManager.open(StringDecoder.decode(new byte[]{}));
            return readTeamData(stream, line);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Watches the queue document whose id was sent as the response key; the first snapshot that
     * exists carries this player's slot number and match id. The listener is detached right after,
     * so a queue entry starts at most one match.
     */
    private void waitForOpponent(DocumentReference matchDoc) {
        ListenerRegistration listener = matchDoc.addSnapshotListener(activity, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                if (e != null) {
                    Log.w(StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}), e);
                    draftScreen.fail(activity.getString(R.string.drareno_error2));
                    draftScreen.detachMatch();
                    return;
                }
                if (snapshot.exists()) {
                    MatchResponse data = snapshot.toObject(MatchResponse.class);
                    draftScreen.setManager(data.num, data.matchId);
                    draftScreen.detachMatch();
                    // A document naming this same uid ends the search with a failure instead of
                    // starting a match.
                    if (uid.equals(data.uid)) {
                        draftScreen.fail(activity.getString(R.string.drareno_same_player));
                    } else {
                        draftScreen.showStatus(activity.getString(R.string.drareno_opponent_found));
                        startMatch(data.matchId);
                    }
                }
            }
        });
        draftScreen.setMatchListener(listener);
    }

    /**
     * Submits whatever elo holds at that moment to the best-rating leaderboard; it runs after the
     * form loads and after each finished match.
     */
    public void showBestElo() {
        activity.submitScore(
                activity.getString(R.string.leaderboard_best_elo_rating),
                elo
        );
    }

    public void setMatchFinishListener(MatchFinishListener matchFinishListener) {
        draftScreen.setResultCallback(matchFinishListener);
    }

    /**
     * Posts the amount to ObjectiveEvents, then adds it to the stored coins; a negative amount
     * lowers them.
     */
    public void addPoints(int points) {
        ObjectiveEvents.postCards(this.activity, points);
        setCoins(getCoins() + points);
    }

    public int getCredits() {
        return wallet.getSecondaryLimit();
    }

    public int getCoins() {
        return wallet.getPrimaryLimit();
    }

    /**
     * Zero until a finished match has been seen; afterwards it keeps the last match's value.
     */
    public int getEloDelta() { return eloDelta; }

    public int getElo() {
        return elo;
    }

    public int getForm() {
        return form;
    }

    /**
     * Without a prior joinQueue this only clears keep-screen-on. A cancel request is sent only
     * while the session is connected, keyed by the match reference id with the same version and
     * uid fields joinQueue sends; the session is released either way, and a failed cancel is only
     * logged.
     */
    public void leaveQueue() {
        activity.clearKeepScreenOn();
        if (draftScreen != null) {
            if (draftScreen.isConnected()) {
                QueuePlayer qp = new QueuePlayer();
                qp.setResponseKey(draftScreen.getMatchRef().getId());
                qp.setVersion(595);
                qp.setUid(uid);
                DrareNoRequests.cancelAddToQueue(activity, qp, new DrareNoRequests.SimpleResponseCallback() {
                    @Override
                    public void onResponse(SimpleResponse response) {
                        if (response == null) {
                            Log.w(StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{}));
                        }
                    }
                });
            }
            draftScreen.release();
        }
    }

    /**
     * The Firestore instance is created once and reused on later calls, and a failure there
     * reports false without any request. A non-zero elo counts as already loaded, so the form
     * request runs only while elo is 0; otherwise the callback fires at once with true.
     */
    public void initSession(String uid, String playerName, BooleanCallback callback) {
        this.uid = uid;
        this.playerName = playerName;
        if (firestore == null) {
            try {
                firestore = FirestoreProvider.getFirestore(activity);
            } catch (Exception ex) {
                Log.e(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}) + ex.getMessage());
                callback.onResult(false);
                return;
            }
        }
        if (elo != 0) {
            callback.onResult(true);
        } else {
            DrareNoRequests.fetchPlayerForm(activity, uid, new DrareNoRequests.FormCallback() {
                @Override
                public void onFormLoaded(FormResponse response) {
                    if (response == null) {
                        callback.onResult(false);
                    } else {
                        elo = response.getEloRating();
                        form = response.getForm();
                        showBestElo();
                        callback.onResult(true);
                    }
                }
            });
        }
    }

    public void spendCredit() {
        setCredits(getCredits() - 1);
    }

    /**
     * Every call starts a new session, dropping the previous one's state. document() with no path
     * makes a new auto-id reference on the client; its id is sent as the response key and the same
     * reference is then watched by waitForOpponent.
     */
    public void joinQueue(DraftCallbacks draftCallbacks) {
        activity.keepScreenOn();
        this.draftScreen = new DrareNoSession();
        final DocumentReference queueDoc = firestore.collection(queueCollection).document();
        QueuePlayer qp = new QueuePlayer();
        qp.setResponseKey(queueDoc.getId());
        qp.setVersion(595);
        qp.setUid(uid);
        // The session is attached before the request so that fail and showStatus in the callback
        // have the draft callbacks to report to.
        draftScreen.attach(queueDoc, draftCallbacks);
        DrareNoRequests.addToQueue(activity, qp, new DrareNoRequests.AddToQueueCallback() {
            @Override
            public void onAddedToQueue(AddToQueueResponse response) {
                if (response == null) {
                    draftScreen.fail(activity.getString(R.string.drareno_error1));
                } else if (response.getMaintenance() == true) {
                    draftScreen.fail(activity.getString(R.string.drareno_maintenance));
                } else if (response.getOkVersion() == false) {
                    // An outdated client cancels the session without a failure message and never
                    // starts waiting for an opponent.
                    draftScreen.cancel();
                    return;
                } else {
                    waitForOpponent(queueDoc);
                    draftScreen.showStatus(activity.getString(R.string.drareno_connected));
                }
            }
        });
    }

    public void setCredits(int credits) {
        wallet.setSecondaryLimit(credits);
    }

    public void setCoins(int coins) {
        wallet.setPrimaryLimit(coins);
    }

    /**
     * Sends this player's final lineup, time and chemistry total for the current match, identified
     * by the session's slot number and match id; a failed request only shows a toast and is not
     * retried.
     */
    public void sendSquad(Lineup lineup, int time) {
        SendSquadInfo data = new SendSquadInfo();

        data.setSquad(lineup.getAllPlayerIdsOrZero());
        data.setFormation(lineup.getSquadInfo().name);
        data.setTime(time);
        data.setOverall(lineup.getTotalChemistry());
        data.setNum(draftScreen.getManagerId());
        data.setMatchId(draftScreen.getManagerName());
        data.setManagerId(lineup.getClubLinkId());

        DrareNoRequests.sendSquad(activity, data, new DrareNoRequests.SimpleResponseCallback() {
            @Override
            public void onResponse(SimpleResponse response) {
                if (response == null) {
                    Toaster.make(activity, R.string.drareno_problem_squad, 0).show();
                }
            }
        });
    }

    /**
     * Receives initSession's outcome: false when Firestore cannot be created or the form request
     * returns nothing.
     */
    public interface BooleanCallback {
        public void onResult(boolean success);
    }

    /**
     * Passed to the session through setMatchFinishListener.
     */
    public interface MatchFinishListener {
        void onMatchFinished(FinishMatchInfo finishMatchInfo);
    }

    public interface DraftCallbacks {

        void onOpponentReady(DrareNoPlayer opponent, String name, TeamData teamData);

        void onStatus(String status);

        void onFailure(String message);

        void onVersionOutdated();
    }
}
