// Stand-in for the Play Games SDK's players client (see README "Stand-ins").
package games;

import com.google.android.gms.tasks.Task;

public interface GamesClient {
    Task<SignInAccount> getCurrentPlayer();
}
