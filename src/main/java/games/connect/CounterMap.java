/*
 * Keeps per-name counters; on flush it reports each one under the lock and then empties the map.
 */
package games.connect;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterMap {

    @SuppressWarnings("rawtypes")
	private HashMap counts;
    Object lock;

    /**
     * Called once per entry during flush, while the lock is held.
     */
    protected abstract void reportCount(String str, int i);

    @SuppressWarnings({"rawtypes", "unchecked"})
	public final void flush() {
        synchronized (this.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet()) {
                reportCount((String) entry.getKey(), ((AtomicInteger) entry.getValue()).get());
            }
            // Counters are cleared after reporting, so the next flush reports only names added
            // since this one.
            this.counts.clear();
        }
    }
}
