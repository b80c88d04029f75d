/*
 * Wraps a map of card sets by key; lookup returns null for an unknown key, and getEntries returns
 * the map itself.
 */
package app.cards;

import java.util.Map;

public class ResourceIndex {

    private Map<String, CardSet> entries;

    public ResourceIndex(Map<String, CardSet> entries) {
        this.entries = entries;
    }

    public CardSet lookup(String key) {
        return entries.get(key);
    }

    public Map<String, CardSet> getEntries() {
        return entries;
    }
}
