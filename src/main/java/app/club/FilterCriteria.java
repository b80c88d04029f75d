/*
 * Holds the current collection filter and sort choice, and tests cards against them. Setters store
 * each criterion. matchesCard checks a plain Card, while matchesOwned also applies the exclusive
 * flag and lets the name match the entry's custom label. isFiltering reports whether any criterion
 * that narrows the cards is set, and getSortOption turns the sort type and flip flag into a
 * SortSelection.
 */
package app.club;

import app.cards.Card;
import app.cards.NumberedEntry;
import app.cards.Pack;
import app.cards.Reward;
import app.packs.CollectionCard;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.mycards.GridSortType;

import java.util.List;

public class FilterCriteria {
    private Card card;
    private boolean owned;
    private boolean exclusive;
    private Integer overall;
    private CardType cardType;
    private String name;
    private List<String> names;
    private NumberedEntry nation;
    private Reward league;
    private Pack club;

    private GridSortType sortType;
    private boolean hideOwned;
    boolean sortFlipped = false;
    private boolean active = false;

    // Every criterion that is set has to match; unset ones are ignored.
    private boolean matches(Card cand, String label) {
        // Each clause fails only when its criterion is non-null and differs from the candidate.
        // For example, with only cardType set, any card of that type matches whatever its rating
        // or league. name matches either the card's league field or the given label, which is null
        // for matchesCard. The owned and hideOwned flags are not checked here.
        return !(card != null && card.cardId != cand.cardId)
                && !(league != null && cand.series != league.id)
                && !(name != null && !name.equals(cand.league) && !name.equals(label))
                && !(nation != null && cand.version != nation.getNumericId())
                && !(club != null && cand.variant != club.id)
                && !(cardType != null && cand.type != cardType)
                && !(overall != null && cand.rating != overall)
                && !(names != null && !names.contains(cand.league));
    }

    /**
     * name and names exclude each other: setting one clears the other.
     */
    public void setName(String value) {
        name = value;
        names = null;
    }

    public void setNames(List<String> select) {
        names = select;
        name = null;
    }

    public void setSortType(GridSortType value) {
        // Choosing the current sort type again toggles the direction, and a new type starts
        // unflipped. For example, selecting OVR twice gives OVR flipped, and then picking another
        // type resets to unflipped.
        if (value == sortType) {
            sortFlipped = !sortFlipped;
        } else {
            sortFlipped = false;
            sortType = value;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Card getCard() {
        return card;
    }

    public CardType getCardType() {
        return cardType;
    }

    public Pack getClub() {
        return club;
    }

    public boolean isOwned() {
        return owned;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public SortSelection getSortOption() {
        // With no sort chosen yet, the default is OVR, unflipped.
        return sortType == null ? new SortSelection(GridSortType.OVR, false) : new SortSelection(sortType, sortFlipped);
    }

    public Reward getLeague() {
        return league;
    }

    public NumberedEntry getNation() {
        return nation;
    }

    public Integer getOverall() {
        return overall;
    }

    public String getName() {
        return name;
    }

    public List<String> getNames() {
        return names;
    }

    public boolean isFiltering() {
        // card, sortType, hideOwned and active do not count as filtering.
        return owned || exclusive
                || overall != null || cardType != null || name != null
                || nation != null || league != null || club != null
                || names != null;
    }

    public boolean matchesCard(Card cand) {
        return matches(cand, null);
    }

    public boolean matchesOwned(CollectionCard owned) {
        // With exclusive set, only entries flagged isNew pass.
        return !(exclusive && !owned.isNew) && matches(owned.card, owned.customLabel);
    }

    public boolean isHideOwned() {
        return hideOwned;
    }

    public boolean isActive() {
        return active;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setClub(Pack club) {
        this.club = club;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setLeague(Reward league) {
        this.league = league;
    }

    public void setNation(NumberedEntry nation) {
        this.nation = nation;
    }

    public void setHideOwned(boolean hideOwned) {
        this.hideOwned = hideOwned;
    }

    public void setOverall(Integer overall) {
        this.overall = overall;
    }
}
