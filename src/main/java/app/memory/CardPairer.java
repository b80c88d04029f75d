/*
 * Builds the random card pairs for the memory board. generatePairs filters the pool. It then keeps
 * picking a random card and asks findPartner for a card of a different player that resembles it.
 * After each pair it prunes the candidates with removeConflicts, so no later pair reuses either
 * player or a close look-alike. isStrongMatch and isCloseMatch are the two resemblance tests, and
 * the strict one is tried first only on a coin flip.
 */
package app.memory;

import app.cards.Card;
import app.cards.CardPool;

import app.activity.CardComparator;

import app.util.CollectionUtils;
import android.util.Pair;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import text2.StringDecoder;

public class CardPairer {
    /**
     * The partner must have a different playerId. With tryStrict, the first strong match wins;
     * otherwise the first close match in list order is returned, or null if there is none.
     */
    private Card findPartner(List<Card> cards, Card card, boolean tryStrict) {
        Card ret = null;
        if (tryStrict) {
            for (Card card2 : cards) {
                if (card2.playerId != card.playerId)
                    if (isStrongMatch(card2, card)) {
                        ret = card2;
                        break;
                    }
            }
            if (ret != null) {
                return ret;
            }
        }

        for (Card card2 : cards) {
            if (card2.playerId != card.playerId)
                if (isCloseMatch(card2, card)) {
                    ret = card2;
                    break;
                }
        }
        return ret;
    }

    /**
     * Scores 2 for an equal variant, otherwise 1 for an equal series, plus 1 for an equal version.
     * So an equal variant alone passes, and so do an equal series and version together: a
     * different variant with the same series and version scores 2.
     */
    private boolean isCloseMatch(Card card1, Card card2) {
        int match = 0;
        if (card1.variant == card2.variant) {
            match += 2;
        } else if (card1.series == card2.series) {
            match++;
        }

        if (card1.version == card2.version) {
            match++;
        }

        return match >= 2;
    }

    /**
     * Every strong match is also a close match, since an equal series and version already score 2.
     */
    private boolean isStrongMatch(Card card1, Card card2) {
        return card1.variant != card2.variant
                && card1.series == card2.series
                && card1.version == card2.version;
    }

    /**
     * This also removes card and card2 themselves, because each shares its own playerId.
     */
    private void removeConflicts(List<Card> cards, Card card, Card card2) {
        Iterator<Card> it = cards.iterator();
        while (it.hasNext()) {
            Card cardx = it.next();
            if (card.playerId == cardx.playerId
                    || isCloseMatch(card, cardx)
                    || card2.playerId == cardx.playerId
                    || isCloseMatch(card2, cardx)) {
                it.remove();
            }
        }
    }

    public List<Pair<Card, Card>> generatePairs(CardPool cardPool, Random random, int boardSize) {
        List<Pair<Card, Card>> pairs = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        cards.addAll(cardPool.getCards());

        // Cards removed here never reach the board, including every card rated 82 or lower.
        Iterator<Card> it = cards.iterator();
        while (it.hasNext()) {
            Card cardx = it.next();
            if (cardx.type.isAncient()
                    || cardx.rating <= 82
                    || cardx.type.isLegend()
                    || cardx.type == CardType.PRO
                    || cardx.type.clubHeroesChemistry()) {
                it.remove();
            }
        }
        Collections.sort(cards, new CardComparator());

        System.out.println(cards);

        // The pair count is half the cells, so a boardSize of 4 gives 8 pairs.
        for (int i = 0; i < boardSize * boardSize / 2; i++) {
            Card card;
            Card card2;
            do {
                card = CollectionUtils.pickRandomFromList(cards, random);
                card2 = findPartner(cards, card, random.nextBoolean());

                if (card2 != null) {
                    removeConflicts(cards, card, card2);
                } else {
                    // A card with no partner is dropped and a new one drawn, so the list shrinks
                    // until a pair is found.
                    cards.remove(card);
                }
            } while (card2 == null);
            pairs.add(new Pair<>(card, card2));
        }

        // Counts the pairs whose two cards share a variant, then prints that count with the total.
        int dupl = 0;
        for (Pair<Card, Card> pair : pairs) {
            System.out.println(pair.first + StringDecoder.decode(new byte[]{}) + pair.second);
            if (pair.first.variant == pair.second.variant) {
                dupl++;
            }
        }
        System.out.println(dupl + StringDecoder.decode(new byte[]{
        }) + pairs.size());
        return pairs;
    }
}
