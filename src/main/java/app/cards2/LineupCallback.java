package app.cards2;

/** What the caller of BestLineupFinder hands in to hear of the search; it declares no calls yet. */
public interface LineupCallback {
}
