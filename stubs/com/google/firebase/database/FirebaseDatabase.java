// Stand-in for Firebase's realtime database (not served by the registries): an in-process tree of plain
// values, one per database URL, whose child listeners hear each change under their node on the main
// thread. Like the real one, getInstance(url) takes the default FirebaseApp. The first-commit call d(path)
// is getReference(path).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();
    final Map<String, Object> root = new LinkedHashMap<>();
    final List<DatabaseReference.ChildWatch> watches = new ArrayList<>();
    final List<ValueEventListener> pending = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance(String url) {
        FirebaseApp.getInstance();
        synchronized (instances) {
            FirebaseDatabase database = instances.get(url);
            if (database == null) {
                database = new FirebaseDatabase();
                instances.put(url, database);
            }
            return database;
        }
    }

    public DatabaseReference getReference(String path) {
        DatabaseReference ref = new DatabaseReference(this, new ArrayList<String>());
        // Segments are taken as given; FirebaseDatabase's getReference throws on paths holding
        // '.', '#', '$', '[' or ']'.
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) ref = ref.child(segment);
        }
        return ref;
    }
}
