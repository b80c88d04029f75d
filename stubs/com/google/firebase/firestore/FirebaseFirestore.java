// Stand-in for Cloud Firestore (not served by the registries): an in-process document store, one per
// FirebaseApp. Documents are kept as plain values by collection path and id; every write tells the
// snapshot listeners whose document or query result it changed, on the main thread as the real one does.
// As the real one, it refuses an empty collection, document or field name (IllegalArgumentException).
// The first-commit calls e(app) and a(path) are getInstance(app) and collection(path).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> instances = new HashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        synchronized (instances) {
            FirebaseFirestore firestore = instances.get(app.getName());
            if (firestore == null) {
                firestore = new FirebaseFirestore();
                instances.put(app.getName(), firestore);
            }
            return firestore;
        }
    }

    public CollectionReference collection(String collectionPath) {
        // This stub takes the path as one flat name with only the empty check, while Firestore
        // splits it at slashes and throws IllegalArgumentException when the segment count is even.
        return new CollectionReference(this, checkName(collectionPath, "collection path"));
    }

    static String checkName(String name, String what) {
        if (name.isEmpty()) throw new IllegalArgumentException("Invalid " + what + ": a name must not be empty");
        return name;
    }

    /** The field names of data to be written, nested maps and lists included. */
    static void checkFields(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                checkName(String.valueOf(e.getKey()), "field name");
                checkFields(e.getValue());
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) checkFields(item);
        }
    }

    synchronized Map<String, Object> read(String collection, String id) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        return docs == null ? null : docs.get(id);
    }

    synchronized List<String> ids(String collection) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        return docs == null ? new ArrayList<>() : new ArrayList<>(docs.keySet());
    }

    /** Stores the document (or removes it when data is null) and hands each changed listener its event. */
    void write(String collection, String id, Map<String, Object> data) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Map<String, Map<String, Object>> docs = collections.get(collection);
            if (docs == null) {
                docs = new LinkedHashMap<>();
                collections.put(collection, docs);
            }
            if (data == null) {
                docs.remove(id);
            } else {
                docs.put(id, data);
            }
            for (Watch watch : watches) {
                Runnable event = watch.poll();
                if (event != null) events.add(event);
            }
        }
        for (Runnable event : events) mainHandler.post(event);
    }

    ListenerRegistration listen(final Watch watch) {
        Runnable first;
        synchronized (this) {
            watches.add(watch);
            first = watch.poll();
        }
        mainHandler.post(first);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (FirebaseFirestore.this) {
                    watches.remove(watch);
                    watch.removed = true;
                }
            }
        };
    }

    /** A snapshot listener: poll() returns the event to deliver when its result differs from the last one. */
    abstract static class Watch {
        volatile boolean removed;
        private Object last;
        private boolean polled;

        abstract Object result();

        abstract void deliver(Object previous, Object current);

        Runnable poll() {
            final Object current = result();
            if (polled && current.equals(last)) return null;
            final Object previous = polled ? last : null;
            polled = true;
            last = current;
            return new Runnable() {
                @Override
                public void run() {
                    if (!removed) deliver(previous, current);
                }
            };
        }
    }
}
