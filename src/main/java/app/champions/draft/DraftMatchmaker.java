/*
 * Runs one draft match session from the device side: initialize obtains Firestore, joinQueue
 * registers the player with the champions API, and snapshot listeners on Firestore documents drive
 * the rest. The Match view object holds the session state: the queue reference, the assigned slot
 * number and match id, the listeners, and the started and finished flags. The call order matters.
 * initialize must succeed before joinQueue, and joinQueue creates the view that every later method
 * reads. Once the queue document reports a match, joinMatch starts the match on the API and
 * watches the match document. That document's contents first produce the opponent and finally the
 * MatchResult. The form field is filled from the start response and later overwritten by the match
 * result.
 */
package app.champions.draft;

import android.util.Log;
import android.widget.Toast;

import app.cards.CardSet;

import matchinfo.MatchResult;
import opponent.OpponentInfo;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.championsApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.championsApi.model.FutChampResponse;
import com.solvenix.dogefut23.championsApi.model.MatchPlayer;
import com.solvenix.dogefut23.championsApi.model.QueuePlayer;
import com.solvenix.dogefut23.championsApi.model.SendSquadInfo;
import com.solvenix.dogefut23.championsApi.model.SimpleResponse;
import com.solvenix.dogefut23.championsApi.model.StartMatchResponse;
import com.solvenix.dogefut23.simulationfirebase.model.MatchResponse;
import com.solvenix.dogefut23.simulationfirebase.model.SimulationMatch;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.smoqgames.belvelin23.R;

import app.kit.KitFactory;

import app.draft.Lineup;

import app.activity.LongPair;

import match.simulation.MatchStats;

import java.util.List;
import java.util.Random;

import app.toast.Toaster;

import text2.StringDecoder;

public class DraftMatchmaker {

    /**
     * Collection names for queue entries and match documents; both are decoded once when the class
     * loads.
     */
    private static final String queueCollection = StringDecoder.decode(new byte[]{});
    private static final String matchesCollection = StringDecoder.decode(new byte[]{});

    private MainActivity activity;
    private boolean initialized;
    private String userId;
    private String playerName;
    private FirebaseFirestore firestore;
    /**
     * Replaced with a new Match on every joinQueue; it stays null until then, so methods that read
     * it depend on a prior join.
     */
    private Match view;
    /**
     * Form value: set from the start-match response, then replaced by the slot's new form when the
     * result is built.
     */
    private Integer form;

    public DraftMatchmaker(MainActivity activity) {
        this.activity = activity;
    }

    public interface BooleanCallback {
        void onInitialized(boolean success);
    }

    /**
     * The user id and name are stored even if Firestore setup fails. The Firestore instance is
     * created only once per matchmaker, so later calls skip straight to success.
     */
    public void initialize(String userId, String playerName, BooleanCallback callback) {
        this.userId = userId;
        this.playerName = playerName;
        boolean success = true;
        if (firestore == null) {
            try {
                firestore = FirestoreHelper.getFirestore(activity);
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}) + e.getMessage());
                // On failure initialized stays false and the callback gets false; the method
                // returns before marking the matchmaker ready.
                success = false;
                callback.onInitialized(success);
                return;
            }
        }

        initialized = true;
        callback.onInitialized(success);
    }

    public interface DraftViewListener {
        void onOpponentInfo(OpponentInfo opponentInfo);

        void onReset();

        void onOpponentMessage(String message);

        void onMatchEnded();

        void onMessage(String message);
    }

    public void resetState() {
        view.reset();
    }

    /**
     * Keeps the screen on for the whole search; cancelQueue is the method that clears this.
     */
    public void joinQueue(DraftViewListener listener) {
        activity.keepScreenOn();
        view = new Match();
        // document() with no argument only creates a reference with a fresh random id and writes
        // nothing. That id becomes the response key sent to the API, and listenForOpponent later
        // watches this same document.
        final DocumentReference queueRef = firestore.collection(
                queueCollection).document();
        QueuePlayer player = new QueuePlayer();
        player.setResponseKey(queueRef.getId());
        player.setName(playerName);
        player.setBadgeId(activity.getUserProfile().getBadgeId());
        // The same fixed version value is sent again in cancelQueue; the add-to-queue response
        // reports whether it is accepted through getOkVersion.
        player.setVersion(595);
        player.setUid(userId);
        int winsPreference = activity.getUserProfile().getWins();
        // The profile's stored wins value is converted into the 0/1 flag sent with the queue
        // request.
        int wins = chooseWinsFlag(activity.random, winsPreference);
        player.setWins(wins);

        // The view is bound before the request is sent, so the queue reference is available to
        // cancelQueue even while the request is in flight.
        view.bindQueue(queueRef, listener);

        ChampionsApiClient.AddToQueueCallback callback = new ChampionsApiClient.AddToQueueCallback() {
            @Override
            public void onAddToQueue(AddToQueueResponse response) {
                // Checks go from the most general to the most specific: no response, then
                // maintenance, then an unaccepted version, then a pending previous session. Only
                // when all pass does the device start listening for an opponent.
                if (response != null) {
                    if (!response.getMaintenance()) {
                        if (response.getOkVersion()) {
                            if (response.getShouldFinishPrev()) {
                                view.showFinishPrevious();
                            } else {
                                listenForOpponent(queueRef);
                                view.showMessage(activity.getString(R.string.drareno_connected));
                            }
                        } else {
                            view.showOutdatedVersion();
                        }
                    } else {
                        view.showError(activity.getString(R.string.drareno_maintenance));
                    }
                } else {
                    view.showError(activity.getString(R.string.drareno_error1));
                }
            }
        };
        ChampionsApiClient.addToQueue(activity, player, callback);
    }

    /**
     * With preference 0 or 2 the flag is random: nextBoolean true gives 1^1 = 0 and false gives
     * 0^1 = 1. Preference 1 always gives 0, and any other value gives 1. For example,
     * buildMatchData stores 3 after a leading result, which makes the next queue send 1, and
     * stores 1 otherwise, which makes it send 0.
     */
    public static int chooseWinsFlag(Random random, int winsPreference) {
        int wins = (winsPreference == 0 || winsPreference == 2) ? (random.nextBoolean() ? 1 : 0) ^ 1 : (winsPreference == 1 ? 0 : 1);
        return wins;
    }

    private void listenForOpponent(final DocumentReference queueRef) {
        // Registering with the activity makes Firestore remove the listener when the activity
        // stops; the registration is also handed to the view through trackSearch.
        com.google.firebase.firestore.ListenerRegistration listener = queueRef.addSnapshotListener(
                activity,
                new com.google.firebase.firestore.EventListener<com.google.firebase.firestore.DocumentSnapshot>() {
                    @Override
                    public void onEvent(com.google.firebase.firestore.DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                        if (e != null) {
                            Log.w(StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{}), e);
                            view.showError(activity.getString(R.string.drareno_error2));
                            view.hideLoading();
                            return;
                        }

                        // Events for a document that does not exist yet are ignored, so the
                        // listener keeps waiting until a match response is written to the queue
                        // entry.
                        if (snapshot.exists()) {
                            MatchResponse response = snapshot.toObject(MatchResponse.class);
                            // The slot number and match id are stored before the same-player
                            // check, so they are set even when the match is refused.
                            view.assignMatch(response.num, response.matchId);
                            view.hideLoading();
                            // A response naming this user's own uid means the player was paired
                            // with themselves; an error is shown and no match is joined.
                            if (userId.equals(response.uid)) {
                                view.showError(activity.getString(R.string.drareno_same_player));
                            } else {
                                view.showMessage(activity.getString(R.string.drareno_opponent_found));
                                joinMatch(response.matchId);
                            }
                        }
                    }
                });
        view.trackSearch(listener);
    }

    private void joinMatch(String matchId) {
        MatchPlayer player = new MatchPlayer();
        player.setUid(userId);
        player.setName(playerName);
        player.setBadgeId(activity.getUserProfile().getBadgeId());
        // The match id comes from the view, which assignMatch set just before this call, not from
        // the matchId parameter.
        player.setMatchId(view.getMatchId());
        LongPair kitData = KitFactory.toKitData(activity);
        player.setKitId(kitData.first);
        player.setKitCdId(kitData.second);
        player.setNum(view.getNum());

        // The start request and the match-document listener are started together. The listener
        // does not wait for this response, so the opponent or result can arrive before form is set
        // here.
        ChampionsApiClient.startMatch(activity, player, new ChampionsApiClient.StartMatchCallback() {
            @Override
            public void onStartMatch(StartMatchResponse response) {
                if (response != null) {
                    form = response.getForm();
                    view.showMessage(activity.getString(R.string.drareno_hello_send));
                } else {
                    view.showError(activity.getString(R.string.drareno_error4));
                }
            }
        });

        com.google.firebase.firestore.ListenerRegistration listener = firestore
                .collection(matchesCollection)
                .document(matchId)
                .addSnapshotListener(activity, new com.google.firebase.firestore.EventListener<com.google.firebase.firestore.DocumentSnapshot>() {
                    @Override
                    public void onEvent(com.google.firebase.firestore.DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                        if (e != null) {
                            Log.w(StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{}), e);
                            view.showError(activity.getString(R.string.drareno_error3));
                            view.showRetry();
                            return;
                        }

                        if (snapshot.exists()) {
                            SimulationMatch simulationMatch = snapshot.toObject(SimulationMatch.class);

                            // The opponent is built only once the slot number is known and the
                            // view has not marked the match as started; if the other side's name
                            // is not written yet, nothing is shown and a later snapshot will try
                            // again.
                            if (view.getNum() != null && !view.isMatchStarted()) {
                                OpponentInfo opponentInfo = buildOpponent(simulationMatch);
                                if (opponentInfo != null) {
                                    view.showOpponent(opponentInfo, simulationMatch.seed);
                                    view.showMessage(activity.getString(R.string.drareno_start_match));
                                    view.showStart();
                                } else {
                                    Log.w(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}));
                                }
                            }

                            // The result is built only for a snapshot marked finished and only
                            // while the view is not yet finished, so the view's finished flag is
                            // what keeps a result from being shown more than once.
                            if (!view.isFinished()) {
                                if (simulationMatch.finished) {
                                    MatchResult matchResult = buildMatchData(simulationMatch);
                                    view.showResult(matchResult);
                                }
                            }
                        }
                    }
                });
        view.trackMatch(listener);
    }

    /**
     * The opponent is always the other slot: slot 2 reads the fields suffixed 1, and slot 1 reads
     * those suffixed 2. The method returns null when the slot is neither, or when the other side's
     * name is still null.
     */
    private OpponentInfo buildOpponent(SimulationMatch simulationMatch) {
        OpponentInfo opponentInfo = null;
        if (view.getNum() == 2 && simulationMatch.name1 != null) {
            opponentInfo = new OpponentInfo();
            opponentInfo.name = simulationMatch.name1;
            opponentInfo.badgeId = simulationMatch.badgeId1;
            opponentInfo.form = simulationMatch.form1;
            opponentInfo.kitId = simulationMatch.kitId1;
            opponentInfo.kitCdId = simulationMatch.kitCdId1;
        } else if (view.getNum() == 1 && simulationMatch.name2 != null) {
            opponentInfo = new OpponentInfo();
            opponentInfo.name = simulationMatch.name2;
            opponentInfo.badgeId = simulationMatch.badgeId2;
            opponentInfo.form = simulationMatch.form2;
            opponentInfo.kitId = simulationMatch.kitId2;
            opponentInfo.kitCdId = simulationMatch.kitCdId2;
        }
        return opponentInfo;
    }

    private MatchResult buildMatchData(SimulationMatch simulationMatch) {
        List<Integer> ownSquad;
        List<String> ownPositions;
        String ownFormation;
        int managerId;
        int wins;
        int losses;
        int scored;
        int diff;
        // For slot 1 the squad, positions, formation and manager come from the fields suffixed 2,
        // while the win, loss, score, difference and new-form values come from those suffixed 1.
        // Slot 2 mirrors this.
        if (view.getNum() == 1) {
            ownSquad = simulationMatch.squad2;
            ownPositions = simulationMatch.positions2;
            ownFormation = simulationMatch.formation2;
            managerId = simulationMatch.managerId2;
            wins = simulationMatch.wins1;
            losses = simulationMatch.loses1;
            scored = simulationMatch.scored1;
            diff = simulationMatch.diff1;
            form = simulationMatch.newForm1;
        } else if (view.getNum() == 2){
            ownSquad = simulationMatch.squad1;
            ownPositions = simulationMatch.positions1;
            ownFormation = simulationMatch.formation1;
            managerId = simulationMatch.managerId1;
            wins = simulationMatch.wins2;
            losses = simulationMatch.loses2;
            scored = simulationMatch.scored2;
            diff = simulationMatch.diff2;
            form = simulationMatch.newForm2;
        } else  {
            // Any slot number other than 1 or 2 aborts result building with an exception that
            // includes the number.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + view.getNum());
        }

        MatchResult matchResult = new MatchResult();

        CardSet cardSet = activity.getAppComponent().getLeagues().lookup(ownFormation);
        // The lineup is rebuilt from ids and position names, using the card set found under the
        // formation name.
        Lineup ownLineup = BadgesPage.buildLineup(
                activity.getAppComponent(), cardSet, ownSquad, ownPositions, managerId);
        // Replays the match locally from the slot, the server result, the view's seed, the view's
        // lineup, the rebuilt lineup and the activity's random source.
        MatchStats matchStats = BadgesPage.simulateMatch(view.getNum(), simulationMatch.result,
                        view.getSeedValue(), view.getLineup(), ownLineup, activity.random);
        // The stored preference is set to 3 when the home side leads and to 1 otherwise;
        // chooseWinsFlag turns these into 1 and 0 on the next join.
        activity.getUserProfile().setWins(matchStats.isHomeLeading() ? 3 : 1);

        matchResult.lineup = ownLineup;
        matchResult.stats = matchStats;
        // The won flag comes from the server result for this slot, not from the replayed stats.
        matchResult.won = BadgesPage.matchOutcome(view.getNum(), simulationMatch.result);
        matchResult.wins = wins;
        matchResult.losses = losses;
        matchResult.scored = scored;
        matchResult.diff = diff;
        matchResult.form = form;
        return matchResult;
    }

    public interface ChampionsCallback {
        void onChampions(FutChampResponse response);
    }

    public void fetchChampions(final ChampionsCallback callback) {
        // The user token from the profile is sent as the finish key; a null response, whether
        // offline or failed, is logged and still forwarded as null.
        ChampionsApiClient.finishChampions(activity,
                activity.getUserProfile().getUserToken(), new ChampionsApiClient.FutChampCallback() {
                    @Override
                    public void onFutChamp(FutChampResponse response) {
                        if (response != null) {
                            callback.onChampions(response);
                        } else {
                            Log.w(StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{}));
                            callback.onChampions(null);
                        }
                    }
                });
    }

    /**
     * Clears the keep-screen-on flag set by joinQueue, even when no join has happened.
     */
    public void cancelQueue() {
        activity.clearKeepScreenOn();
        if (view != null) {
            // A cancel request is sent only while the view reports the player as queued; either
            // way the view is then reset.
            if (view.isQueued()) {
                ChampionsApiClient.SimpleResponseCallback callback = new ChampionsApiClient.SimpleResponseCallback() {
                    @Override
                    public void onSimpleResponse(SimpleResponse response) {
                        if (response == null) {
                            Log.w(StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{}));
                        }
                    }
                };

                QueuePlayer player = new QueuePlayer();
                // The response key is the id of the queue document created in joinQueue, so the
                // server can match this cancel to the original entry.
                player.setResponseKey(view.getSession().getId());
                player.setVersion(595);
                player.setName(playerName);
                player.setUid(userId);
                player.setBadgeId(activity.getUserProfile().getBadgeId());
                ChampionsApiClient.cancelAddToQueue(activity, player, callback);
            }
            view.reset();
        }
    }

    /**
     * A failed send only shows a short toast; the match carries on without retrying.
     */
    public void sendSquad(Lineup lineup) {
        ChampionsApiClient.SimpleResponseCallback callback = new ChampionsApiClient.SimpleResponseCallback() {
            @Override
            public void onSimpleResponse(SimpleResponse response) {
                if (response == null) {
                    Toaster.makeToast(activity, R.string.drareno_problem_squad, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };

        SendSquadInfo sendSquadInfo = new SendSquadInfo();
        sendSquadInfo.setSquad(lineup.getStarterIds());
        sendSquadInfo.setPositions(lineup.getPositionNames());
        sendSquadInfo.setFormation(lineup.getSquadInfo().name);
        sendSquadInfo.setOverall(lineup.getTotalChemistry());
        // Slot number and match id come from the view, so this must be called after the queue
        // listener has assigned a match.
        sendSquadInfo.setNum(view.getNum());
        sendSquadInfo.setMatchId(view.getMatchId());
        sendSquadInfo.setManagerId(lineup.getClubLinkId());
        ChampionsApiClient.sendSquad(activity, sendSquadInfo, callback);
    }

    public interface MatchResultListener {
        void onMatchResult(MatchResult result);
    }

    public void startDraft(Lineup lineup, MatchResultListener resultListener) {
        // Hands the lineup and result listener to the view.
        view.startDraft(lineup, resultListener);
    }

}
