/*
 * Builds a seeded pack draft: five starting cards, then five-card offers for each of 23 rounds,
 * all drawn from an index of eligible cards grouped by league and rating. The constructor fills
 * the index, and reset must run before the getters return useful data. Every draw goes through
 * pickUniqueCard, which records card and player ids so that no card or player repeats within one
 * reset. The generator is seeded once and never reseeded, so each reset draws a different set that
 * is still reproducible for a given seed.
 */
package app.draft;

import app.cards.Card;
import app.cards.CardSet;
import app.cards.ResourceIndex;
import text2.StringDecoder;
import app.util.SeededRandom;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PackCardSelector implements SquadSource {

    private List<Card> cards = new ArrayList<>();
    private List<Integer> cardIndices = new ArrayList<>();
    /**
     * Slot i holds round i's five offered cards, and reset fills all 23 slots.
     */
    private List[] cardsByRound = new List[23];

    /**
     * Card ids and player ids handed out since the last reset. A draw matching either is rejected,
     * so two versions of one player never both appear.
     */
    private Set<Integer> usedIds = new HashSet<>();
    private Set<Integer> usedKeys = new HashSet<>();

    private ResourceIndex database;
    /**
     * Eligible cards keyed first by the card's league field, then by exact rating. Lookups use
     * pool position strings as the outer key.
     */
    private Map<String, Map<Integer, List<Card>>> cardsByNameAndRating = new HashMap<>();
    private SeededRandom random;
    private int seed;
    private CardSet pool;

    public PackCardSelector(int seed, List<Card> dbCards,
                            CardSet pool, ResourceIndex database) {
        this.database = database;
        this.seed = seed;
        this.pool = pool;
        this.random = new SeededRandom(seed);

        for (Card card : dbCards) {
            // Only cards rated above 72 qualify. The two WC types are dropped, and badge id 40 is
            // dropped unless the card type is a legend.
            if (card.rating > 72) {
                if (card.type != CardType.WC_PLAYER
                        && card.type != CardType.WC_TOTT
                        && (card.badge.getNumericId() != 40 || card.type.isLegend())) {

                    Map<Integer, List<Card>> byRating =
                            cardsByNameAndRating.get(card.league);
                    if (byRating == null) {
                        byRating = new HashMap();
                        cardsByNameAndRating.put(card.league, byRating);
                    }
                    List<Card> cards = byRating.get(card.rating);
                    if (cards == null) {
                        cards = new ArrayList<>();
                        byRating.put(card.rating, cards);
                    }
                    cards.add(card);
                }
            }
        }
    }

    private List<Card> pickRandomCards(int min, int max, String name) {
        List<Card> cards = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // For each card, a 1-in-100 roll allows legends and a 1-in-30 roll allows types
            // reporting clubHeroesChemistry; otherwise both are filtered out.
            boolean allowLegends = random.nextInt(100) == 0;
            boolean allowCh = random.nextInt(30) == 0;
            cards.add(pickUniqueCard(min, max, name, allowLegends, allowCh));
        }
        return cards;
    }

    private List<Card> pickCardsFromNames(int min, int max, List<String> names) {
        List<Card> cards = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            boolean allowLegends = random.nextInt(100) == 0;
            boolean allowCh = random.nextInt(30) == 0;
            // Each card picks its own name from the list, so one round can mix several names.
            String name = names.get(random.nextInt(names.size()));
            cards.add(pickUniqueCard(min, max, name, allowLegends, allowCh));
        }
        return cards;
    }

    private Card pickUniqueCard(int min, int max, String name, boolean allowLegends, boolean allowCh) {
        Card card;
        int tries = 0;
        do {
            // After 200 failed attempts, the rating and legend/chemistry filters are dropped and
            // any indexed card under the name is tried.
            if (tries > 200) {
                card = findAnyCardByName(name);
            } else {
                // One roll in nine draws a rating above the band, from max+1 to max+5; otherwise
                // the rating is uniform in min..max. With min 80 and max 85, the usual result is
                // 80–85 and the rare roll gives 86–90.
                int rating = random.nextInt(9) == 0
                        ? (max + 1 + random.nextInt(5))
                        : (random.nextInt(max - min + 1) + min);
                card = findCardByRating(rating, name, allowLegends, allowCh);
            }
            tries++;
        } while (card == null
                || usedIds.contains(card.cardId)
                || usedKeys.contains(card.playerId));

        usedIds.add(card.cardId);
        usedKeys.add(card.playerId);
        return card;
    }

    private List<String> filterByFirstRule(List<String> names) {
        List<String> filtered = new ArrayList<>();
        for (String name : names) {
            if (Lineup.isInGroupOne(name))
                filtered.add(name);
        }
        return filtered;
    }

    private List<String> filterBySecondRule(List<String> names) {
        List<String> filtered = new ArrayList<>();
        for (String name : names) {
            if (Lineup.isInGroupTwo(name))
                filtered.add(name);
        }
        return filtered;
    }

    private List<String> filterByThirdRule(List<String> names) {
        List<String> filtered = new ArrayList<>();
        for (String name : names) {
            if (Lineup.isInGroupThree(name))
                filtered.add(name);
        }
        return filtered;
    }

    private Card findCardByRating(int rating, String name, boolean allowLegends, boolean allowCh) {
        List<Card> cards = new ArrayList<>();
        Map<Integer, List<Card>> byRating = cardsByNameAndRating.get(name);
        List<Card> byRatingCards;
        if (byRating != null
                && (byRatingCards = byRating.get(rating)) != null) {
            for (Card card : byRatingCards) {
                if (allowLegends || !card.type.isLegend()) {
                    if (allowCh || !card.type.clubHeroesChemistry()) {
                        cards.add(card);
                    }
                }
            }
        }
        if (cards.isEmpty())
            return null;

        return cards.get(random.nextInt(cards.size()));
    }

    private Card findAnyCardByName(String name) {
        List<Card> cards = new ArrayList<>();
        Map<Integer, List<Card>> byRating = cardsByNameAndRating.get(name);
        for (List<Card> ratingCards : byRating.values()) {
            cards.addAll(ratingCards);
        }
        return cards.get(random.nextInt(cards.size()));
    }

    @Override
    public void reset() {
        cardIndices = new ArrayList<>();
        cards = new ArrayList<>();
        usedIds = new HashSet<>();
        usedKeys = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            // Starting cards use position indices 0–10 and ratings 83–99, with no legends or
            // chemistry cards. The chosen index is kept in cardIndices at the same slot.
            int nextInt = random.nextInt(11);
            cards.add(pickUniqueCard(83, 99, pool.positions.get(nextInt), false, false));
            cardIndices.add(nextInt);
        }

        for (int i = 0; i < cardsByRound.length; i++) {
            List<Card> roundCards;
            // Rounds 0–10 roll 0–19 and later rounds roll 0–22. The bands are: below 4 gives
            // 84–88, below 9 gives 87–92, below 12 gives 81–85, below 14 gives 80–84, below 17
            // gives 82–88, below 20 gives 90–97, and 20–22 keep the default 80–85.
            int nextInt = random.nextInt(i > 10 ? 23 : 20);
            int min = 80;
            int max = 85;
            if (nextInt < 4) {
                min = 84;
                max = 88;
            } else if (nextInt < 9) {
                min = 87;
                max = 92;
            } else if (nextInt < 12) {
                min = 81;
            } else if (nextInt < 14) {
                max = 84;
            } else if (nextInt < 17) {
                min = 82;
                max = 88;
            } else if (nextInt < 20) {
                min = 90;
                max = 97;
            }
            // Rounds 0–10 take their name from the matching pool position and round 11 from a
            // decoded string. Rounds 12–13 draw from Lineup group one, 14–15 from group three,
            // 16–17 from group two, and 18–22 from all positions.
            if (i <= 11) {
                String name;
                if (i == 11) {
                    name = StringDecoder.decode(new byte[]{});
                } else {
                    name = pool.positions.get(i);
                }
                roundCards = pickRandomCards(min, max, name);
            } else {
                List<String> names;
                names = i == 12 || i == 13 ? filterByFirstRule(pool.positions) :
                        (i == 14 || i == 15 ? filterByThirdRule(pool.positions) :
                                (i == 16 || i == 17) ? filterBySecondRule(pool.positions) : pool.positions);
                roundCards = pickCardsFromNames(min, max, names);
            }
            cardsByRound[i] = roundCards;
        }
    }

    @Override
    public List<Card> getRoundCards(int i) {
        return cardsByRound[i];
    }

    @Override
    public int getSelectedIndex(int i) {
        return cardIndices.get(i);
    }

    @Override
    public List<Card> getStartingCards() {
        return cards;
    }

    @Override
    public RewardRegistry.RewardEntry getRewardEntry(int i) {
        // A new generator with the stored seed is built on every call, so the reward draw does not
        // depend on how far the main generator has advanced. The index i selects one of the five
        // drawn entries.
        return RewardRegistry.pickRandomEntries(new SeededRandom(seed)).get(i);
    }
}
