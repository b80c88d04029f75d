/*
 * Keeps an in-memory index of the player's collection entries, mirrored from a card repository,
 * and builds nine-card squad listings from pack generation. The constructor restores the best
 * saved squad from stored history, loads every repository entry into a map keyed by entry id and
 * ordered by the card comparator, and stamps the update time. Add and remove methods write through
 * to the repository and the map, and the map is rebuilt after insertions so its iteration order
 * stays sorted. Statistics methods group the whole card pool by one attribute and count, per
 * group, all cards and those whose id appears among owned entries. buildSnapshotWith generates
 * slots, optionally inserts them into the collection, and replaces the stored best squad when a
 * full nine-slot listing beats the previous rating.
 */
package app.packs;

import android.app.Activity;

import app.cards.Card;
import app.cards.CardPool;
import app.cards.Pack;
import app.cards.CodedList;
import app.activity.PrefsStore;
import app.activity.CardItemComparator;
import app.db.StringPair;
import app.util.CollectionUtils;
import text2.StringDecoder;
import app.listing.CardListing;

import com.solvenix.dogefut23.cards.InventoryItemKind;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SquadBuilder {

    private Random random;
    private CardPool cards;
    private app.cards.PackCatalog playerDatabase;
    private PrefsStore squadRepo;
    private CodedList cardLookup;
    private Set<Integer> excludedIds;
    private app.cards.store.CardRepository collection;
    private app.cards.CardValueCalculator ratings;
    private app.cards.RewardList cardGroups;
    /**
     * Best saved squad; null until one is restored from history or committed, in which case
     * getLastRating reports 0.
     */
    private CardListing lastSquad;
    private app.sbc.SbcDataStore preferences;
    /**
     * Milliseconds of the last mutation, set by touch() from the constructor and from every add or
     * remove path.
     */
    private long lastUpdateTime = 0;
    /**
     * Keyed by entry id (state.count), not card id. Iteration follows comparator order only right
     * after loadCards or rebuildIndex; addCardWith appends new entries at the end until the next
     * rebuild.
     */
    private Map<Integer, CardSlot> cardSlots;

    public SquadBuilder(Random random, CardPool cards, PrefsStore squadRepo, CodedList cardLookup, app.cards.store.CardRepository collection, app.cards.CardValueCalculator ratings, app.cards.PackCatalog playerDatabase, app.cards.RewardList cardGroups, app.sbc.SbcDataStore preferences) {
        this.playerDatabase = playerDatabase;
        this.cards = cards;
        this.squadRepo = squadRepo;
        this.cardLookup = cardLookup;
        this.collection = collection;
        this.ratings = ratings;
        this.random = random;
        this.cardGroups = cardGroups;
        this.preferences = preferences;
        // Both calls read the fields assigned above, so they must stay after the assignments.
        restoreLastSquad();
        loadCards();
        touch();
    }

    /**
     * The stored history is the id list written by buildSnapshotWith, so the restored squad is
     * flagged saved just as a newly committed best one is.
     */
    private void restoreLastSquad() {
        List<Integer> history = squadRepo.getRatingHistory();
        if (!history.isEmpty()) {
            lastSquad = buildSquadSnapshot(history);
            lastSquad.saved = true;
        }
    }

    /**
     * Rating is summed after sorting, which does not change the total; only the slot order
     * differs.
     */
    private CardListing buildSquadSnapshot(List<Integer> history) {
        CardListing cardListing = new CardListing();
        cardListing.slots = toSlots(history);
        sortSlots(cardListing.slots);
        cardListing.rating = sumSlotRatings(cardListing.slots);
        return cardListing;
    }

    /**
     * Each repository row becomes a slot carrying both the card and its entry, so later code can
     * read slot.state.count and slot.cardInfo.cardId from any slot in the map. Two rows with the
     * same count would leave only the later one in the map.
     */
    private void loadCards() {
        List<CardSlot> slots = new ArrayList<>();
        List<CollectionCard> entries = collection.getAllCards();
        for (CollectionCard cardEntry : entries) {
            Card card = cardEntry.card;
            CardSlot slot = new CardSlot();
            slot.cardInfo = card;
            slot.state = cardEntry;
            slots.add(slot);
        }
        sortSlots(slots);
        this.cardSlots = new LinkedHashMap<>(slots.size());
        for (CardSlot slot : slots) {
            cardSlots.put(slot.state.count, slot);
        }
        this.excludedIds = collection.getOwnedTypeIds();
    }

    /**
     * Returns card ids, so several entries of the same card collapse into one id and the set can
     * be smaller than the slot count.
     */
    public Set<Integer> getOwnedIds() {
        HashSet<Integer> ids = new HashSet<>(cardSlots.size());
        for (CardSlot slot : cardSlots.values()) {
            ids.add(slot.cardInfo.cardId);
        }
        return ids;
    }

    /**
     * Null and unresolvable ids are skipped without error, so the result can be shorter than the
     * history. Example: [-3, 17] gives a slot for pack 3 then a slot for card 17; 0 takes the card
     * branch.
     */
    private List<CardSlot> toSlots(List<Integer> listings) {
        List<CardSlot> slots = new ArrayList<>();
        for (Integer id : listings) {
            if (id == null) continue;
            CardSlot slot;
            // negative ids refer to packs, positive ones to cards
            if (id < 0) {
                Pack pack = playerDatabase.getPack(-id);
                if (pack == null) continue;
                slot = new CardSlot();
                slot.item = pack;
            } else {
                Card card = cards.findCard(id);
                if (card == null) continue;
                slot = new CardSlot();
                slot.cardInfo = card;
            }
            slots.add(slot);
        }
        return slots;
    }

    private void sortSlots(List<CardSlot> elements) {
        Collections.sort(elements, new CardItemComparator());
    }

    /**
     * All cards are inserted first and the map is re-sorted once for the whole batch rather than
     * once per card.
     */
    public void addCardIds(List<Integer> cards) {
        for (Integer cardId : cards) {
            addCard(this.cards.findCard(cardId));
        }
        rebuildIndex();
    }

    /**
     * Needed after any insertion because addCardWith appends to the end of the map; rebuilding a
     * LinkedHashMap from the sorted list restores comparator order. This replaces the map object,
     * so earlier views from getSlots keep showing the old map.
     */
    private void rebuildIndex() {
        List<CardSlot> slots = new ArrayList<>(cardSlots.values());
        sortSlots(slots);
        cardSlots = new LinkedHashMap<>(slots.size());
        for (CardSlot slot : slots) {
            cardSlots.put(slot.state.count, slot);
        }
    }

    /**
     * The argument is an entry id; removal keeps the remaining map order, so no rebuild is needed.
     */
    public void removeCard(int card) {
        touch();
        cardSlots.remove(card);
        collection.deleteCard(card);
    }

    public void removeEntry(CollectionCard card) {
        removeCard(card.count);
    }

    /**
     * Walks the pool rather than the owned entries, so results follow pool order and a card owned
     * several times appears once.
     */
    public List<Card> getOwnedCards() {
        List<Card> cards = new ArrayList<>();
        Set<Integer> ids = getOwnedIds();
        for (Card card : this.cards.getCards()) {
            if (ids.contains(card.cardId)) {
                cards.add(card);
            }
        }
        return cards;
    }

    public List<RewardItem> getClubPlayers() {
        return collection.getItemsByKind(null, InventoryItemKind.CLUB);
    }

    public List<CollectionCard> getEntries() {
        List<CollectionCard> result = new ArrayList<>(cardSlots.size());
        for (CardSlot slot : cardSlots.values()) {
            result.add(slot.state);
        }
        return result;
    }

    public int getSquadSize() {
        return squadRepo.getLaunchCount();
    }

    /**
     * Collects the pack ids of CLUB items, which filterSlots and filterCards pass to the generator
     * alongside owned card ids.
     */
    private Set<Integer> getClubPlayerIds() {
        List<RewardItem> items = collection.getItemsByKind(null, InventoryItemKind.CLUB);
        HashSet<Integer> ids = new HashSet<>(items.size());
        for (RewardItem squadItem : items) {
            ids.add(squadItem.item.id);
        }
        return ids;
    }

    public boolean isAllowed(int id) {
        return true;
    }

    /**
     * Writes isNew on the in-memory entry and passes the same value to the repository's setLocked
     * for that entry id, keeping both in step.
     */
    public void setEntryFlag(CollectionCard entry, boolean isNew) {
        entry.isNew = isNew;
        collection.setLocked(entry.count, isNew);
    }

    /**
     * Items are addressed in the repository by their amount field, which addItem's insert path
     * uses as the item's id.
     */
    public void setItemLocked(RewardItem entry, boolean isNew) {
        entry.isNew = isNew;
        setItemFlag(entry.amount, isNew);
    }

    public void setItemFlag(int count, boolean isNew) {
        collection.setFlagged(count, isNew);
    }

    /**
     * Sets isSpecial in memory and hands the same value to the repository's setNew for the entry
     * id.
     */
    public void setEntryBool(CollectionCard entry, boolean isSpecial) {
        entry.isSpecial = isSpecial;
        collection.setNew(entry.count, isSpecial);
    }

    public int getRating(Card card) {
        return ratings.calculate(card);
    }

    /**
     * Updates the in-memory label and persists it under the entry id.
     */
    public void setEntryName(CollectionCard entry, String customLabel) {
        entry.customLabel = customLabel;
        collection.setTag(entry.count, customLabel);
    }

    /**
     * Deletes a repository item by id; cardSlots is not touched here.
     */
    public void discardCard(int count) {
        touch();
        collection.deleteItem(count);
    }

    public boolean discardItem(RewardItem entry) {
        touch();
        return collection.deleteItem(entry.amount);
    }

    public boolean containsCard(int card) {
        return cardSlots.containsKey(card);
    }

    /**
     * Each entry is inserted as a new row with a new id from insertCard, and the local slot only
     * receives that new entry via updateSlot; the map holds the slot created in addCardWith. The
     * saved label is reapplied only when it is non-null and differs from card.league. One rebuild
     * follows the whole batch.
     */
    public void restoreEntries(List<CollectionCard> entries) {
        for (CollectionCard cardEntry : entries) {
            Card card = cardEntry.card;
            String customLabel = cardEntry.getLabel();

            CardSlot slot = new CardSlot();
            slot.cardInfo = card;
            updateSlot(slot);
            if (!(customLabel == null || card.league.equals(customLabel))) {
                setEntryName(slot.state, customLabel);
            }
        }
        rebuildIndex();
    }

    private CollectionCard addCard(Card card) {
        return addCardWith(card, null);
    }

    private int updateSlot(CardSlot slot) {
        return updateSlotWith(slot, null);
    }

    /**
     * Pack slots become repository items and return the item's amount; card slots become entries
     * with the given label and return the entry id. The label is ignored on the pack branch.
     */
    private int updateSlotWith(CardSlot slot, String customLabel) {
        if (slot.hasItem()) {
            slot.overlay = addItem(slot.item);
            return slot.overlay.amount;
        } else {
            slot.state = addCardWith(slot.cardInfo, customLabel);
            return slot.state.count;
        }
    }

    private void putCardType(Map<CardType, CardEntry> cardMap, CardType card) {
        cardMap.put(card, new CardEntry(card));
    }

    /**
     * Per card type, quantity counts pool cards whose id is owned and duplicates counts every pool
     * card of that type. Standard types are pre-seeded, so they are returned even with zero
     * counts.
     */
    public List<CardEntry> getCardTypeStats() {
        Set<Integer> ids = getOwnedIds();

        Map<CardType, CardEntry> cardMap = new LinkedHashMap<>();
        for (CardType cardType : CardType.getStandardCardList()) {
            putCardType(cardMap, cardType);
        }

        for (Card card : cards.getCards()) {
            CardEntry cardEntry = cardMap.get(card.type);
            if (cardEntry != null) {
                if (ids.contains(card.cardId)) {
                    cardEntry.quantity++;
                }
                cardEntry.duplicates++;
            } else {
                cardEntry = new CardEntry(card.type);
                if (ids.contains(card.cardId)) {
                    cardEntry.quantity = 1;
                }
                cardEntry.duplicates = 1;
                // types outside the standard list are put in front
                Map<CardType, CardEntry> clone = (LinkedHashMap<CardType, CardEntry>) ((LinkedHashMap<CardType, CardEntry>) cardMap).clone();
                cardMap.clear();

                cardMap.put(card.type, cardEntry);
                cardMap.putAll(clone);
            }
        }

        return new ArrayList<>(cardMap.values());
    }

    /**
     * Buckets come from packs whose slots field equals posId, keyed by pack id; pool cards with
     * series equal to posId are counted into the bucket matching card.variant. Cards with no
     * matching bucket are ignored, and buckets that end with size 0 are dropped.
     */
    public List<ItemSlot> getPositionStats(int posId) {
        Set<Integer> ids = getOwnedIds();
        Map<Integer, ItemSlot> positionTypeMap = new LinkedHashMap<>();

        for (Pack pack : playerDatabase.getPacks2()) {
            if (pack.slots == posId) {
                ItemSlot itemSlot = new ItemSlot(pack);
                positionTypeMap.put(pack.id, itemSlot);
            }
        }

        for (Card card : cards.getCards()) {
            if (card.series == posId) {
                ItemSlot value = positionTypeMap.get(card.variant);
                if (value != null) {
                    if (ids.contains(card.cardId)) {
                        value.position++;
                    }
                    value.size++;
                }
            }
        }

        List<ItemSlot> list = new ArrayList<>();
        for (ItemSlot value : positionTypeMap.values()) {
            if (value.size != 0) {
                list.add(value);
            }
        }

        return list;
    }

    /**
     * Groups pool cards by card.version; price holds the owned count and quantity the total. Title
     * comes from the first card seen in each group, and subtitle from the lookup code for the
     * version.
     */
    public List<ItemInfo> getClubStats() {
        Map<Integer, ItemInfo> clubInfoMap = new HashMap<>();
        Set<Integer> ids = getOwnedIds();

        for (Card card : cards.getCards()) {
            ItemInfo typeInfo = clubInfoMap.get(card.version);
            if (typeInfo == null) {
                typeInfo = new ItemInfo();
                typeInfo.rating = card.version;
                typeInfo.title = card.getCardCode();
                typeInfo.subtitle = cardLookup.getByKey(String.valueOf(card.version)).code;
                clubInfoMap.put(card.version, typeInfo);
            }
            if (ids.contains(card.cardId)) {
                typeInfo.price++;
            }
            typeInfo.quantity++;
        }
        ArrayList<ItemInfo> clubInfos = new ArrayList<>(clubInfoMap.values());
        Collections.sort(clubInfos, new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo lhs, ItemInfo rhs) {
                // Negation reverses compareInts, so owned count sorts in the opposite direction;
                // equal counts fall back to subtitle order.
                int result = -CollectionUtils.compareInts(lhs.price, rhs.price);
                return result == 0 ? lhs.subtitle.compareTo(rhs.subtitle) : result;
            }
        });

        return clubInfos;
    }

    /**
     * Buckets are the visible rewards keyed by reward id and matched against card.series; every
     * visible reward is kept even with no cards, and cards whose series has no bucket are skipped.
     */
    public List<ListSlot> getLeagueStats() {
        Set<Integer> ids = getOwnedIds();
        Map<Integer, ListSlot> leagueSlotMap = new LinkedHashMap<>();

        for (app.cards.Reward r : cardGroups.getVisibleRewards()) {
            ListSlot listSlot = new ListSlot(r);
            leagueSlotMap.put(r.id, listSlot);
        }

        for (Card card : cards.getCards()) {
            ListSlot slot = leagueSlotMap.get(card.series);
            if (slot != null) {
                if (ids.contains(card.cardId)) {
                    slot.position++;
                }
                slot.size++;
            }
        }

        return new ArrayList<>(leagueSlotMap.values());
    }

    /**
     * Groups pool cards by card.rating, with bronze holding the rating, silver the owned count and
     * gold the total.
     */
    public List<PackCounts> getSourceStats() {
        Map<Integer, PackCounts> qualityClubMap = new HashMap<>();
        Set<Integer> ids = getOwnedIds();
        for (Card card : cards.getCards()) {
            PackCounts slot = qualityClubMap.get(card.rating);
            if (slot == null) {
                slot = new PackCounts();
                slot.bronze = card.rating;
                qualityClubMap.put(card.rating, slot);
            }
            if (ids.contains(card.cardId)) {
                slot.silver++;
            }
            slot.gold++;
        }
        ArrayList<PackCounts> qualityClubInfos = new ArrayList<>(qualityClubMap.values());
        Collections.sort(qualityClubInfos, new Comparator<PackCounts>() {
            @Override
            public int compare(PackCounts lhs, PackCounts rhs) {
                // Negating reverses compareInts on the rating, so groups are ordered opposite to
                // that comparison.
                return -CollectionUtils.compareInts(lhs.bronze, rhs.bronze);
            }
        });
        return qualityClubInfos;
    }

    /**
     * Builds fifteen pairs, each pairing a decoded key with a localized description string;
     * getNationStats uses the keys to seed its groups.
     */
    public static List<StringPair> buildPositions(Activity activity) {
        List<StringPair> positions = new ArrayList<>();
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_gk)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_cb)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_rb)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_lb)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_rwb)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_lwb)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_cdm)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_cm)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_cam)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_rm)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_lm)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_rw)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_lw)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_cf)));
        positions.add(new StringPair(StringDecoder.decode(new byte[]{}), activity.getString(R.string.pos_desc_st)));
        return positions;
    }

    /**
     * Seeds the groups with the keys from buildPositions, then groups every pool card by
     * card.league, adding names not seeded. quantity counts owned cards and rank all cards. Seeded
     * names with no cards are dropped, and the rest are sorted by name.
     */
    public List<LeaderEntry> getNationStats(Activity activity) {
        Map<String, LeaderEntry> nameDescriptionMap = new LinkedHashMap<>();
        Set<Integer> ids = getOwnedIds();
        List<StringPair> nations = buildPositions(activity);
        for (StringPair countryInfo : nations) {
            LeaderEntry slot = new LeaderEntry();
            slot.name = countryInfo.first;
            nameDescriptionMap.put(slot.name, slot);
        }
        for (Card card : cards.getCards()) {
            LeaderEntry slot = nameDescriptionMap.get(card.league);
            if (slot == null) {
                slot = new LeaderEntry();
                slot.name = card.league;
                nameDescriptionMap.put(slot.name, slot);
            }
            if (ids.contains(card.cardId)) {
                slot.quantity++;
            }
            slot.rank++;
        }

        List<LeaderEntry> list = new ArrayList<>();
        for (LeaderEntry o : nameDescriptionMap.values()) {
            if (o.rank != 0) {
                list.add(o);
            }
        }

        Collections.sort(list, new Comparator<LeaderEntry>() {
            @Override
            public int compare(LeaderEntry lhs, LeaderEntry rhs) {
                return lhs.name.compareTo(rhs.name);
            }
        });
        return list;
    }

    /**
     * Linear scan in map order, so the first matching entry wins when a card is owned more than
     * once; null when not owned.
     */
    public CollectionCard findSlotByCardId(int id) {
        for (CardSlot slot : cardSlots.values()) {
            if (slot.cardInfo.cardId == id) {
                return slot.state;
            }
        }
        return null;
    }

    /**
     * Same scan as findSlotByCardId but returns the entry id, boxed so that null can signal
     * absence.
     */
    public Integer findEntryId(int id) {
        for (CardSlot slot : cardSlots.values()) {
            if (slot.cardInfo.cardId == id) {
                return slot.state.count;
            }
        }
        return null;
    }

    public Card getSelectedCard() {
        return null;
    }

    /**
     * The unqualified PackCatalog here is the one in this package, not the app.cards one held in
     * playerDatabase. The generator is given owned card ids and club pack ids.
     */
    public List<CardSlot> filterSlots(String skinId) {
        CollectionStats stats = PackCatalog.create().getByKey(skinId);
        PackCardGenerator
                builder = new PackCardGenerator(cards, playerDatabase, stats, random);
        return builder.buildViews(getOwnedIds(), getClubPlayerIds());
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered and shared with the
     * listing.
     */
    public CardListing buildSnapshot(List<CardSlot> slots) {
        CardListing cardListing = new CardListing();
        cardListing.slots = slots;
        sortSlots(cardListing.slots);
        cardListing.rating = sumSlotRatings(cardListing.slots);
        return cardListing;
    }

    /**
     * The label goes only to the first slot and is then cleared. Example: three slots with label
     * "X" tag the first new entry only. If the first slot is a pack, the label is used up without
     * being stored.
     */
    private void applyPending(List<CardSlot> pending, String customLabel) {
        for (CardSlot slot : pending) {
            if (customLabel != null) {
                updateSlotWith(slot, customLabel);
                customLabel = null;
            } else {
                updateSlot(slot);
            }
        }
        rebuildIndex();
    }

    /**
     * Each slot supplies its own value via getCount with the calculator; the sum is an int.
     */
    public int sumSlotRatings(List<CardSlot> slots) {
        int result = 0;
        for (CardSlot slot : slots) {
            result += slot.getCount(ratings);
        }
        return result;
    }

    /**
     * Sums in a long and rates each slot's card directly, unlike sumSlotRatings.
     */
    public long sumCollectionRatings(Collection<CardSlot> slots) {
        long result = 0;
        for (CardSlot slot : slots) {
            result += (long) this.getRating(slot.cardInfo);
        }
        return result;
    }

    /**
     * Same generation as filterSlots but with no pack catalog, returning just the cards of the
     * generated slots in generator order.
     */
    public List<Card> filterCards(String skinId) {
        CollectionStats stats = PackCatalog.create().getByKey(skinId);
        PackCardGenerator
                builder = new PackCardGenerator(cards, null, stats, random);
        Set<Integer> ownedIds = getOwnedIds();
        Set<Integer> clubPlayerIds = getClubPlayerIds();
        List<CardSlot> slots = builder.buildViews(ownedIds, clubPlayerIds);
        List<Card> cards = new ArrayList<>();
        for (CardSlot slot : slots) {
            cards.add(slot.cardInfo);
        }
        return cards;
    }

    /**
     * Returns the new entry id; the rebuild keeps the map sorted after the append.
     */
    public int addOwnedCard(Card card) {
        CollectionCard entry = addCard(card);
        rebuildIndex();
        return entry.count;
    }

    public int addCardId(int card) {
        CollectionCard entry = addCard(cards.findCard(card));
        rebuildIndex();
        return entry.count;
    }

    /**
     * The empty set makes the slot's selected flag true. The id returned by insertCard becomes the
     * map key, and the slot is appended at the map's end, which is why public callers rebuild the
     * index afterwards.
     */
    private CollectionCard addCardWith(Card card, String customLabel) {
        this.touch();
        CardSlot slot = slotFromCard(card, new HashSet<>());
        CollectionCard state = new CollectionCard();
        slot.state = state;
        state.card = card;
        int id = collection.insertCard(state, customLabel);
        cardSlots.put(id, slot);
        return slot.state;
    }

    /**
     * The slot is local and never stored in cardSlots; only the item is inserted into the
     * repository and returned.
     */
    public RewardItem addItem(Pack pack) {
        this.touch();
        CardSlot slot = slotFromInfo(pack, new HashSet<>());
        RewardItem art = new RewardItem();
        slot.overlay = art;
        art.item = pack;
        collection.insertItem(slot.overlay);
        return slot.overlay;
    }

    private void touch() {
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * selected is true when the card's id is not in the given set.
     */
    public static CardSlot slotFromCard(Card card, Set<Integer> ownedIds) {
        CardSlot slot = new CardSlot();
        slot.selected = !ownedIds.contains(card.cardId);
        slot.cardInfo = card;
        return slot;
    }

    public static CardSlot slotFromInfo(Pack pack, Set<Integer> ownedIds) {
        CardSlot slot = new CardSlot();
        slot.selected = !ownedIds.contains(pack.id);
        slot.item = pack;
        return slot;
    }

    /**
     * Walks the map in its current order and keeps the first nine distinct card ids. Example:
     * entries A, A, B give slots A, B. Copies carry only the card, with no entry state.
     */
    public CardListing getTopSlots() {
        CardListing cardListing = new CardListing();
        Set<Integer> variants = new HashSet<>();
        int size = 0;
        List<CardSlot> list = new ArrayList<>();
        for (CardSlot cardSlot : cardSlots.values()) {
            if (variants.contains((cardSlot.cardInfo.cardId))) {
                continue;
            }
            variants.add(cardSlot.cardInfo.cardId);
            CardSlot slot = new CardSlot();
            slot.cardInfo = cardSlot.cardInfo;
            list.add(slot);
            if (++size >= 9) {
                break;
            }
        }

        cardListing.slots = list;
        cardListing.rating = sumSlotRatings(cardListing.slots);
        return cardListing;
    }

    /**
     * Same as buildSnapshotWith with no label.
     */
    public CardListing buildSnapshotFor(CollectionStats stats, boolean commit) {
        return buildSnapshotWith(stats, commit, null);
    }

    /**
     * The snapshot is rated before any insertion, and pending is the same list as snapshot.slots,
     * already sorted by buildSnapshot. A commit inserts every slot, then saves the squad only if
     * it has exactly nine slots and a strictly higher rating. Example: best 700, new 720 with nine
     * slots is saved; 720 with eight, or 700 with nine, is not.
     */
    public CardListing buildSnapshotWith(CollectionStats stats, boolean commit, String customLabel) {
        List<CardSlot> pending = filterSlots(stats.key);
        CardListing snapshot = buildSnapshot(pending);
        if (commit) {
            applyPending(pending, customLabel);
            int previousBest = getLastRating();
            if ((snapshot.rating > previousBest) && (snapshot.slots.size() == 9)) {
                snapshot.saved = true;
                lastSquad = snapshot;
                List<Integer> variants = new ArrayList<>();
                for (CardSlot br : pending) {
                    // Stores each slot's getValue, the list restoreLastSquad later resolves
                    // through toSlots.
                    variants.add(br.getValue());
                }
                squadRepo.setRatingHistory(variants);
            }
            // Counted on every commit, whether or not a new best was saved; getSquadSize reports
            // this count.
            squadRepo.incrementLaunchCount();
        }
        return snapshot;
    }

    /**
     * Copies the card and pack of each saved slot into fresh slots; with no saved squad the
     * listing is empty and its rating sums to 0.
     */
    public CardListing getRestoredSnapshot() {
        CardListing cardListing = new CardListing();
        List<CardSlot> slots = new ArrayList<>();
        if (lastSquad != null) {
            for (CardSlot slot : lastSquad.slots) {
                CardSlot derived = new CardSlot();
                derived.cardInfo = slot.cardInfo;
                derived.item = slot.item;
                slots.add(derived);
            }
        }
        cardListing.slots = slots;
        cardListing.rating = sumSlotRatings(cardListing.slots);
        return cardListing;
    }

    public int getLastRating() {
        return lastSquad != null ? lastSquad.rating : 0;
    }

    /**
     * Size of the whole card pool, not of the owned collection.
     */
    public int getCollectionSize() {
        return cards.getCardCount();
    }

    public int getSlotCount() {
        return cardSlots.size();
    }

    /**
     * The argument is an entry id used as a map key, not a list index; null when absent.
     */
    public CollectionCard getSlotEntry(int position) {
        CardSlot slot = cardSlots.get(position);
        return slot != null ? slot.state : null;
    }

    public long getTotalRating() {
        return sumCollectionRatings(cardSlots.values());
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Live view of the current map; rebuildIndex replaces the map, so a view taken earlier stops
     * reflecting later changes.
     */
    public Collection<CardSlot> getSlots() {
        return cardSlots.values();
    }

    public app.cards.PackCatalog getPlayerDatabase() {
        return playerDatabase;
    }

    public CardPool getCards() {
        return cards;
    }

    public app.cards.CardValueCalculator getRatings() {
        return ratings;
    }
}
