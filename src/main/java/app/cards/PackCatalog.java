/*
 * Indexes packs by id and keeps the given list order; the constructor throws on a repeated id.
 * getDefaultPack returns the pack with id 99, or null if the catalog has none.
 */
package app.cards;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackCatalog {

    private List<Pack> packs;

    private Map<Integer, Pack> packsById = new HashMap<>();

    public PackCatalog(List<Pack> packs) {
        this.packs = packs;
        for (Pack p : packs) {
            Pack conflict = packsById.put(p.id, p);
            if (conflict != null) {
                throw new RuntimeException("Duplicate:" + conflict.id);
            }
        }
    }

    public Pack getPack(int packId) {
        return packsById.get(packId);
    }

    public List<Pack> getPacks2() {
        return packs;
    }

    public Pack getDefaultPack() {
        return getPack(99);
    }
}
