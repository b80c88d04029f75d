/*
 * Generates the contents of one pack from a pack config. The constructor indexes the card pool
 * once into rare and common buckets per filter key, plus a guaranteed-card list, a special-card
 * list and item lists per predicate. generatePackContents spends the config's slot counts on
 * optional slot swaps, guaranteed picks, one special card, rare picks and common picks, then item
 * entries. buildViews swaps regular cards for the player's owned versions, may force one unowned
 * card, and turns the result into sorted CardSlot views. All randomness goes through the supplied
 * Random.
 */
package app.packs;

import app.activity.CardItemComparator;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.Pack;
import app.cards.PackCatalog;
import app.util.CollectionUtils;
import app.util.Multiset;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import text2.StringDecoder;

public class PackCardGenerator {
    /**
     * Holds tradable cards accepted by the config's type filters, bucketed per countsByType key. A
     * card matching several keys appears in each of those buckets, and card.type.isRare() decides
     * rare versus common.
     */
    private Map<CardFilter, List<Card>> rareCardsByKey = new HashMap<>();
    private Map<CardFilter, List<Card>> commonCardsByKey = new HashMap<>();
    /**
     * Catalog packs per countsByClub predicate. Filled only when the config has club counts or a
     * non-zero opacity.
     */
    private Map<CardPredicate, List<Pack>> itemsByKind = new HashMap<>();
    /**
     * Candidates for the bonus picks: filtered tradable cards rated at least settings.points that
     * are not ancient. Collected only when settings.bonus > 0.
     */
    private List<Card> guaranteedCards = new ArrayList<>();
    /**
     * Every pool card accepted by settings.secondType, used for the single special card.
     */
    private List<Card> specialCards = new ArrayList<>();

    private final CardPool pool;
    private final CollectionStats settings;
    private final Random random;
    private final PackCatalog catalog;

    public PackCardGenerator(CardPool pool, PackCatalog catalog, CollectionStats settings, Random random) {
        this.pool = pool;
        this.settings = settings;
        this.random = random;
        this.catalog = catalog;
        indexCards();
    }

    /**
     * Maps each player among the pool's pick ids to that owned card; a later id with the same
     * player overwrites an earlier one. Each regular card whose player is in the map is then
     * replaced. Returns a new list in the same order.
     */
    private List<Card> replaceWithOwned(List<Card> cards) {
        List<Card> result = new ArrayList<>();
        List<Integer> userBoxIds = pool.getPickIds();
        Map<Integer, Card> ownedByPlayer = new HashMap<>();
        for (int id : userBoxIds) {
            Card original = pool.findCard(id);
            if (original != null) {
                ownedByPlayer.put(original.playerId, original);
            }
        }
        for (Card card : cards) {
            if (card.isRegular() && ownedByPlayer.containsKey(card.playerId)) {
                card = ownedByPlayer.get(card.playerId);
            }
            result.add(card);
        }
        return result;
    }

    private boolean matchesFilters(Card card) {
        // A card passes only if every filter in settings.types accepts it. An empty filter list
        // accepts every card.
        for (CardFilter f : settings.types) {
            if (!f.accepts(pool, card)) {
                return false;
            }
        }
        return true;
    }

    // Removes one slot from the pool, preferring the fixed keys before a weighted random one
    private void drawKey(Multiset<CardFilter> filters) {
        // For example, with kNonSpecial at 0 and mNonSpecial at 2, one mNonSpecial slot is removed
        // and the weighted draw is skipped.
        CardFilter key = CardFilter.kNonSpecial;
        if (filters.getCount(key) <= 0) {
            key = CardFilter.mNonSpecial;
            if (filters.getCount(key) <= 0) {
                key = CardFilter.pNonSpecial;
                if (filters.getCount(key) <= 0) {
                    key = filters.pickWeighted(random);
                }
            }
        }
        filters.remove(key);
    }

    /**
     * Returns a random pool card whose cardId is not excluded, or null when every card is
     * excluded.
     */
    private Card pickCardNotIn(Set<Integer> excludedIds) {
        List<Card> options = new ArrayList<>();
        for (Card card : pool.getCards()) {
            if (!excludedIds.contains(card.cardId)) {
                options.add(card);
            }
        }
        if (!options.isEmpty()) {
            return CollectionUtils.pickRandomFromList(options, random);
        }
        return null;
    }

    /**
     * Rejection sampling: draws a random card and accepts it with probability chanceToPick in
     * 1000, looping until one is accepted. Cards already in alreadyPicked are always redrawn, so
     * at least one pool card must be outside alreadyPicked for the loop to end.
     */
    public static Card pickWeighted(List<Card> pool, List<Card> alreadyPicked, Random random) {
        if (pool == null || pool.isEmpty()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }

        boolean picked = false;

        Card result = null;

        while (!picked) {
            Card fromPool = randomElement(pool, random);
            int chanceToPick = 80;
            int rating = fromPool.rating;
            // Higher ratings get lower acceptance. For example, rating 93 gives 16 in 1000, while
            // 80 or below gives 1000 and is accepted on the first draw unless already picked.
            if (rating > 96) {
                chanceToPick = 2;
            } else if (rating > 95) {
                chanceToPick = 4;
            } else if (rating > 90) {
                chanceToPick = 16;
            } else if (rating > 87) {
                chanceToPick = 50;
            } else if (rating > 85) {
                // ratings 86 and 87 keep the default chance
            } else if (rating > 82) {
                chanceToPick = 150;
            } else if (rating > 81) {
                chanceToPick = 300;
            } else if (rating > 80) {
                chanceToPick = 600;
            } else {
                chanceToPick = 1000;
            }
            CardType type = fromPool.type;
            // Each of these types cuts the chance to a third by integer division. For example, a
            // rating 93 LEGEND gets 16/3 = 5.
            if (type == CardType.LEGEND) {
                chanceToPick /= 3;
            }
            if (type == CardType.LEGENDP) {
                chanceToPick /= 3;
            }
            if (type == CardType.WC_ICON) {
                chanceToPick /= 3;
            }
            // Integer division can reach 0 (a rating 97 LEGEND gets 2/3 = 0), so the floor of 1 in
            // 1000 keeps every card reachable.
            if (chanceToPick == 0) {
                chanceToPick = 1;
            }
            if (alreadyPicked.contains(fromPool)) {
                picked = false;
            } else {
                // After the increment pickInt is 1..1000, so a chanceToPick of 1000 always
                // accepts.
                int pickInt = random.nextInt(1000);
                pickInt++;
                if (pickInt <= chanceToPick) {
                    picked = true;
                    result = fromPool;
                } else {
                    picked = false;
                }
            }
        }
        return result;
    }

    /**
     * A uniform draw that only skips cards already picked. Like pickWeighted, it needs at least
     * one card not in alreadyPicked.
     */
    public static Card pickUnique(List<Card> pool, List<Card> alreadyPicked, Random random) {
        if (pool == null || pool.isEmpty()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }
        Card fromPool;
        do {
            fromPool = randomElement(pool, random);
        } while (alreadyPicked.contains(fromPool));
        return fromPool;
    }

    private Pack pickUniqueItem(List<Pack> pool, List<Pack> alreadyPicked, Random random) {
        Pack item;
        do {
            item = randomElement(pool, random);
        } while (alreadyPicked.contains(item));
        return item;
    }

    /**
     * True when every card's id is owned; an empty list gives true.
     */
    private boolean containsAll(Set<Integer> ownedCardIds, List<Card> cards) {
        boolean result = true;
        for (Card card : cards) {
            if (!ownedCardIds.contains(card.cardId)) {
                result = false;
            }
        }
        return result;
    }

    private void indexCards() {
        // Item lists are built only when items can appear: club counts exist, or opacity gives a
        // chance to add a mainClub entry.
        if (settings.countsByClub.size() > 0 || settings.opacity > 0) {
            for (Pack p : catalog.getPacks2()) {
                for (CardPredicate predicate : settings.countsByClub.keySet()) {
                    if (predicate.test(catalog, p)) {
                        List<Pack> list = itemsByKind.get(predicate);
                        if (list == null) {
                            list = new ArrayList<>();
                            itemsByKind.put(predicate, list);
                        }
                        list.add(p);
                    }
                }
            }
        }
        if (settings.secondType != null) {
            for (Card card : pool.getCards()) {
                if (settings.secondType.accepts(pool, card)) {
                    specialCards.add(card);
                }
            }
        }
        // Only tradable cards that pass settings.types can be drawn as rare, common or guaranteed
        // cards.
        for (Card card : pool.getTradableCards()) {
            if (matchesFilters(card)) {
                for (CardFilter key : settings.countsByType.keySet()) {
                    if (key.accepts(pool, card)) {
                        List<Card> buckets;
                        if (card.type.isRare()) {
                            buckets = rareCardsByKey.get(key);
                            if (buckets == null) {
                                buckets = new ArrayList<>();
                                rareCardsByKey.put(key, buckets);
                            }
                        } else {
                            buckets = commonCardsByKey.get(key);
                            if (buckets == null) {
                                buckets = new ArrayList<>();
                                commonCardsByKey.put(key, buckets);
                            }
                        }
                        buckets.add(card);
                    }
                }
                if (settings.bonus > 0 && card.rating >= settings.points) {
                    if (!card.ancient) {
                        guaranteedCards.add(card);
                    }
                }
            }
        }
    }

    /**
     * A uniform pick. It throws on an empty list, because Random.nextInt rejects a zero bound.
     */
    public static <T> T randomElement(List<T> fromPool, Random random) {
        return fromPool.get(random.nextInt(fromPool.size()));
    }


    public List<CardSlot> buildViews(Set<Integer> ownedCardIds, Set<Integer> ownedItemsIds) {
        List<CardSlot> result = new ArrayList<>();
        CardLists cardLists = generatePackContents();
        // Owned versions replace regular cards before the featured check, so ownership is tested
        // on the cards the player will see.
        cardLists.cards = replaceWithOwned(cardLists.cards);
        // Featured packs must show at least one unowned card. If every card is owned, index 1 is
        // replaced by a random unowned pool card, which needs at least two cards in the list.
        if (settings.featured) {
            if (containsAll(ownedCardIds, cardLists.cards)) {
                cardLists.cards = new ArrayList<>(cardLists.cards);
                Card card = pickCardNotIn(ownedCardIds);
                if (card != null) {
                    cardLists.cards.set(1, card);
                }
            }
        }

        for (Card card : cardLists.cards) {
            result.add(SquadBuilder.slotFromCard(card, ownedCardIds));
        }
        for (Pack profile : cardLists.entries) {
            result.add(SquadBuilder.slotFromInfo(profile, ownedItemsIds));
        }
        // Cards and items are merged and sorted together with CardItemComparator.
        Collections.sort(result, new CardItemComparator());
        return result;
    }

    public CardLists generatePackContents() {
        CardLists result = new CardLists();
        List<Card> cards = new ArrayList<>();
        List<Pack> entries = new ArrayList<>();
        // rareLeft starts at settings.rank. Rare bonus picks reduce it, and so do slots filled for
        // filters that have no common bucket.
        int rareLeft = settings.rank;
        Multiset<CardPredicate> entryPool = new Multiset<>(settings.countsByClub);
        Multiset<CardFilter> cardPool = new Multiset<>(settings.countsByType);
        // With probability settings.scale, one slot is traded for a settings.bestType slot, so the
        // total slot count stays the same.
        if (random.nextFloat() < settings.scale) {
            drawKey(cardPool);
            cardPool.add(settings.bestType);
        }
        // With probability settings.opacity, a card slot is removed and a settings.mainClub item
        // entry is added instead.
        if (random.nextFloat() < settings.opacity) {
            drawKey(cardPool);
            entryPool.add(settings.mainClub);
        }
        // Each bonus pick uses up one card slot. A rare bonus card also uses one rare slot, never
        // taking rareLeft below 0.
        for (int i = 0; i < settings.bonus; i++) {
            Card card = pickWeighted(guaranteedCards, cards, random);
            if (card.type.isRare()) {
                if (rareLeft > 0) {
                    rareLeft--;
                }
            }
            drawKey(cardPool);
            cards.add(card);
        }
        // Filters with no common bucket can only be filled from rare cards.
        Set<CardFilter> missingFilters = new HashSet<>();
        for (CardFilter filter : settings.countsByType.keySet()) {
            if(!commonCardsByKey.containsKey(filter)) {
                missingFilters.add(filter);
            }
        }
        // The special card is added without drawing a slot from cardPool. settings.special chooses
        // a uniform unique draw instead of the rating-weighted one.
        if (settings.secondType != null) {
            Card card = settings.special ?
                    pickUnique(specialCards, cards, random)
                    : pickWeighted(specialCards, cards, random);
            cards.add(card);
        }

        // All remaining slots of such filters are filled from the rare bucket and subtracted from
        // rareLeft. If rareLeft goes negative the next loop adds no rare cards; for example, rank
        // 2 with 3 slots on a missing filter leaves -1.
        for (CardFilter key : missingFilters) {
            int rareCount = cardPool.getCount(key);
            for (int i = 0; i < rareCount; i++) {
                Card card = pickWeighted(rareCardsByKey.get(key), cards, random);
                cards.add(card);
                cardPool.remove(key);
            }
            rareLeft -= rareCount;
        }
        // The remaining rare picks take a weighted key from the leftover slots. That key's rare
        // bucket must exist and hold a card not yet picked.
        for (int i = 0; i < rareLeft; i++) {
            CardFilter key = cardPool.pickWeighted(random);
            Card card = pickWeighted(rareCardsByKey.get(key), cards, random);
            cards.add(card);
            cardPool.remove(key);
        }
        // Commons fill what is left of settings.level after item entries and the cards so far. For
        // example, level 10 with 1 entry and 4 cards gives 5 commons.
        int commonTarget = settings.level - entryPool.total() - cards.size();
        for (int i = 0; i < commonTarget; i++) {
            CardFilter key = cardPool.pickWeighted(random);
            Card card = pickWeighted(commonCardsByKey.get(key), cards, random);
            cards.add(card);
            cardPool.remove(key);
        }
        // Adds one item per remaining entry slot, never repeating an item already in entries.
        for (int i = entryPool.total(); i > 0; i--) {
            CardPredicate kind = entryPool.pickWeighted(random);
            Pack item = pickUniqueItem(itemsByKind.get(kind), entries, random);
            entries.add(item);
            entryPool.remove(kind);
        }
        result.entries = entries;
        result.cards = cards;
        return result;
    }
}
