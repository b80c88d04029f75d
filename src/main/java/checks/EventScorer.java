/*
 * Scores an ActionContext as an int; the implementations here return 0 for contexts they don't
 * handle.
 */
package checks;

public interface EventScorer {
    int score(ActionContext context);
}
