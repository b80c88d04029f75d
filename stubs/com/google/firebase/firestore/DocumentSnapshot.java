// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore): a copy of one document of the
// in-process store as it was read, turned into the project's model classes by their fields or setters.
package com.google.firebase.firestore;

import com.google.firebase.ValueMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data == null ? null : (Map<String, Object>) ValueMapper.toPlain(data);
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        FirebaseFirestore.checkName(field, "field path");
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        FirebaseFirestore.checkName(field, "field path");
        // A dotted name such as a.b is one literal key in this stub, unlike Firestore, which reads
        // it as a path into nested maps.
        return data == null ? null : data.get(field);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String field, Class<T> valueType) {
        return (T) ValueMapper.fromPlain(get(field), valueType);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : ValueMapper.toObject(data, valueType);
    }

    public DocumentReference getReference() {
        return reference;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) return false;
        DocumentSnapshot that = (DocumentSnapshot) o;
        return reference.equals(that.reference) && (data == null ? that.data == null : data.equals(that.data));
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }
}
