/*
 * Single-method contract: start a connect with a request and an auto-resolve flag, returning a
 * Task.
 */
package games.connect;

import com.google.android.gms.tasks.Task;

public interface GamesConnectApi {

    Task connect(ConnectRequest connectRequest, boolean autoResolve);
}
