/*
 * Holds at most one CounterMap in an AtomicReference; flushPending flushes it and does nothing
 * while the reference is null.
 */
package games.connect;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CounterHolder {

    private final AtomicReference holder = new AtomicReference();

    public final void flushPending() {
        CounterMap counterMap = (CounterMap) this.holder.get();
        if (counterMap != null) {
            counterMap.flush();
        }
    }
}
