/*
 * Orders cards for display: the stat chosen in the SortSelection decides first, in the direction
 * its ascending flag gives, and ties fall through to the rank of the card type, the type's
 * ordinal, the overall rating and finally the card id. compare is the only entry point, and
 * compareSortValue and sortValue read the settings fixed at construction. Because the card id is
 * the last key, two cards compare equal only when every key, the id included, matches.
 */
package app.activity;

import app.cards.Card;
import app.cards.CardValueCalculator;

import app.club.SortSelection;

import app.util.CollectionUtils;

import com.solvenix.dogefut23.mycards.GridSortType;

import java.util.Comparator;

import text2.StringDecoder;

public class CardComparator implements Comparator<Card> {

    private final SortSelection sortSettings;

    public CardComparator() {
        // By default the sort is by OVR, with ascending set to false (highest first).
        this(new SortSelection(GridSortType.OVR, false));
    }

    public CardComparator(SortSelection sortSettings) {
        this.sortSettings = sortSettings;
    }

    private int compareSortValue(Card cardInfo1, Card cardInfo2) {
        int value1 = sortValue(cardInfo1);
        int value2 = sortValue(cardInfo2);
        // Only the primary key depends on the ascending flag; the tie-breakers in compare keep
        // one fixed direction.
        return (sortSettings.ascending ? 1 : -1) * CollectionUtils.compareInts(value1, value2);
    }

    /**
     * Picks the primary key. For every stat sort except OVR, a card whose isLeagueMatch is true
     * scores 0, so all such cards tie with each other and are ordered only by the tie-breakers in
     * compare. A sort type with no case here throws, with the settings appended to the message.
     */
    private int sortValue(Card cardInfo) {
        switch (sortSettings.sortType) {
            case OVR:
                return cardInfo.rating;
            case PAC:
                if (cardInfo.isLeagueMatch()) {
                    return 0;
                } else {
                    return cardInfo.getPace();
                }
            case DRI:
                if (cardInfo.isLeagueMatch()) {
                    return 0;
                } else {
                    return cardInfo.getDribbling();
                }
            case DEF:
                if (cardInfo.isLeagueMatch()) {
                    return 0;
                } else {
                    return cardInfo.getDefending();
                }
            case PAS:
                if (cardInfo.isLeagueMatch()) {
                    return 0;
                } else {
                    return cardInfo.getPassing();
                }
            case PHY:
                if (cardInfo.isLeagueMatch()) {
                    return 0;
                } else {
                    return cardInfo.getPhysical();
                }
            case SHO:
                if (cardInfo.isLeagueMatch()) {
                    return 0;
                } else {
                    return cardInfo.getShooting();
                }
            default:
                throw new RuntimeException(StringDecoder.decode(new byte[]{33, 42, -103, -81, -61, 28, -14, -88, 46, -13, -78, 84, 95, -108, 69, -4
                }) + sortSettings);
        }
    }

    @Override
    public int compare(Card c1, Card c2) {
        int result = compareSortValue(c1, c2);
        if (result != 0) {
            return result;
        }
        // Each tie-breaker is negated, so it runs in the direction the primary key uses when
        // ascending is false. Example: two OVR 85 cards whose types rank 3 and 5 are ordered here
        // exactly as two cards rated 3 and 5 would be by the default sort.
        int value1 = CardValueCalculator.rankOf(c1.type);
        int value2 = CardValueCalculator.rankOf(c2.type);
        result = -CollectionUtils.compareInts(value1, value2);
        if (result != 0) {
            return result;
        }
        result = -CollectionUtils.compareInts(c1.type.ordinal(), c2.type.ordinal());
        if (result != 0) {
            return result;
        }
        result = -CollectionUtils.compareInts(c1.rating, c2.rating);
        if (result != 0) {
            return result;
        }
        return -CollectionUtils.compareInts(c1.cardId, c2.cardId);
    }
}
