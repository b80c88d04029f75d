// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): the documents of one collection of the
// in-process store that hold the ordered fields, sorted by them (then by id) and cut to the limit; its
// snapshot listener gets the result again, with the changes, whenever a write changes it.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {ASCENDING, DESCENDING}

    final FirebaseFirestore firestore;
    final String path;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<String>(), new ArrayList<Direction>(), Long.MAX_VALUE);
    }

    private Query(FirebaseFirestore firestore, String path, List<String> fields, List<Direction> directions, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.orderFields = fields;
        this.orderDirections = directions;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(FirebaseFirestore.checkName(field, "field path"));
        directions.add(direction);
        return new Query(firestore, path, fields, directions, limit);
    }

    public Query limit(long limit) {
        // This stub has no check on the limit: 0 gives an empty result and a negative one makes
        // run() throw IndexOutOfBoundsException, while Firestore throws IllegalArgumentException
        // here for any limit not above 0.
        return new Query(firestore, path, orderFields, orderDirections, limit);
    }

    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        synchronized (firestore) {
            for (String id : firestore.ids(path)) {
                DocumentSnapshot doc = new DocumentReference(firestore, path, id).snapshot();
                boolean ordered = doc.exists();
                for (String field : orderFields) ordered &= doc.contains(field);
                if (ordered) docs.add(doc);
            }
        }
        Collections.sort(docs, new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                for (int i = 0; i < orderFields.size(); i++) {
                    int c = compareValues(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                    if (c != 0) return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
                }
                // This stub always breaks ties by ascending id, while Firestore orders by id in
                // the direction of the last orderBy.
                return a.getReference().getId().compareTo(b.getReference().getId());
            }
        });
        return docs.size() > limit ? new ArrayList<>(docs.subList(0, (int) limit)) : docs;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static int rank(Object v) {
        Class<?>[] order = {Boolean.class, Number.class, Date.class, String.class, Blob.class, DocumentReference.class, List.class, Map.class};
        for (int i = 0; i < order.length; i++) if (order[i].isInstance(v)) return i + 1;
        return v == null ? 0 : order.length + 1;
    }

    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.Watch() {
            @Override
            Object result() {
                return run();
            }

            @Override
            @SuppressWarnings("unchecked")
            void deliver(Object previous, Object current) {
                listener.onEvent(new QuerySnapshot((List<DocumentSnapshot>) previous, (List<DocumentSnapshot>) current), null);
            }
        });
    }
}
