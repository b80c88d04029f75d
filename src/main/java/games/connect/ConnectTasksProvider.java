/*
 * Implements GamesTasks by passing a fixed singleton operation to the DraftFragments client's
 * execute and returning whatever Task it gives back. getPlayer passes GetPlayerOperation, and
 * getIntent passes GetIntentOperation.
 */
package games.connect;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import games.GamesTasks;
import games.SignInAccount;

public final class ConnectTasksProvider implements GamesTasks {

    private final DraftFragments client;

    public ConnectTasksProvider(DraftFragments client) {
        this.client = client;
    }

    @Override
    public final Task<SignInAccount> getPlayer() {
        return this.client.execute(GetPlayerOperation.INSTANCE);
    }

    @Override
    public final Task<Intent> getIntent() {
        return this.client.execute(GetIntentOperation.INSTANCE);
    }
}
