/*
 * Singleton operation behind ConnectTasksProvider.getIntent: run submits
 * GetConnectionInfoOperation as a read call with method key 6714 and returns the resulting Task.
 */
package games.connect;

import com.google.android.gms.tasks.Task;

public final class GetIntentOperation implements DraftChallengeReward {

    public static final GetIntentOperation INSTANCE = new GetIntentOperation();

    private GetIntentOperation() {
    }

    @Override
    public final Task run(com.google.android.gms.common.api.GoogleApi googleApiClient) {
        return googleApiClient.doRead(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(GetConnectionInfoOperation.INSTANCE).setMethodKey(6714).build());
    }
}
