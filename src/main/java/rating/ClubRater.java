/*
 * Keeps owned packs in preferences as a JSON array under "packs", plus a "next_id" counter. Every
 * operation loads the whole list, changes it and writes both values back. Pack ids run 1, 2, 3 and
 * so on from the counter. Removing a pack leaves the counter alone, so ids are never reissued.
 * getEntries folds the list into one entry per pack kind.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.inventory.PackEntry;
import app.mypacks.OwnedPack;
import app.packs.PackType;
import app.util.JsonMapper;
import app.packs.PackCatalog;

/**
 * The player's unopened packs, kept in the preferences. Granted packs are added here and taken
 * out when they are opened or refunded.
 */
public class ClubRater {
    private static final String PREFS = "owned_packs";
    private static final String PACKS = "packs";
    private static final String NEXT_ID = "next_id";

    private final SharedPreferences prefs;

    /** The catalog is the one AppContainer holds; the store itself needs only the codes. */
    public ClubRater(Context context, PackCatalog catalog) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<OwnedPack> getPacks() {
        String json = prefs.getString(PACKS, null);
        // No stored JSON, or a parse that yields null, gives an empty mutable list.
        OwnedPack[] packs = json == null ? null : new JsonMapper().fromJson(json, OwnedPack[].class);
        return packs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(packs));
    }

    private void save(List<OwnedPack> packs, int nextId) {
        // The list and the counter go in one edit so that they stay in step.
        prefs.edit().putString(PACKS, new JsonMapper().toJson(packs)).putInt(NEXT_ID, nextId).apply();
    }

    public void addPack(PackType packType) {
        // The pack type is stored by its key string, and the new id is dropped.
        rate(packType.getValue());
    }

    /** Adds a pack of the given kind (a prize) and returns its number in the store. */
    public int rate(String packKey) {
        List<OwnedPack> packs = getPacks();
        OwnedPack pack = new OwnedPack();
        // The first pack in an empty store gets id 1 and leaves the counter at 2.
        pack.id = prefs.getInt(NEXT_ID, 1);
        pack.packId = packKey;
        packs.add(pack);
        save(packs, pack.id + 1);
        return pack.id;
    }

    /**
     * A linear search over a fresh load; null when no pack has this id.
     */
    private OwnedPack find(int id) {
        for (OwnedPack pack : getPacks()) {
            if (pack.id == id) {
                return pack;
            }
        }
        return null;
    }

    /** The team the owned pack was chosen for, or null. */
    public String getTeam(int id) {
        OwnedPack pack = find(id);
        return pack == null ? null : pack.team;
    }

    public void removePack(int id) {
        List<OwnedPack> packs = getPacks();
        // Every pack with this id is removed; when none matches, the unchanged list is written
        // back.
        for (Iterator<OwnedPack> it = packs.iterator(); it.hasNext(); ) {
            if (it.next().id == id) {
                it.remove();
            }
        }
        save(packs, prefs.getInt(NEXT_ID, 1));
    }

    /** The owned packs grouped by kind, in the order they were granted. */
    public List<PackEntry> getEntries() {
        // The LinkedHashMap keeps the order in which each kind first appears.
        Map<String, PackEntry> entries = new LinkedHashMap<>();
        for (OwnedPack pack : getPacks()) {
            PackEntry entry = entries.get(pack.packId);
            if (entry == null) {
                entry = new PackEntry();
                entry.packId = pack.packId;
                // cardType takes the id of the first pack of that kind. For packs [1: gold, 2:
                // silver, 3: gold], gold gets count 2 and cardType 1, and silver gets count 1 and
                // cardType 2.
                entry.cardType = pack.id;
                entries.put(pack.packId, entry);
            }
            entry.count++;
        }
        return new ArrayList<>(entries.values());
    }

    /** Adds a won pack of the given kind and returns its owned-pack id, so that it can be opened at once. */
    public int calculatePrize(PackType packType) {
        addPack(packType);
        // rate stored the new id + 1, so counter − 1 is the id just given. A counter of 5 gives
        // pack 5, leaves the counter at 6 and returns 5. This holds only if nothing else writes
        // the store in between.
        return prefs.getInt(NEXT_ID, 1) - 1;
    }
}
