// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the games.connect client of the
// first commit needs it and the Play Games SDK is not served.
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

/** One operation on a games client, such as reading the player. */
public interface DraftChallengeReward {
    Task run(GoogleApi googleApiClient);
}
