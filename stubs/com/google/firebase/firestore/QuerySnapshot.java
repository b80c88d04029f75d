// Stand-in for Cloud Firestore's QuerySnapshot (see FirebaseFirestore): a query's documents and what
// changed since the listener's last result.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> changes = new ArrayList<>();

    QuerySnapshot(List<DocumentSnapshot> previous, List<DocumentSnapshot> documents) {
        this.documents = documents;
        List<DocumentReference> before = new ArrayList<>();
        if (previous != null) {
            for (DocumentSnapshot doc : previous) {
                before.add(doc.getReference());
                if (!references(documents).contains(doc.getReference())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, doc));
                }
            }
        }
        for (DocumentSnapshot doc : documents) {
            int old = before.indexOf(doc.getReference());
            if (old < 0) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
            } else if (!previous.get(old).equals(doc)) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
            }
        }
    }

    private static List<DocumentReference> references(List<DocumentSnapshot> docs) {
        List<DocumentReference> refs = new ArrayList<>();
        for (DocumentSnapshot doc : docs) refs.add(doc.getReference());
        return refs;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
