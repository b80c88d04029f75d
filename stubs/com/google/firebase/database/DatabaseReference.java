// Stand-in for the realtime database's DatabaseReference (see FirebaseDatabase): one node of the
// in-process tree. First-commit names: i child, m push, o/p setValue, n removeValue, l onDisconnect,
// c addListenerForSingleValueEvent, a addChildEventListener, f/g removeEventListener.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ValueMapper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        // Segments are not checked here; the realtime database throws for keys holding '.', '#',
        // '$', '[' or ']'.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) child.add(segment);
        }
        return new DatabaseReference(database, child);
    }

    /** A child with a new key that sorts after the ones pushed before it. */
    public DatabaseReference push() {
        StringBuilder key = new StringBuilder(Long.toString(System.currentTimeMillis(), 36));
        for (int i = 0; i < 12; i++) key.append(PUSH_CHARS.charAt(random.nextInt(PUSH_CHARS.length())));
        return child(key.toString());
    }

    String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        write(ValueMapper.toPlain(value));
        // The task is complete at once; the realtime database completes it only when its server
        // confirms the write.
        return Tasks.forResult(null);
    }

    public void setValue(Object value, final CompletionListener listener) {
        setValue(value);
        database.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    public Task<Void> removeValue() {
        write(null);
        return Tasks.forResult(null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }

    Object read() {
        Object node = database.root;
        for (String segment : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(Object value) {
        List<Runnable> events = new ArrayList<>();
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.size() - 1; i++) {
                Object next = node.get(path.get(i));
                if (!(next instanceof Map)) {
                    if (value == null) return;
                    next = new LinkedHashMap<String, Object>();
                    node.put(path.get(i), next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) {
                // An emptied parent stays as an empty map here, so exists() is true for it, while
                // in the realtime database a node with no children no longer exists.
                node.remove(getKey());
            } else {
                node.put(getKey(), value);
            }
            for (ChildWatch watch : database.watches) watch.poll(events);
        }
        for (Runnable event : events) database.mainHandler.post(event);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (database) {
            snapshot = new DataSnapshot(getKey(), ValueMapper.toPlain(read()));
            database.pending.add(listener);
        }
        database.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (database) {
                    if (!database.pending.remove(listener)) return;
                }
                listener.onDataChange(snapshot);
            }
        });
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        List<Runnable> events = new ArrayList<>();
        synchronized (database) {
            ChildWatch watch = new ChildWatch(listener);
            database.watches.add(watch);
            watch.poll(events);
        }
        for (Runnable event : events) database.mainHandler.post(event);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (database) {
            for (ChildWatch watch : new ArrayList<>(database.watches)) {
                if (watch.listener == listener && watch.node().equals(path)) {
                    watch.removed = true;
                    database.watches.remove(watch);
                }
            }
        }
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.pending.remove(listener);
        }
    }

    /** A child listener on this node: compares its children with the last ones and tells what changed. */
    class ChildWatch {
        final ChildEventListener listener;
        volatile boolean removed;
        private Map<String, Object> last = new LinkedHashMap<>();

        ChildWatch(ChildEventListener listener) {
            this.listener = listener;
        }

        List<String> node() {
            return path;
        }

        @SuppressWarnings("unchecked")
        void poll(List<Runnable> events) {
            Object value = read();
            Map<String, Object> now = value instanceof Map
                    ? (Map<String, Object>) ValueMapper.toPlain(value) : new LinkedHashMap<String, Object>();
            String previousKey = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                final String prev = previousKey;
                if (!last.containsKey(e.getKey())) {
                    events.add(event(() -> listener.onChildAdded(snapshot, prev)));
                } else if (!last.get(e.getKey()).equals(e.getValue())) {
                    events.add(event(() -> listener.onChildChanged(snapshot, prev)));
                }
                previousKey = e.getKey();
            }
            for (Map.Entry<String, Object> e : last.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    final DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                    events.add(event(() -> listener.onChildRemoved(snapshot)));
                }
            }
            last = now;
        }

        private Runnable event(final Runnable call) {
            return () -> {
                if (!removed) call.run();
            };
        }
    }
}
