// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore): one document of the
// in-process store. The first commit also imports it as g_2, with j() for getId() and g() for delete().
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ValueMapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, collection + "/" + id + "/" + FirebaseFirestore.checkName(collectionPath, "collection path"));
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Map<String, Object> plain = (Map<String, Object>) ValueMapper.toPlain(data);
        FirebaseFirestore.checkFields(plain);
        firestore.write(collection, id, plain);
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> data) {
        FirebaseFirestore.checkFields(ValueMapper.toPlain(data));
        synchronized (firestore) {
            Map<String, Object> old = firestore.read(collection, id);
            if (old == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + collection + "/" + id));
            }
            Map<String, Object> merged = new LinkedHashMap<>(old);
            // Keys merge at the top level only, so a dotted key becomes one field name, where
            // Firestore's update follows it into nested maps.
            merged.putAll((Map<String, Object>) ValueMapper.toPlain(data));
            firestore.write(collection, id, merged);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(collection, id, null);
        return Tasks.forResult(null);
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, firestore.read(collection, id));
    }

    /**
     * The Activity is ignored; Firestore removes the listener itself when that activity stops.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, final EventListener<DocumentSnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.Watch() {
            @Override
            Object result() {
                return snapshot();
            }

            @Override
            void deliver(Object previous, Object current) {
                listener.onEvent((DocumentSnapshot) current, null);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentReference)) return false;
        DocumentReference that = (DocumentReference) o;
        return firestore == that.firestore && collection.equals(that.collection) && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return (collection + "/" + id).hashCode();
    }
}
