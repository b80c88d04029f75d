/*
 * Indexes a card list by cardId and, in one constructor pass, sets per-card flags, keeps each
 * player's latest regular card, ranks legend cards into top, second and third lists, and maps red
 * cards to same-rated gold cards of the same player. The constructor then calls resetDefaults,
 * which fills the pick and starting ids from the fixed bonus range. That call looks up every pick
 * id, so the card list must hold ids 576100 to 576110. mergeCards later adds unknown cards or
 * overwrites known ones in place but rebuilds none of the derived indexes. Pack numbers map to
 * fixed 23-id ranges.
 */
package app.cards;

import com.solvenix.dogefut23.gamemodel.CardType;

import app.util.ChecksumUtil;
import app.util.CollectionUtils;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardPool implements CardLookup {

    /**
     * setStartingIds caps this at 23 ids; resetDefaults assigns the bonus list directly.
     */
    private List<Integer> startingIds;
    private List<Integer> benchIds;
    private String name;

    private String description;

    /**
     * The argument is matched against cardId keys, whatever its name says.
     */
    @Override
    public Card findCard(int playerId) {
        return this.cardsById.get(playerId);
    }

    /**
     * A card with an unknown cardId gets only its type-based flags, because the protected id sets
     * are not kept, and is appended to allCards and cardsById. A known card has its fields
     * overwritten on the existing object, so code holding that object sees the new values. ancient
     * and fromSet are left as they were, undropable is only ever set, and dropById, the top lists
     * and upgradeMap are not rebuilt.
     */
    public void mergeCards(List<Card> cards) {
        for (Card newCard : cards) {
            Card card = this.cardsById.get(newCard.cardId);

            if (card == null) {
                if (newCard.type.isUnDropable()) {
                    newCard.undropable = true;
                }
                if (newCard.type.isAncient()) {
                    newCard.ancient = true;
                }
                allCards.add(newCard);
                cardsById.put(newCard.cardId, newCard);
            } else {
                card.type = newCard.type;
                if (card.type.isUnDropable()) {
                    card.undropable = true;
                }

                card.pack = newCard.pack;

                card.level = newCard.level;

                card.variant = newCard.variant;

                card.series = newCard.series;

                card.name = newCard.name;

                // Recomputed here because lowerName depends on the name that was just replaced.
                card.lowerName = ChecksumUtil.normalize(newCard.name.toLowerCase());

                card.badge = newCard.badge;
                card.version = newCard.version;

                card.rating = newCard.rating;

                card.league = newCard.league;

                card.tags = newCard.tags;

                card.playerId = newCard.playerId;

                card.contract = newCard.contract;

                card.stats = newCard.stats;

                card.flagged = newCard.flagged;
            }
        }
    }

    /**
     * Returns the live list, so changes by a caller affect this pool.
     */
    public List<Card> getTopCards() {
        return topCards;
    }

    /**
     * Maps a red card's cardId to the cardId of a gold card of the same player with the same
     * rating.
     */
    private Map<Integer, Integer> upgradeMap = new HashMap<Integer, Integer>();
    private Map<Integer, Card> cardsById = new HashMap<Integer, Card>();
    /**
     * Keyed by playerId; holds the last regular card of each player in list order.
     */
    private Map<Integer, Card> dropById = new HashMap<Integer, Card>();
    /**
     * Keyed by playerId; keeps the last LIB or LIB_SUDA card seen for each player.
     */
    private Map<Integer, Card> libCards = new HashMap<>();

    private List<Card> topCards = new ArrayList<Card>();
    private List<Card> secondCards = new ArrayList<Card>();
    private List<Card> thirdCards = new ArrayList<Card>();

    /**
     * This is the caller's list, not a copy, so cards added by mergeCards also appear in it.
     */
    private List<Card> allCards;
    /**
     * The playerIds of the pick cards, in pick order; setPickIds rebuilds it.
     */
    private List<Integer> clubIds = new ArrayList<Integer>();
    private List<Integer> pickIds = new ArrayList<>();



    public CardPool(List<Card> allCards, Set<Integer> protectedIds, Set<Integer> customProtectedIds) {
        this.allCards = allCards;
        Map<Integer, Card> largestCardByPlayerId = new HashMap<Integer, Card>();

        Map<Integer, List<Card>> legendCards = new HashMap<Integer, List<Card>>();

        Map<Integer, List<Card>> totwGoldCards = new HashMap<Integer, List<Card>>();
        Map<Integer, List<Card>> redGoldCards = new HashMap<Integer, List<Card>>();

        Map<Integer, List<Card>> totsGoldCards = new HashMap<Integer, List<Card>>();
        Map<Integer, List<Card>> totsRedCards = new HashMap<Integer, List<Card>>();

        // The union decides undropable, while only protectedIds decides fromSet.
        Set<Integer> allProtectedIds = new HashSet<Integer>(protectedIds);
        allProtectedIds.addAll(customProtectedIds);



        for (Card card  : allCards) {

            if (card.type == CardType.LIB || card.type == CardType.LIB_SUDA) {
                libCards.put(card.playerId, card);
            }

            if (card.type.isUnDropable()) {
                card.undropable = true;
            }
            if (card.type.isAncient()) {
                card.ancient = true;
            }

            if (protectedIds.contains(card.cardId)) {
                card.fromSet = true;
            }

            if (allProtectedIds.contains(card.cardId)) {
                // Protected legends keep whatever dropability their type gives them.
                if (card.type != CardType.LEGEND && card.type != CardType.LEGENDP) {
                    card.undropable = true;
                }
            }

            addIfType(legendCards, card, CardType.LEGEND);

            addIfType(totwGoldCards, card, CardType.TOTW_GOLD);
            addIfType(redGoldCards, card, CardType.RED_GOLD);

            addIfType(totsGoldCards, card, CardType.TOTS_GOLD);
            // TOTS_MOMENTS cards go into the TOTS gold groups, so they can also be upgrade targets
            // for TOTS_RED cards.
            addIfType(totsGoldCards, card, CardType.TOTS_MOMENTS);
            addIfType(totsRedCards, card, CardType.TOTS_RED);


            // put returns the card it replaced, so a second card with the same id is detected
            // here; the map has already been overwritten when the exception is thrown.
            Card conflictCard = cardsById.put(card.cardId, card);
            if (conflictCard != null) {
                throw new RuntimeException("Duplicate:" + conflictCard.cardId);
            }

            // Only regular cards compete. Example: regular cards 100 (variant 1) and then 120
            // (variant 2) of one player make 120 the largest and mark 100 ancient. With the same
            // variant, 100 stays the largest and this branch marks neither card.
            if (card.isRegular()) {

                Card largestCard = largestCardByPlayerId.get(card.playerId);

                if (largestCard == null) {
                    largestCardByPlayerId.put(card.playerId, card);
                } else if (card.cardId > largestCard.cardId) {
                    if (card.variant != largestCard.variant) {
                        largestCardByPlayerId.put(card.playerId, card);
                        largestCard.ancient = true;
                    }
                } else if (card.variant != largestCard.variant) {
                    card.ancient = true;
                }

                // Apart from the id comparison above, each regular card marks the previous regular
                // card of its player, in list order, as ancient, so only the last one stays
                // unmarked by this step.
                Card dropCard = dropById.get(card.playerId);

                if (dropCard != null) {
                    dropCard.ancient = true;
                }

                dropById.put(card.playerId, card);
            }
        }



        // Only the legend groups are ranked; the other groups serve only upgrade pairing.
        collectTopCards(legendCards);


        // This must run after cardsById is filled, because setPickIds looks up each bonus id and
        // throws if a card is missing.
        this.resetDefaults();



        // Example: red card 5001 and gold card 4001 of one player, both rated 88, give upgradeMap
        // 5001 → 4001. If several golds share that rating, the one seen last wins.
        for (int playerId : totwGoldCards.keySet()) {
            List<Card> goldCards = totwGoldCards.get(playerId);
            List<Card> redCards = redGoldCards.get(playerId);
            if (redCards != null) {
                for (Card card : goldCards) {
                    for (Card redCard : redCards) {
                        if (card.rating == redCard.rating) {
                            upgradeMap.put(redCard.cardId, card.cardId);
                        }
                    }
                }
            }
        }

        for (int playerId : totsGoldCards.keySet()) {
            List<Card> goldCards = totsGoldCards.get(playerId);
            List<Card> redCards = totsRedCards.get(playerId);
            if (redCards != null) {
                for (Card card : goldCards) {
                    for (Card redCard : redCards) {
                        if (card.rating == redCard.rating) {
                            upgradeMap.put(redCard.cardId, card.cardId);
                        }
                    }
                }
            }
        }
    }

    /**
     * A longer list is cut to its first 23 ids with subList, a view backed by the caller's list;
     * null is stored as it is.
     */
    public void setStartingIds(List<Integer> startingIds) {
        this.startingIds = startingIds;
        if (startingIds != null) {
            if (startingIds.size() > 23) {
                this.startingIds = startingIds.subList(0, 23);
            }
        }
    }

    public void setBenchIds(List<Integer> benchIds) {
        this.benchIds = benchIds;
        if (benchIds != null) {
            if (benchIds.size() > 23) {
                this.benchIds = benchIds.subList(0, 23);
            }
        }
    }

    /**
     * Groups cards of exactly the given type by playerId, creating each player's list on first
     * use.
     */
    private void addIfType(Map<Integer, List<Card>> legendCards, Card card, CardType type) {
        if (card.type == type) {
            List<Card> cards = legendCards.get(card.playerId);
            if (cards == null) {
                cards = new ArrayList<Card>();
                legendCards.put(card.playerId, cards);
            }
            cards.add(card);
        }
    }

    /**
     * Each group is sorted in place by rating with CollectionUtils.compareInts. Players with fewer
     * than two cards are skipped, two cards feed the top and second lists, and a third card also
     * feeds thirdCards; any further cards are ignored.
     */
    private void collectTopCards(Map<Integer, List<Card>> legendCards) {
        for (List<Card> cards : legendCards.values()) {
            Collections.sort(cards, new Comparator<Card>() {
                @Override
                public int compare(Card card1, Card card2) {
                    return CollectionUtils.compareInts(card1.rating, card2.rating);
                }
            });

            if (cards.size() < 2) continue;

            topCards.add(cards.get(0));
            secondCards.add(cards.get(1));
            if (cards.size() > 2) {
                thirdCards.add(cards.get(2));
            }
        }
    }

    /**
     * Returns a new list of the 11 ids 576100 to 576110 inclusive on each call.
     */
    public List<Integer> getBonusIds() {
        List<Integer> resultList = new ArrayList<>();
        for (int i=576100;i<=576110;i++) {
            resultList.add(i);
        }
        return resultList;
    }

    public int getCardCount() {
        return allCards.size();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A live view of dropById's values, one card per player.
     */
    public Collection<Card> getDropCards() {
        return dropById.values();
    }

    /**
     * Returns a new list of every card without the undropable flag, in allCards order.
     */
    public List<Card> getTradableCards() {
        List<Card> tradableCards = new ArrayList<Card>(allCards.size());
        for (Card card : allCards) {
            if (!card.undropable) {
                tradableCards.add(card);
            }
        }
        return tradableCards;
    }

    public List<Integer> getPickIds() {
        return pickIds;
    }

    /**
     * Uses the last pack range: packs.size() is 26, which selects index 25, ids 570700 to 570722.
     */
    public List<Integer> getDefaultIds() {
        return getRangeIds(packs.size());
    }

    public List<Card> getCards() {
        return allCards;
    }

    public List<Card> getSecondCards() {
        return secondCards;
    }

    /**
     * A null argument places no constraint on its field, and type is compared with rating. The
     * Integer arguments are unboxed against int fields, so the compare is by value.
     * excludedCardIds must not be null, or contains throws.
     */
    public List<Card> filterCards(Integer version, Integer type, CardType cardType, Integer series, Integer variant, String league, Set<Integer> excludedCardIds) {
        List<Card> resultCards = new ArrayList<Card>();

        for (Card card : allCards) {
            if (version == null || version == card.version) {
                if (type == null || type == card.rating) {
                    if (cardType == null || cardType.equals(card.type)) {
                        if (series == null || series == card.series) {
                            if (variant == null || variant == card.variant) {
                                if (league == null || league.equals(card.league)) {
                                    if (!excludedCardIds.contains(card.cardId)) {
                                        resultCards.add(card);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return resultCards;
    }

    /**
     * Applies one step of upgradeMap only; an id with no entry comes back unchanged, so 5001 gives
     * 4001 and 4001 gives 4001.
     */
    public int getUpgradedId(int topCardId) {
        Integer upgradedId = upgradeMap.get(topCardId);
        if (upgradedId != null) {
            topCardId = upgradedId;
        }
        return topCardId;
    }

    public List<Card> getThirdCards() {
        return thirdCards;
    }

    public List<Integer> getClubIds() {
        return clubIds;
    }

    public List<Integer> getStartingIds() {
        return startingIds;
    }

    public List<Integer> getBenchIds() {
        return benchIds;
    }

    /**
     * packId counts from 1: pack 1 gives 530000 to 530022, while 0 or any value above 26 throws
     * IndexOutOfBoundsException.
     */
    public List<Integer> getRangeIds(int packId) {
        List<Integer> resultList = new ArrayList<>();
        IdRange range = packs.get(packId - 1);
        for (int i=range.start;i<=range.end;i++) {
            resultList.add(i);
        }
        return resultList;
    }

    /**
     * 26 ranges in pack order; each IdRange covers its start id and the 22 ids that follow.
     */
    private List<IdRange> packs = new ArrayList<>(Arrays.asList(new IdRange(530000),
            new IdRange(530100),
            new IdRange(530300),
            new IdRange(530600),
            new IdRange(530800),
            new IdRange(531000),
            new IdRange(531200),
            new IdRange(540070),
            new IdRange(550100),
            new IdRange(560400),
            new IdRange(560700),
            new IdRange(561000),
            new IdRange(561400),
            new IdRange(562200),
            new IdRange(562500),
            new IdRange(563300),
            new IdRange(563600),
            new IdRange(564600),
            new IdRange(565000),
            new IdRange(565300),
            new IdRange(566000),
            new IdRange(568100),
            new IdRange(569400),
            new IdRange(570100),
            new IdRange(570500),
            new IdRange(570700)));

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    static class IdRange {
        int start;
        int end;

        // inclusive range of 23 ids
        public IdRange(int start) {
            this.start = start;
            this.end = this.start + 22;
        }
    }

    /**
     * pickIds is stored before the lookup, so an unknown cardId throws a RuntimeException (a
     * decoded prefix plus the id) and leaves clubIds only partly rebuilt.
     */
    public void setPickIds(List<Integer> pickIds) {
        this.pickIds = pickIds;
        clubIds = new ArrayList<>();
        for (int cardId : getPickIds()) {
            Card card = findCard(cardId);
            if (card != null) {
                clubIds.add(card.playerId);
            } else {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}) + cardId);
            }
        }
    }

    /**
     * Sets picks and starting ids to separate fresh copies of the bonus range and leaves the bench
     * ids as they are.
     */
    public void resetDefaults() {
        List<Integer> pickIds = new ArrayList<>();
        pickIds.addAll(getBonusIds());
        this.setPickIds(pickIds);
        this.name = StringDecoder.decode(new byte[] {});
        startingIds = getBonusIds();
    }
}
