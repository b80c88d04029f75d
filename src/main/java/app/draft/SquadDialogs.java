/*
 * Holds two static helpers that take timed-squad callbacks, one of them also a lineup.
 */
package app.draft;

import app.draft.TimedSquadFragment.TimedSquadCallbacks;

public final class SquadDialogs {
    public static void setupCallbacks(TimedSquadCallbacks callbacks) {
    }

    public static void setupSquad(TimedSquadCallbacks callbacks, Lineup squad) {
    }
}
