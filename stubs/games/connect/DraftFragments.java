// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the games.connect client of the
// first commit needs it and the Play Games SDK is not served.
package games.connect;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Runs operations on one games client and hands their outcome on. */
public final class DraftFragments {
    private final GoogleApi client;

    public DraftFragments(GoogleApi client) {
        this.client = client;
    }

    public Task execute(DraftChallengeReward operation) {
        TaskCompletionSource completer = new TaskCompletionSource();
        new ClientTaskRunner(operation, completer, null).execute(client);
        return completer.getTask();
    }
}
