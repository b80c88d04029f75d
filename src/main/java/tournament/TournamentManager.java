/*
 * Runs the client side of tournament matchmaking on Firebase Realtime Database and a callable
 * backend function. signIn stores the uid and team name and makes sure an auth session exists.
 * loadTournaments then fetches the tournament list, a wait time and the number held in
 * tournamentNum, which is appended to the queue, join and room paths. joinQueue pushes the
 * player's lineup and hands off to listenForRoom, which waits up to ten seconds for a room
 * assignment that becomes currentRoom. listenForQueue streams slot fills and match scores for that
 * room, while pushStatus and countWatchers write progress back. Most methods read currentRoom, uid
 * or tournamentNum, so sign-in, loading and a selected or joined room must come first.
 */
package tournament;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.tournaments.QueuePlayer;
import com.solvenix.dogefut23.tournaments.RoomStatus;
import com.solvenix.dogefut23.tournaments.TournamentStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import app.activity.AppConfig;
import app.activity.FunctionsClient;
import app.activity.LongPair;
import app.draft.Lineup;
import app.kit.KitFactory;
import trophies.TrophyItem;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds mutable per-session state that Firebase callbacks update, so one instance should be shared
 * for a signed-in session.
 */
public class TournamentManager {
    private FirebaseDatabase database;
    /**
     * Decoded once at class load. The queue, join and room prefixes get tournamentNum appended at
     * each use. The players path is used as is, with uid and a tournament number below it.
     */
    private static final String queuePath =
            StringDecoder.decode(new byte[]{});
    private static final String joinPath =
            StringDecoder.decode(new byte[]{});
    private static final String roomPath =
            StringDecoder.decode(new byte[]{});
    private static final String playersPath =
            StringDecoder.decode(new byte[]{});

    private MainActivity activity;
    /**
     * Null until selectTournament or a room assignment sets it. getTournamentStatus, pushStatus,
     * getPlayerRef, countWatchers and listenForQueue dereference it without a null check.
     */
    private Bracket currentRoom;

    /**
     * Keyed by TournamentItem.tournamentNumber, in insertion order, so getTournaments follows
     * server order. A reload replaces entries with the same number but leaves entries from earlier
     * loads in place, since only signOut clears the map.
     */
    private Map<Integer, TournamentItem> tournaments = new LinkedHashMap<>();
    /**
     * Stays 0 until the first successful load. The method parameters also named tournamentNum are
     * tournament item numbers, so they are not this field.
     */
    private int tournamentNum = 0;
    /**
     * getRoomKeys returns this list itself, not a copy. listenForRoom swaps in a fresh empty list
     * when a room is joined.
     */
    private List<String> roomKeys = new ArrayList<>();
    /**
     * Together with startTimeSeconds, this drives getRemainingSeconds.
     */
    private int waitSeconds = 0;
    private long startTimeSeconds = 0L;

    private FirebaseUser user;
    private FirebaseAuth auth;
    private String uid;
    private String teamName;

    public TournamentManager(MainActivity activity) {
        this.activity = activity;
        this.database = FirebaseDatabase.getInstance(AppConfig.databaseUrl);
    }

    public void signOut() {
        if (auth != null) auth.signOut();
        // Only the auth session and the tournament map are reset. uid, teamName, currentRoom and
        // tournamentNum keep their values until the next signIn or load.
        tournaments = new LinkedHashMap<>();
    }

    public List<TournamentItem> getTournaments() {
        // A new list shields the map from callers, but the TournamentItem objects inside are
        // shared and can be mutated.
        return new ArrayList<>(tournaments.values());
    }

    public Bracket getRoom() {
        return currentRoom;
    }

    public List<String> getRoomKeys() {
        return roomKeys;
    }

    public int getRemainingSeconds() {
        // Works out waitSeconds minus the seconds elapsed since the load. For example, with wait
        // 120, a load at 1000 s and now 1030 s, the result is 120 + (1000 - 1030) = 90. The value
        // goes negative once the wait has passed.
        return waitSeconds + (int) (startTimeSeconds - SystemClock.elapsedRealtime() / 1000);
    }

    public boolean hasTournaments() {
        return tournaments.size() > 0;
    }

    /**
     * If the room is not full, the result is WAIT_FOR_PLAYERS. A full room maps stages 1–3 to
     * WATCHED1–3, and any other stage value maps to FINISHED.
     */
    private TournamentStatus getTournamentStatus() {
        TournamentStatus newStatus;
        if (!currentRoom.isFull()) {
            newStatus = TournamentStatus.WAIT_FOR_PLAYERS;
        } else {
            switch (currentRoom.getStage()) {
                case 1:
                    newStatus = TournamentStatus.WATCHED1;
                    break;
                case 2:
                    newStatus = TournamentStatus.WATCHED2;
                    break;
                case 3:
                    newStatus = TournamentStatus.WATCHED3;
                    break;
                default:
                    newStatus = TournamentStatus.FINISHED;
            }
        }
        return newStatus;
    }

    public void pushStatus() {
        // Advance comes first so the status reflects the new stage. The status is then stored
        // locally and written as its ordinal.
        currentRoom.advance();
        TournamentStatus newStatus = getTournamentStatus();
        currentRoom.getTournament().status = newStatus;
        // The enum ordinal is the stored form. handleTournamentsResult reads it back through
        // TournamentStatus.values() and joinQueue compares against it, so reordering the enum
        // changes what the stored numbers mean.
        getPlayerRef()
                .setValue(newStatus.ordinal(), new com.google.firebase.database.DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference ref) {
                    }
                });
    }

    /**
     * Points one level below the room node that joinQueue checks and listenForRoom watches. That
     * node is room prefix + tournamentNum / uid / tournament number.
     */
    private com.google.firebase.database.DatabaseReference getPlayerRef() {
        return database.getReference(roomPath + tournamentNum).child(uid)
                .child(String.valueOf(currentRoom.getTournament().tournamentNumber))
                .child(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Increments a per-tournament counter with a read followed by a write. A missing node becomes
     * 1 and a stored 4 becomes 5. loadPlayers later reads these same counters as trophy counts.
     */
    public void countWatchers() {
        final com.google.firebase.database.DatabaseReference ref =
                database.getReference(playersPath).child(uid)
                        .child(String.valueOf(currentRoom.getTournament().tournamentNumber));
        ref.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                int watchers = 1;
                if (dataSnapshot.exists()) {
                    // Unboxing assumes the node holds an integer.
                    watchers = dataSnapshot.getValue(Integer.class) + 1;
                }
                ref.setValue(watchers);
            }
        });
    }

    /**
     * The uid passed in, not the Firebase user's id, keys every database path this class builds.
     * An existing session reports success at once, on the calling thread.
     */
    public void signIn(String uid, String teamName, final SignInCallback callback) {
        this.uid = uid;
        this.teamName = teamName;
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();
        if (user == null) {
            // The listener is bound to the activity, so its result arrives on the main thread
            // while the activity is active.
            auth.signInAnonymously()
                    .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (!task.isSuccessful()) {
                                Log.e(StringDecoder.decode(new byte[]{}),
                                        StringDecoder.decode(new byte[]{})
                                                + task.getException().getMessage());
                                callback.onResult(false);
                            } else {
                                callback.onResult(true);
                            }
                        }
                    });
        } else {
            callback.onResult(true);
        }
    }

    /**
     * Firebase first delivers every existing child to onChildAdded and then each new one. The
     * caller must keep the returned subscription and call cancel() to detach. Only additions are
     * handled, so later changes or removals of a slot are not seen.
     */
    public QueueSubscription listenForQueue(final QueueCallback callback) {
        QueueSubscription queueSubscription = new QueueSubscription();

        queueSubscription.cancel = database.getReference(queuePath + tournamentNum)
                .child(String.valueOf(currentRoom.getTournament().tournamentNumber))
                .child(currentRoom.getTitle());
        queueSubscription.listener =
                queueSubscription.cancel.addChildEventListener(new com.google.firebase.database.ChildEventListener() {
                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }

                    @Override
                    public void onChildChanged(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildName) {

                    }

                    @Override
                    public void onChildAdded(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildName) {
                        String key = dataSnapshot.getKey();
                        // Keys that pass this check are slot indices, and the other branch reads
                        // the score list. Integer.valueOf below throws NumberFormatException for a
                        // non-numeric key.
                        if (!"".equals(key)) {
                            QueuePlayer queuePlayer = dataSnapshot.getValue(QueuePlayer.class);
                            GoalStats goalStats = new GoalStats();
                            goalStats.formation = queuePlayer.formation;
                            goalStats.teamName = queuePlayer.teamName;
                            goalStats.uid = queuePlayer.uid;
                            goalStats.kitId = queuePlayer.kitId;
                            goalStats.kitCdId = queuePlayer.kitCdId;
                            goalStats.seed = queuePlayer.seed;
                            goalStats.iosPlayer = queuePlayer.iosPlayer;
                            int pos = Integer.valueOf(key);
                            Drawable flagDrawable = new ViewUtils(activity).getDrawableIfEnabled(queuePlayer.flag);
                            goalStats.flag = String.valueOf(queuePlayer.flag);
                            goalStats.flagDrawable = flagDrawable;
                            goalStats.players = new ArrayList<>();
                            goalStats.positions = new ArrayList<>();
                            for (Integer pl: queuePlayer.players) {
                                // Stores absolute ids, so a stored -57 becomes 57 and the sign is
                                // dropped.
                                goalStats.players.add(Math.abs(pl));
                            }
                            for (Integer p: queuePlayer.positions) {
                                // Turns the position indexes written by joinQueue back into
                                // labels.
                                goalStats.positions.add(Lineup.getPositionLabel(p));
                            }
                            // If no room exists, the snapshot is dropped without filling a slot or
                            // notifying the callback.
                            if (currentRoom != null) {
                                currentRoom.setSlot(pos, goalStats);
                                callback.onPlayerAdded(pos, goalStats);
                            }
                        } else {
                            // Scores come as a flat list, two entries per match
                            List<Integer> scores = new ArrayList<>();
                            // Reads the child values in snapshot order.
                            for (com.google.firebase.database.DataSnapshot pair : dataSnapshot.getChildren()) {
                                scores.add(pair.getValue(Integer.class));
                            }
                            List<MatchScore> matches = new ArrayList<>();
                            // Pairs consecutive entries. For [2,1,0,3,5], the size 5/2 = 2 gives
                            // matches (2,1) and (0,3), and the odd trailing 5 is ignored.
                            for (int i=0; i<scores.size()/2; i++) {
                                matches.add(new MatchScore(scores.get(i*2), scores.get(i*2+1)));
                            }

                            callback.onPairsUpdated(matches);
                        }
                    }

                    @Override
                    public void onChildMoved(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildName) {

                    }

                    @Override
                    public void onChildRemoved(com.google.firebase.database.DataSnapshot dataSnapshot) {

                    }
                });
        return queueSubscription;
    }

    public void loadTournaments(final TournamentsCallback callback) {
        Map<String, Object> exec = new HashMap<>();
        exec.put(StringDecoder.decode(new byte[]{}), uid);
        // The numeric argument is sent as a fixed value alongside the uid.
        exec.put(StringDecoder.decode(new byte[]{}), 595);

        FunctionsClient functions = new FunctionsClient();
        functions
                .callMap(StringDecoder.decode(new byte[]{}), exec)
                .addOnCompleteListener(
                        activity,
                        task -> handleTournamentsResult(callback, task)
                );
    }

    /**
     * maintenance is checked before wrongVersion, so a result carrying both reports only
     * maintenance. The (int) casts below need the result values to be Integer objects.
     */
    private void handleTournamentsResult(TournamentsCallback callback, Task task) {
        PackRegistry packRegistry = PackRegistry.instance;
        if (task.isSuccessful()) {
            Map result = (Map) task.getResult();
            if (result.containsKey("maintenance")) {
                callback.onMaintenance();
            } else if (result.containsKey("wrongVersion")) {
                callback.onWrongVersion();
            } else {
                tournamentNum = (int) result.get(StringDecoder.decode(new byte[]{}));
                waitSeconds = (int) result.get(StringDecoder.decode(new byte[]{}));
                // The clock starts when the response is handled, not when the server sent it, so
                // network delay is not counted against the wait.
                startTimeSeconds = SystemClock.elapsedRealtime() / 1000;
                List<TournamentItem> list = new ArrayList<>();
                for (Map item: (List<Map>) result.get(StringDecoder.decode(new byte[]{}))) {
                    int tournament = (int) item.get(StringDecoder.decode(new byte[]{}));
                    // Defaults apply when the item lacks the checked key. With the key present, an
                    // ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
                    TournamentStatus status = TournamentStatus.READY_TO_ADD;
                    String joinCode = null;
                    if (item.containsKey("")) {
                        status = TournamentStatus.values()[(int) item.get(StringDecoder.decode(new byte[]{}))];
                        joinCode = (String) item.get(StringDecoder.decode(new byte[]{}));
                    }
                    PackDefinition packDefinition = packRegistry.getDefinition(tournament);
                    // Tournaments with no pack definition are logged and skipped, so they reach
                    // neither the list nor the map.
                    if (packDefinition == null) {
                        Log.e(StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{}) + tournament);
                        continue;
                    }
                    TournamentItem tournamentItem = new TournamentItem();
                    tournamentItem.name = packDefinition.name;
                    // The map key and later path segments come from the definition's id, not from
                    // the number the server sent.
                    tournamentItem.tournamentNumber = packDefinition.id;
                    tournamentItem.imageName = StringDecoder.decode(new byte[]{})
                            + tournamentItem.tournamentNumber;
                    tournamentItem.cardTypes = packDefinition.cardTypes;
                    tournamentItem.reward = packDefinition.picker;
                    tournamentItem.joinCode = joinCode;
                    tournamentItem.status = status;
                    list.add(tournamentItem);
                    tournaments.put(tournamentItem.tournamentNumber, tournamentItem);
                }
                // The list holds only this response's items, while the map may still hold older
                // ones.
                callback.onSuccess(list, waitSeconds);
            }
        } else {
            callback.onFailure();
        }
    }

    /**
     * Reads the counters once. Each child key must parse as an int tournament number and each
     * value as an Integer. Entries with no pack definition are skipped.
     */
    public void loadPlayers(final PlayersCallback callback) {
        database.getReference(playersPath).child(uid)
                .addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }

                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                        List<TrophyItem> players = new ArrayList<>();
                        for (com.google.firebase.database.DataSnapshot child : dataSnapshot.getChildren()) {
                            String str = child.getKey();
                            int count = child.getValue(Integer.class);
                            PackDefinition definition = PackRegistry.instance.getDefinition(Integer.parseInt(str));
                            if (definition == null) {
                                continue;
                            }
                            players.add(
                                    new TrophyItem(
                                            StringDecoder.decode(new byte[]{}) + str,
                                            definition.name,
                                            count));
                        }
                        callback.onPlayers(players);
                    }
                });
    }

    public void selectTournament(int tournamentNum, String joinCode) {
        // Reselecting the current tournament keeps the existing Bracket and its state, and
        // joinCode is then ignored. Any other number replaces the room.
        if (currentRoom == null
                || currentRoom.getTournament().tournamentNumber != tournamentNum) {
            currentRoom = new Bracket(tournaments.get(tournamentNum),
                    uid, joinCode);
        }
    }

    public void setRoomKeys(List<String> roomKeys) {
        this.roomKeys = roomKeys;
    }

    /**
     * Steps: build the queue entry, then read this player's room node once. If a room exists and
     * is not FINISHED, the join is refused with NOT_FINISHED. A finished room is deleted before
     * joining, and with no room the player joins directly. The join path uses the field
     * tournamentNum, while the entry records the parameter.
     */
    public RoomSubscription joinQueue(final int tournamentNum, final RoomCallback callback,
                                      Lineup lineup, int flag) {
        com.google.firebase.database.DatabaseReference ref = database.getReference(joinPath + this.tournamentNum);
        final QueuePlayer queuePlayer = new QueuePlayer();
        queuePlayer.formation = lineup.getSquadInfo().name;
        queuePlayer.teamName = teamName;
        queuePlayer.uid = uid;
        queuePlayer.players = lineup.getLineupIds();
        queuePlayer.positions = new ArrayList<>();
        for (String pos : lineup.getPositionNames()) {
            // A null position name is stored as -1 so the positions list keeps the lineup's order
            // and length.
            queuePlayer.positions.add((pos != null) ? Lineup.indexOfPosition(pos) : -1);
        }
        queuePlayer.tournamentNum = tournamentNum;
        queuePlayer.flag = flag;
        LongPair kitIds = KitFactory.toKitData(activity);
        queuePlayer.kitId = kitIds.first;
        queuePlayer.kitCdId = kitIds.second;

        final RoomSubscription subscription = new RoomSubscription();
        final com.google.firebase.database.DatabaseReference roomRef = database.getReference(roomPath + this.tournamentNum)
                .child(uid)
                .child(String.valueOf(tournamentNum));
        subscription.roomRef = roomRef;
        subscription.roomChildListener = new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    RoomStatus status = dataSnapshot.getValue(RoomStatus.class);
                    // Compares stored ordinals, so this relies on the enum order noted in
                    // pushStatus.
                    if (status.status != TournamentStatus.FINISHED.ordinal()) {
                        callback.onError(RoomCallback.JoinError.NOT_FINISHED);
                        return;
                    }
                    // joinRoom runs right after without waiting for this removal to finish.
                    roomRef.removeValue();
                }
                joinRoom();
            }

            private void joinRoom() {
                // push() gives each join a unique key. onDisconnect removes the entry if the
                // connection drops, so a vanished client does not stay queued.
                com.google.firebase.database.DatabaseReference child =  ref.push();
                subscription.playerRef = child;
                child.setValue(queuePlayer);
                child.onDisconnect().removeValue();
                // Room listening starts only after the entry is written, which guarantees
                // playerRef is set for the removal calls in listenForRoom.
                listenForRoom(subscription, tournamentNum, callback);
            }
        };
        roomRef.addListenerForSingleValueEvent(subscription.roomChildListener);

        return subscription;
    }

    /**
     * Watches every tournament entry under this player's room node and reacts only to the key that
     * equals the requested tournament number. Existing children are delivered too, so an
     * assignment already present completes at once.
     */
    private void listenForRoom(RoomSubscription subscription, final int tournamentNum,
                               final RoomCallback callback) {
        final com.google.firebase.database.DatabaseReference ref = database.getReference(roomPath + this.tournamentNum)
                .child(uid);
        // A Handler built with no arguments binds to the calling thread's Looper, here the thread
        // that runs the database callback.
        final Handler handler = new Handler();
        final com.google.firebase.database.ChildEventListener listener = ref.addChildEventListener(new com.google.firebase.database.ChildEventListener() {
                @Override
                public void onCancelled(com.google.firebase.database.DatabaseError error) {
                }

                @Override
                public void onChildChanged(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildName) {
                }

                @Override
                public void onChildAdded(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildName) {
                    if (String.valueOf(tournamentNum).equals(dataSnapshot.getKey())) {
                        // The queue entry is removed and the timeout cancelled first, so a late
                        // timeout cannot report an error after a room is found.
                        subscription.playerRef.removeValue();
                        handler.removeCallbacksAndMessages(null);

                        RoomStatus roomStatus = dataSnapshot.getValue(RoomStatus.class);
                        TournamentItem item = tournaments.get(tournamentNum);
                        // If the item is missing, this returns after those two steps without
                        // detaching the listener or notifying the callback.
                        if (item == null)
                            return;
                        item.status = TournamentStatus.WAIT_FOR_PLAYERS;
                        // The room code from the status becomes the Bracket's join code and is
                        // also saved on the item.
                        currentRoom = new Bracket(item, uid, roomStatus.room);
                        tournaments.get(tournamentNum).joinCode = roomStatus.room;
                        roomKeys = new ArrayList<>();
                        // Detaching here makes the success path fire at most once.
                        ref.removeEventListener(this);
                        callback.onJoined(roomStatus.room);
                    }
                }

                @Override
                public void onChildMoved(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildName) {
                }

                @Override
                public void onChildRemoved(com.google.firebase.database.DataSnapshot dataSnapshot) {
                }
            });
        // Saved so that RoomSubscription.cancel can undo the listener and timer at any point.
        subscription.handler = handler;
        subscription.roomValueListener = listener;
        subscription.roomRefForListener = ref;
        // Give up if no room is assigned within 10 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timeout detaches the listener before reporting, so a room assigned
                // afterwards is ignored.
                ref.removeEventListener(listener);
                subscription.playerRef.removeValue();
                callback.onError(RoomCallback.JoinError.TIMEOUT);
            }
        }, 10000);
    }


    /**
     * Receives events from listenForQueue: slot fills with their index, and each replacement list
     * of match scores.
     */
    public interface QueueCallback {
        void onPlayerAdded(int pos, GoalStats goalStats);
        void onPairsUpdated(List<MatchScore> matches);
    }

    /**
     * onError comes from joinQueue's existing-room check or from the ten-second timeout. onJoined
     * carries the assigned room code.
     */
    public interface RoomCallback {
        enum JoinError {
            TIMEOUT,
            NOT_FINISHED
        }
        void onError(JoinError joinError);
        void onJoined(String room);
    }

    public interface PlayersCallback {
        void onPlayers(List<TrophyItem> players);
    }

    public interface SignInCallback {
        void onResult(boolean success);
    }

    /**
     * Exactly one method fires per loadTournaments call. waitTime matches the waitSeconds stored
     * for getRemainingSeconds.
     */
    public interface TournamentsCallback {
        void onFailure();
        void onSuccess(List<TournamentItem> list, int waitTime);
        void onWrongVersion();
        void onMaintenance();
    }

    /**
     * Filled in stages: roomRef and roomChildListener (the one-shot value listener) in joinQueue,
     * playerRef on push, and the child listener, its reference and the handler in listenForRoom.
     */
    public static class RoomSubscription {
        public com.google.firebase.database.ChildEventListener roomValueListener;
        public com.google.firebase.database.DatabaseReference roomRefForListener;
        public com.google.firebase.database.DatabaseReference roomRef;
        public com.google.firebase.database.ValueEventListener roomChildListener;
        public com.google.firebase.database.DatabaseReference playerRef;
        public Handler handler;

        /**
         * Each step checks for null, so cancel works whether it is called before, during or after
         * a join. Removing playerRef drops the queue entry.
         */
        public void cancel() {
            if (roomRef != null && roomChildListener != null) {
                roomRef.removeEventListener(roomChildListener);
            }
            if (roomRefForListener != null && roomValueListener != null) {
                roomRefForListener.removeEventListener(roomValueListener);
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            if (playerRef != null) {
                playerRef.removeValue();
            }
        }
    }

    /**
     * The field named cancel holds the queue reference that the listener is attached to.
     */
    public static class QueueSubscription {
        public com.google.firebase.database.DatabaseReference cancel;
        public com.google.firebase.database.ChildEventListener listener;

        public void cancel() {
            if (cancel != null && listener != null) {
                cancel.removeEventListener(listener);
            }
        }
    }
}
