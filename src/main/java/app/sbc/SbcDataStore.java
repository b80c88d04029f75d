/*
 * Keeps the top-level SBCs in a LinkedHashMap, so iteration follows insertion order, plus a set of
 * reward card ids that grows as SBCs pass through update. SBCs nest through subConfigs: getSbcs
 * looks one level down and findSbc searches the whole tree. Callers receive the live map and set,
 * not copies, so their changes show here.
 */
package app.sbc;

import cards.CardIndex;
import app.cards.CardPool;
import app.cards.CodedList;
import app.cards.PackCatalog;
import app.cards.RewardList;
import rewards.ItemReward;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The SBCs of the game by key, in the order they were added (the builders put each one here as
 * they build it, the update packs add theirs), and the ids of the cards that they reward.
 */
public class SbcDataStore {

    private final Map<String, SbcConfig> configs = new LinkedHashMap<>();
    private final Set<Integer> rewardCardIds = new HashSet<>();

    public SbcDataStore(StringResolver strings, CodedList nations, RewardList leagues, PackCatalog clubs, CardIndex cards) {
    }

    public Map<String, SbcConfig> getConfigMap() {
        return configs;
    }

    /**
     * Writes into whichever map the caller passes, which may be a parent's subConfigs rather than
     * the top level. A later SBC with the same key replaces the earlier one, while the earlier
     * one's reward id stays in the set.
     */
    public void update(Map<String, SbcConfig> configMap, SbcConfig config, boolean fullSquad) {
        configMap.put(config.key, config);
        // Only item rewards name a card; other kinds of reward add nothing to the set.
        if (config.reward instanceof ItemReward) {
            rewardCardIds.add(((ItemReward) config.reward).getCardId());
        }
    }

    public void addSbcConfigs(Map<String, SbcConfig> sbcConfigs) {
        // A key that is already present has its value replaced but keeps its original position in
        // the order.
        configs.putAll(sbcConfigs);
    }

    /** The SBCs inside the given one, or the top-level SBCs for null. */
    public Map<String, SbcConfig> getSbcs(SbcConfig parent) {
        if (parent == null) {
            return configs;
        }
        // An SBC with no children gets a fresh empty map, so adding to that map attaches nothing
        // to the SBC.
        return parent.subConfigs != null ? parent.subConfigs : new LinkedHashMap<>();
    }

    public SbcConfig findSbc(String key) {
        return find(configs, key);
    }

    /**
     * The map's own keys are checked before descending, then each child's tree in order, and the
     * first match wins. A null map ends that branch.
     */
    private static SbcConfig find(Map<String, SbcConfig> map, String key) {
        if (map == null) {
            return null;
        }
        SbcConfig config = map.get(key);
        if (config != null) {
            return config;
        }
        for (SbcConfig parent : map.values()) {
            config = find(parent.subConfigs, key);
            if (config != null) {
                return config;
            }
        }
        return null;
    }

    /** The ids of the cards that SBCs reward. */
    public Set<Integer> getRules() {
        return rewardCardIds;
    }

    public Set<Integer> getOwnedIds() {
        return rewardCardIds;
    }

    /** The SBCs' builders take the card pool themselves (see CardUpdateChecker): nothing to keep here. */
    public void attach(CardPool cardPool) {
    }
}
