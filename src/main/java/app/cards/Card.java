/*
 * A card record whose public fields are filled elsewhere and, for cards already known, overwritten
 * in place by CardPool.mergeCards. That method copies fields one by one, so a new field must be
 * added there too or a merge will not update it. The queries derive rating bands, metal tier and
 * tradability from rating and CardType, read stats by position in statKeys, and build a display
 * surname from the name.
 */
package app.cards;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Card {

    //playerid
    public int playerId;
    //cardid
    public int cardId;

    /**
     * Drives the metal-tier checks, tradability, the grain resource and the undropable and ancient
     * flags that CardPool sets.
     */
    public CardType type;

    /**
     * toString reads pack.label, so a card without a pack throws NullPointerException when
     * printed.
     */
    public Pack pack;

    public String name;

    /**
     * mergeCards refreshes this from name, lower-cased and then passed through
     * ChecksumUtil.normalize.
     */
    public String lowerName;

    public String league;
    public List<String> tags;

    public int level;

    public int variant;

    public int version;

    /**
     * Besides the rating bands, CardPool matches this against filterCards' type argument and pairs
     * red and gold cards by equal rating.
     */
    public int rating;


    public int series;

    /**
     * Set by CardPool when the type is undropable, or when the cardId is protected and the card is
     * not LEGEND or LEGENDP; nothing shown clears it again. getTradableCards leaves out every card
     * that has it.
     */
    public boolean undropable;

    /**
     * Set only for ids in CardPool's protectedIds, not for the custom protected ids.
     */
    public boolean fromSet;

    /**
     * Set from the type, or by CardPool when another regular card of the same player supersedes
     * this one.
     */
    public boolean ancient;


    /**
     * Each getter unboxes the looked-up value, so a key missing from this map makes it throw
     * NullPointerException.
     */
    public Map<String, Integer> stats;

    public NumberedEntry badge;

    public Reward contract;


    public boolean flagged = false;

    /**
     * The index of each key fixes which stat a getter reads: 0 pace, 1 shooting, 2 passing, 3
     * dribbling, 4 defending, 5 physical.
     */
    public static final List<String> statKeys = Arrays.asList(new String[]{});

    public int getPace() {
        return this.stats.get(statKeys.get(0));
    }

    public int getShooting() {
        return this.stats.get(statKeys.get(1));
    }

    public int getPassing() {
        return this.stats.get(statKeys.get(2));
    }

    public int getDribbling() {
        return this.stats.get(statKeys.get(3));
    }

    public int getDefending() {
        return this.stats.get(statKeys.get(4));
    }

    public int getPhysical() {
        return this.stats.get(statKeys.get(5));
    }


    /**
     * The code is a fixed decoded prefix followed by the version number.
     */
    public String getCardCode() {
        return StringDecoder.decode(new byte[] {}) + this.version;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The name is upper-cased and the text after its last space becomes the surname: for "JOHN
     * SMITH" lastIndexOf gives 4 and substring(5) gives "SMITH". A listed set of full names is
     * matched exactly and returns its multi-word surname instead, because the last-space rule
     * would keep only the final word.
     */
    public String getLastName(boolean shortName) {
        String playerName = name.toUpperCase();
        String result = playerName;
        int lastSpacePos = playerName.lastIndexOf(" ");

        // With no space the whole upper-cased name is returned.
        if (lastSpacePos != -1) {
            result = playerName.substring(lastSpacePos+1);
        }

        // surnames made of several words
        if ("MATTIA DE SCIGLIO".equals(playerName)) {
            return "DE SCIGLIO";
        }

        if ("MARCO VAN GINKEL".equals(playerName)) {
            return "VAN GINKEL";
        }

        if ("".equals(playerName)) {
            return "";
        }

        if ("ROBIN LE NORMAND".equals(playerName)) {
            return "LE NORMAND";
        }
        if ("GIOVANNI DI LORENZO".equals(playerName)) {
            return "DI LORENZO";
        }
        if ("KEVIN DE BRUYNE".equals(playerName)) {
            return "DE BRUYNE";
        }
        if ("GIOVANI LO CELSO".equals(playerName)) {
            return "LO CELSO";
        }
        if ("".equals(playerName)) {
            return "";
        }
        if ("WISSAM BEN YEDDER".equals(playerName)) {
            return "BEN YEDDER";
        }

        if ("ANTONIO DI NATALE".equals(playerName)) {
            return "DI NATALE";
        }

        if ("".equals(playerName)) {
            return "DE JONG";
        }

        if ("EMILE SMITH ROWE".equals(playerName)) {
            return "SMITH ROWE";
        }

        if ("STEPHAN EL SHAARAWY".equals(playerName)) {
            return "EL SHAARAWY";
        }

        if ("DE PAUL".equals(playerName)) {
            return "DE PAUL";
        }

        if ("MARTEN DE ROON".equals(playerName)) {
            return "DE ROON";
        }

        if ("".equals(playerName)) {
            return "";
        }

        if ("MATTHIJS DE LIGT".equals(playerName)) {
            return "DE LIGT";
        }

        if ("DONNY VAN DE BEEK".equals(playerName)) {
            return "";
        }

        if ("ROBIN VAN PERSIE".equals(playerName)) {
            return "VAN PERSIE";
        }

        if ("FRENKIE DE JONG".equals(playerName)) {
            return "DE JONG";
        }

        if ("".equals(playerName)) {
            return "";
        }

        if ("".equals(playerName)) {
            return "VAN NISTELROOY";
        }

        if ("MARCO VAN BASTEN".equals(playerName)) {
            return "VAN BASTEN";
        }

        if ("".equals(playerName)) {
            return "";
        }

        if ("ALESSANDRO DEL PIERO".equals(playerName)) {
            return "DEL PIERO";
        }

        if ("VIRGIL VAN DIJK".equals(playerName)) {
            return "";
        }

        if ("".equals(playerName)) {
            return "TER STEGEN";
        }

        if ("".equals(playerName)) {
            return "";
        }

        // Names not matched by any case keep the last-space result.
        return  result;
    }

    /**
     * The three bands split ratings as below 65 (low), 65 to 74 (mid) and 75 or more (high), so
     * every rating falls in exactly one band.
     */
    public boolean isLowRated() {
        return rating < 65;
    }

    public boolean isLeagueMatch() {
        // equals is called on the constant, so a null league gives false instead of throwing.
        return StringDecoder.decode(new byte[] {}).equals(league);
    }

    public boolean isHighRated() {
        return rating >= 75;
    }

    public boolean isInform() {
        return type.isInform();
    }

    public boolean isRegular() {
        return type.isRegular();
    }

    public boolean isMidRated() {
        return rating >= 65 && rating < 75;
    }

    // Whether the card carries its nation badge (CardParser sets it from the nation column).
    public boolean isBadge() {
        return badge != null;
    }

    public boolean isBronze() {
        // Each metal check accepts the rare and non-rare type of that metal; other types, such as
        // legends, are none of bronze, silver or gold.
        return type == CardType.NONRARE_BRONZE || type == CardType.RARE_BRONZE;
    }

    public boolean isGold() {
        return type == CardType.RARE_GOLD ||
                type == CardType.NONRARE_GOLD;
    }

    public boolean isSilver() {
        return type == CardType.NONRARE_SILVER || type == CardType.RARE_SILVER;
    }

    /**
     * The type's grain id is used unless it is 0; then the rating chooses the drawable, so a
     * rating of 80 gives ziarenko and 70 gives spark_silver.
     */
    public int getGrainResourceId() {
        int resourceId = type.getGrainId();
        if (resourceId == 0) {
            if (isHighRated()) {
                resourceId = R.drawable.ziarenko;
            } else {
                resourceId = R.drawable.spark_silver;
            }
        }
        return resourceId;
    }

    /**
     * Needs a tradable type and a rating of at most 98; this checks the type only, not the
     * undropable flag that getTradableCards uses.
     */
    public boolean canTrade() {
        return type.isTradable() && rating < 99;
    }

    @Override
    public String toString() {
        return name + StringDecoder.decode(new byte[] {}) + rating+ StringDecoder.decode(new byte[] {}) + type + StringDecoder.decode(new byte[] {}) + league + StringDecoder.decode(new byte[] {}) + pack.label;
    }
}
