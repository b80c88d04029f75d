package checks;

/**
 * An event that the season objectives score: a match, a goal, a lineup, a reward and so on. The
 * checks tell the kinds apart by their class.
 */
public interface ActionContext {
}
