/*
 * Collects the owned and total counts of the collection book's seven parts, which sumOwned and
 * getTotal add up into one owned count and one total.
 */
package app.collection;

/** Owned and total counts of each part of the collection book. */
public class ProgressHolder {
    public int cardsOwned;
    public int cardsTotal;
    public int overallsOwned;
    public int overallsTotal;
    public int cardTypesOwned;
    public int cardTypesTotal;
    public int leaguesOwned;
    public int leaguesTotal;
    public int nationsOwned;
    public int nationsTotal;
    public int positionsOwned;
    public int positionsTotal;
    public int badgesOwned;
    public int badgesTotal;

    public int sumOwned() {
        return cardsOwned + overallsOwned + cardTypesOwned + leaguesOwned + nationsOwned + positionsOwned + badgesOwned;
    }

    /**
     * This is zero when no totals were filled in, so a share computed from it needs a check.
     */
    public int getTotal() {
        return cardsTotal + overallsTotal + cardTypesTotal + leaguesTotal + nationsTotal + positionsTotal + badgesTotal;
    }
}
