/*
 * Describes a pack whose tier chooses both its card type and its price. Tiers 0 to 4 map to rare
 * and non-rare gold, silver and bronze, and any other tier falls back to non-rare bronze. Club
 * resource ids come from that card type, so they follow the tier.
 */
package app.cards;

import com.solvenix.dogefut23.gamemodel.CardType;

import app.geometry.Size;
import text2.StringDecoder;

public class Pack {
    public int id;

    public String code;

    public String label;
    public int slots;


    public int tier;


    public boolean enabled;

    public String iconName;

    public int getClubResourceId2() {
        return getCardType().getClubResourceId();
    }

    public CardType getCardType() {
        switch (tier) {
            case 0: return CardType.RARE_GOLD;
            case 1: return CardType.NONRARE_GOLD;
            case 2: return CardType.RARE_SILVER;
            case 3: return CardType.NONRARE_SILVER;
            case 4: return CardType.RARE_BRONZE;
            default:
                return CardType.NONRARE_BRONZE;
        }
    }

    public int getSbClubResourceId() {
        return getCardType().getSBClubResourceId();
    }

    /**
     * The price is Size.getValue of a fixed pair for the tier; tiers outside 0 to 4 use the last
     * pair, the same fallback that getCardType uses.
     */
    public static int priceOf(Pack pack) {
        Size size;
        switch (pack.tier) {
            case 0:
                size = new Size(2550, 2450);
                break;
            case 1:
                size = new Size(1050, 950);
                break;
            case 2:
                size = new Size(450, 50);
                break;
            case 3:
                size = new Size(250, 50);
                break;
            case 4:
                size = new Size(150, 50);
                break;
            default:
                size = new Size(60, 40);
                break;
        }
        return size.getValue();
    }


    @Override
    public String toString() {
        return label+ StringDecoder.decode(new byte[] {}) + tier + StringDecoder.decode(new byte[] {});
    }
}
