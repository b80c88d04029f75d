package io;

public final class HashCodeCachingArrayMap<K, V> extends r.a_2<K, V> {

    private int cachedHashCode = 0;

    @Override
    public void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = super.hashCode();
        }
        return this.cachedHashCode;
    }

    @Override
    public void j(r.g_2<? extends K, ? extends V> array) {
        this.cachedHashCode = 0;
        super.j(array);
    }

    @Override
    public V k(int index) {
        this.cachedHashCode = 0;
        return super.k(index);
    }

    @Override
    public V l(int index, V value) {
        this.cachedHashCode = 0;
        return super.l(index, value);
    }

    @Override
    public V put(K key, V value) {
        this.cachedHashCode = 0;
        return super.put(key, value);
    }
}
