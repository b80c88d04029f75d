/*
 * Maps names to SharedPrefsStore instances, names each store's preferences file after its key on
 * registration, and loads all of them in one pass.
 */
package app.nav;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import text2.StringDecoder;

public class PrefsRegistry {

    private Map<String, SharedPrefsStore> handlers = new HashMap<>();
    private final Context context;

    protected PrefsRegistry(Context context) {
        this.context = context;
    }

    /**
     * Iteration follows HashMap order, so no store can count on loading after another.
     */
    public void loadAll() {
        for (SharedPrefsStore handler : handlers.values()) {
            handler.load();
        }
    }

    protected void register(String fragmentTag, SharedPrefsStore handler) {
        // A name can be registered only once; a repeat throws a RuntimeException that carries the
        // name.
        if (handlers.containsKey(fragmentTag)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + fragmentTag);
        }
        handler.setPrefsName(fragmentTag);
        handlers.put(fragmentTag, handler);
    }
}
