/*
 * Singleton operation behind ConnectTasksProvider.getPlayer: run submits GetResultOperation as a
 * read call with method key 6710 and returns its Task.
 */
package games.connect;

import com.google.android.gms.tasks.Task;

public final class GetPlayerOperation implements DraftChallengeReward {

    public static final GetPlayerOperation INSTANCE = new GetPlayerOperation();

    private GetPlayerOperation() {
    }

    @Override
    public final Task run(com.google.android.gms.common.api.GoogleApi googleApiClient) {
        return googleApiClient.doRead(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(GetResultOperation.INSTANCE).setMethodKey(6710).build());
    }
}
