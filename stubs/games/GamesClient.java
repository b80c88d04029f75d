// Stand-in for the Play Games SDK's players client (see README "Stand-ins").
package games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface GamesClient {
    Task<SignInAccount> getCurrentPlayer();

    /** The player search screen; like the other calls it needs a sign-in, which the stand-in never has. */
    default Task<Intent> getPlayerSearchIntent() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
