/*
 * A single shared instance holding a card-id map that nothing in the class fills; find is a plain
 * map lookup and gives null for any id not present.
 */
package app.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The walkout GIFs a pack reveal can play, by card id. The app ships no GIF art, so the catalogue
 * starts empty and find answers null (the reveal then plays without a GIF).
 */
public final class GifCatalog {
    public static final GifCatalog INSTANCE = new GifCatalog();

    private final Map<Integer, GifEntry> entries = new HashMap<>();

    private GifCatalog() {
    }

    public GifEntry find(int cardId) {
        return entries.get(cardId);
    }
}
