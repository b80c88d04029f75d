/*
 * Grants access to any draft host without looking at it.
 */
package app.draft;

public final class AccessChecks {
    public static boolean isAllowed(DraftFragment.DraftHost host) {
        return true;
    }
}
