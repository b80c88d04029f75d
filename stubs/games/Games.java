// Stand-in for the Play Games SDK's entry point (sign-in, players, leaderboards), which is not
// rebuilt: nobody is ever signed in. The silent check answers "not signed in", the sign-in flow
// answers cancelled, and what needs a signed-in player fails with SIGN_IN_REQUIRED; scores are
// dropped (see README "Stand-ins").
package games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Games {

    public interface SignInClient {
        Task<AuthResult> isAuthenticated();

        Task<AuthResult> signIn();
    }

    public interface LeaderboardsClient {
        Task<Intent> getLeaderboardIntent(String leaderboardId);

        void submitScore(String leaderboardId, long score);
    }

    private static final SignInClient SIGN_IN = new SignInClient() {
        @Override
        public Task<AuthResult> isAuthenticated() {
            return Tasks.forResult(AuthResult.FAILURE);
        }

        @Override
        public Task<AuthResult> signIn() {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
    };

    private static final GamesClient PLAYERS = () -> Tasks.forException(signInRequired());

    private static final LeaderboardsClient LEADERBOARDS = new LeaderboardsClient() {
        @Override
        public Task<Intent> getLeaderboardIntent(String leaderboardId) {
            return Tasks.forException(signInRequired());
        }

        @Override
        public void submitScore(String leaderboardId, long score) {
        }
    };

    private Games() {
    }

    private static ApiException signInRequired() {
        return new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
    }

    public static SignInClient getSignInClient(Activity activity) {
        return SIGN_IN;
    }

    public static GamesClient getPlayersClient(Activity activity) {
        return PLAYERS;
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return LEADERBOARDS;
    }
}
