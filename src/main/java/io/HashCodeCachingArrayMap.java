/*
 * ArrayMap that caches its hashCode, with zero meaning "not computed". Each mutating method
 * overridden here clears the cache before delegating, so the next hashCode call recomputes.
 */
package io;

public final class HashCodeCachingArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {

    private int cachedHashCode = 0;

    @Override
    public void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // A map whose real hash is zero recomputes on every call, because zero also marks an empty
        // cache.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = super.hashCode();
        }
        return this.cachedHashCode;
    }

    @Override
    public void putAll(androidx.collection.SimpleArrayMap<? extends K, ? extends V> array) {
        this.cachedHashCode = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        this.cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        this.cachedHashCode = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        this.cachedHashCode = 0;
        return super.put(key, value);
    }
}
