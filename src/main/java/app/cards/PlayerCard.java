/*
 * A concrete Player with one constructor that copies its nineteen arguments into the inherited
 * fields, and no other behaviour.
 */
package app.cards;

import com.solvenix.dogefut23.gamemodel.CardType;

/** The Player that CardParser builds from a Card. */
public class PlayerCard extends Player {
    /**
     * The arguments are positional and many are int, so callers must keep this order: swapping
     * nationId and leagueId still compiles but mislabels the card. References such as name and
     * cardType are stored as given.
     */
    public PlayerCard(int cardId, int globalId, int playerId, int nationId, int leagueId, int rating, String position, int clubId,
                      String name, CardType cardType, String clubName, String leagueName, boolean flagged,
                      int pace, int passing, int defending, int shooting, int dribbling, int physical) {
        this.cardId = cardId;
        this.globalId = globalId;
        this.playerId = playerId;
        this.nationId = nationId;
        this.leagueId = leagueId;
        this.rating = rating;
        this.position = position;
        this.clubId = clubId;
        this.name = name;
        this.cardType = cardType;
        this.clubName = clubName;
        this.leagueName = leagueName;
        this.flagged = flagged;
        this.pace = pace;
        this.passing = passing;
        this.defending = defending;
        this.shooting = shooting;
        this.dribbling = dribbling;
        this.physical = physical;
    }
}
