/*
 * An abstract base whose protected fields hold a card's ids, grouping ids and attributes;
 * subclasses fill them, and every accessor only reads. Many accessors are aliases that return one
 * field under another name, so a change to that field shows through all of them. Legend checks are
 * passed to the card type.
 */
package app.cards;

import com.solvenix.dogefut23.gamemodel.CardType;

/**
 * A card as it plays in a lineup: the card's ids, its nation, league and club, its position and
 * rating, and the six face stats. PlayerCard fills it from a Card (see CardParser).
 */
public abstract class Player {
    protected int cardId;
    protected int globalId;
    protected int playerId;
    protected int nationId;
    protected int leagueId;
    protected int rating;
    protected String position;
    protected int clubId;
    protected String name;
    protected CardType cardType;
    protected String clubName;
    protected String leagueName;
    /**
     * flagged is read only through isFlagged, and leagueName has no getter in this class.
     */
    protected boolean flagged;
    protected int pace;
    protected int passing;
    protected int defending;
    protected int shooting;
    protected int dribbling;
    protected int physical;

    /** The card's id; copies of one card share it. */
    public int getId() {
        return cardId;
    }

    public int getCardId() {
        return cardId;
    }

    /** The card's id, which tells the cards of a list apart (a card made for a team has no copy id). */
    public int getUniqueId() {
        return cardId;
    }

    /** The club entry the card was made from (0 for a card outside the club). */
    public int getGlobalId() {
        return globalId;
    }

    /** The player's id, the same for every card of one player. */
    public int getBaseId() {
        return playerId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getNationId() {
        return nationId;
    }

    /**
     * getNationId, getNation and getCountryId all return nationId.
     */
    public int getNation() {
        return nationId;
    }

    public int getCountryId() {
        return nationId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    /**
     * getSeries and getLeague are both aliases of the league id.
     */
    public int getSeries() {
        return leagueId;
    }

    public int getLeague() {
        return leagueId;
    }

    public int getClubId() {
        return clubId;
    }

    /**
     * Returns the club id, the same value as getClubId.
     */
    public int getVariant() {
        return clubId;
    }

    public int getRating() {
        return rating;
    }

    /**
     * The same rating value as getRating.
     */
    public int getOverall() {
        return rating;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getClubName() {
        return clubName;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * isIcon and isLegend make the same check, and both need cardType to be set.
     */
    public boolean isIcon() {
        return cardType.isLegend();
    }

    public boolean isLegend() {
        return cardType.isLegend();
    }

    public int getPace() {
        return pace;
    }

    public int getPassing() {
        return passing;
    }

    public int getDefending() {
        return defending;
    }

    public int getShooting() {
        return shooting;
    }

    /**
     * An alias of the shooting stat.
     */
    public int getAttack() {
        return shooting;
    }

    public int getDribbling() {
        return dribbling;
    }

    public int getPhysical() {
        return physical;
    }
}
