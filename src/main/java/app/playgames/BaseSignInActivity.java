/*
 * Base activity that gives its subclasses games-service sign-in, leaderboards and score
 * submission. Interactive sign-in (connectAccount) and silent sign-in (signInSilently) each fetch
 * the current player when the result is authenticated, keep it in the account field and save it as
 * the session in preferences. isSignedIn and the player getters depend on that field. startSignIn
 * and submitScore act only when signed in, and startSignIn otherwise shows a dialog whose Connect
 * button starts interactive sign-in.
 */
package app.playgames;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.activity.BaseAdActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.smoqgames.belvelin23.R;

import games.AuthResult;
import games.Games;
import games.GamesClient;
import games.SignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;

import app.toast.Toaster;

import text2.StringDecoder;

public abstract class BaseSignInActivity extends BaseAdActivity {

    static final String TAG = StringDecoder.decode(new byte[]{});

    /**
     * Holds the player from the last successful lookup, and null means not signed in; it is set
     * only after an authenticated result and a successful player lookup.
     */
    private SignInAccount account;

    /**
     * Builds a plain message dialog whose single OK button just dismisses it; it is created but
     * not shown.
     */
    public static Dialog createErrorDialog(Activity activity, String message) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Receives the player lookup after interactive sign-in. On success it stores the player and
     * persists it as the session; on failure the previous state stays as it was.
     */
    private void onSilentSignInSucceeded(Task task) {
        if (task.isSuccessful()) {
            account = (SignInAccount) task.getResult();
            application.getAppComponent().getPreferences().setSession(account);
        }
    }

    private void onSignInAttemptComplete(Task<AuthResult> task) {
        // The task must succeed and the result must also report authenticated, so a completed but
        // unauthenticated sign-in takes the error branch just like a failed one.
        if (task.isSuccessful() && task.getResult().isAuthenticated()) {
            Games.getPlayersClient(BaseSignInActivity.this).getCurrentPlayer().addOnCompleteListener(new OnCompleteListener() {
                public void onComplete(Task task) {
                    onSilentSignInSucceeded(task);
                }
            });
        } else {
            Log.e(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}) + task.getException());
            showErrorMessage();
        }
    }

    /**
     * Turns a failed task's exception into a titled error dialog. The status code is read only
     * from an ApiException, so any other exception keeps code 0 and shows nothing. For example,
     * code 26506 gets the network message, while code 7 falls to default and is shown with its
     * CommonStatusCodes name.
     */
    private void showStatusError(Exception e, String message) {
        int statusCode = 0;
        if (e instanceof ApiException) {
            statusCode = ((ApiException) e).getStatusCode();
        }
        // A zero status code shows no dialog
        String errorString = null;
        switch (statusCode) {
            case 0:
                break;
            case 8:
                errorString = getString(R.string.internal_error);
                break;
            case 26506:
                errorString = getString(R.string.network_error_operation_failed);
                break;
            default:
                errorString = getString(R.string.unexpected_status, CommonStatusCodes.getStatusCodeString(statusCode));
                break;
        }

        if (errorString == null) {
            return;
        }

        String prefix = getString(R.string.status_exception_error, message, statusCode, e);
        String errorDetails = prefix + "\n" + errorString;

        if (!isFinishing()) {
            new AlertDialog.Builder(BaseSignInActivity.this)
                    .setTitle(StringDecoder.decode(new byte[]{}))
                    .setMessage(errorDetails)
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Does the same work as onSilentSignInSucceeded, but is reached from the silent path.
     */
    private void onSilentAccountLoaded(Task task) {
        if (task.isSuccessful()) {
            account = (SignInAccount) task.getResult();
            application.getAppComponent().getPreferences().setSession(account);
        }
    }

    /**
     * A failed or unauthenticated silent check is only logged, and no dialog appears.
     */
    private void onSilentSignInAttemptComplete(Task<AuthResult> task) {
        if (task.isSuccessful() && task.getResult().isAuthenticated()) {
            Games.getPlayersClient(BaseSignInActivity.this).getCurrentPlayer().addOnCompleteListener(new OnCompleteListener() {
                public void onComplete(Task task) {
                    onSilentAccountLoaded(task);
                }
            });
        } else {
            Log.e(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}) + task.getException());
        }
    }

    public void showErrorMessage() {
        if (!isFinishing()) {
            String errorMessage = StringDecoder.decode(new byte[]{});
            String dialogMessage = StringDecoder.decode(new byte[]{}) + "\n" + errorMessage;
            createErrorDialog(this, dialogMessage).show();
        }
    }

    public AlertDialog showSignInDialog() {
        return createSignInDialog(R.string.sign_in);
    }

    /**
     * Builds and shows the dialog at once, then returns it so the caller can dismiss it. Connect
     * starts interactive sign-in and Cancel just closes it.
     */
    public AlertDialog createSignInDialog(int messageResId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.sign_in_title);

        builder.setMessage(messageResId);
        builder.setPositiveButton(R.string.connect, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                connectAccount();
            }
        });

        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * When signed in, fetches the leaderboard intent for the id held in the given string resource
     * and launches it with request code 9004. A thrown exception or a failed launch shows a short
     * toast, and a failed intent task has no listener. When not signed in, only the sign-in dialog
     * appears, and a later sign-in does not open the leaderboard.
     */
    public void startSignIn(int targetIntentResId) {
        if (isSignedIn()) {
            try {
                Games.getLeaderboardsClient(this).getLeaderboardIntent(getString(targetIntentResId))
                        .addOnSuccessListener(BaseSignInActivity.this, new OnSuccessListener<Intent>() {
                            public void onSuccess(Intent intent) {
                                try {
                                    startActivityForResult(intent, 9004);
                                } catch (Exception e) {
                                    Toaster.create(BaseSignInActivity.this, StringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } catch (Exception e) {
                Toaster.create(this, StringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
            }
        } else {
            showSignInDialog();
        }
    }

    /**
     * Starts interactive sign-in; onSignInAttemptComplete then loads the player on success or
     * shows the error message.
     */
    public void connectAccount() {
        Games.getSignInClient(this).signIn().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            public void onComplete(Task<AuthResult> task) {
                onSignInAttemptComplete(task);
            }
        });
    }

    public void clearKeepScreenOn() {
        // 128 is the window flag that keeps the screen on, so clearing it lets the screen time out
        // again.
        getWindow().clearFlags(128);
    }

    /**
     * Sends the score only when signed in, with no listener attached; exceptions thrown while
     * submitting are caught and ignored.
     */
    public void submitScore(String leaderboardId, long score) {
        if (isSignedIn()) {
            try {
                Games.getLeaderboardsClient(this).submitScore(leaderboardId, score);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Keep-screen-on is cleared every time the activity stops, so keepScreenOn must be called
        // again after the activity returns.
        Log.d(TAG, StringDecoder.decode(new byte[]{}));
        clearKeepScreenOn();
        super.onStop();
    }

    /**
     * Checks the existing authentication state and passes the result to
     * onSilentSignInAttemptComplete.
     */
    public void signInSilently() {
        Games.getSignInClient(this).isAuthenticated().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            public void onComplete(Task<AuthResult> task) {
                onSilentSignInAttemptComplete(task);
            }
        });
    }


    /**
     * Returns a listener that shows the status error dialog with the given message, for attaching
     * to game tasks.
     */
    public OnFailureListener createFailureListener(String message) {
        return new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showStatusError(e, message);
            }
        };
    }

    public GamesClient getGamesClient() {
        return Games.getPlayersClient(this);
    }

    /**
     * Returns the sanitized id from preferences, not from the account itself; the account field
     * only decides whether the fallback string is returned instead.
     */
    public String getPlayerId() {
        if (account != null) {
            return application.getAppComponent().getPreferences().getSanitizedUserId();
        } else {
            return StringDecoder.decode(new byte[]{});
        }
    }

    public String getPlayerDisplayName() {
        if (account != null) {
            return account.getDisplayName();
        } else {
            return StringDecoder.decode(new byte[]{});
        }
    }

    public int getPackageMatch() {
        return (StringDecoder.decode(new byte[]{}).equals("com.smoqgames.belvelin23") ? 1 : 0);
    }

    public boolean isSignedIn() {
        return account != null;
    }

    /**
     * Sets the same window flag that clearKeepScreenOn and onStop clear.
     */
    public void keepScreenOn() {
        getWindow().addFlags(128);
    }

}
