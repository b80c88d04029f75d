/*
 * Wraps five calls to the DrareNo web API (queue join and cancel, player form, squad send, match
 * start) for callers on the UI thread. Each public method first checks network availability:
 * offline, it calls the callback at once with null; otherwise it runs an AsyncTask whose
 * background step calls the API and whose onPostExecute passes the result back. A null response
 * therefore means either no network or an IOException. All tasks share one static client.
 */
package app.drareno;

import android.app.Activity;
import android.os.AsyncTask;

import com.solvenix.dogefut23.drareNoApi.DrareNoApi;
import com.solvenix.dogefut23.drareNoApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.drareNoApi.model.FormResponse;
import com.solvenix.dogefut23.drareNoApi.model.MatchPlayer;
import com.solvenix.dogefut23.drareNoApi.model.QueuePlayer;
import com.solvenix.dogefut23.drareNoApi.model.SendSquadInfo;
import com.solvenix.dogefut23.drareNoApi.model.SimpleResponse;
import com.solvenix.dogefut23.drareNoApi.model.StartMatchResponse;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;

import app.activity.AppConfig;

import app.market.MarketActions;

import java.io.IOException;

public abstract class DrareNoRequests {

    /**
     * Shared client, null until a task stores the result of getApiClient into it; later requests
     * then reuse it.
     */
    private static DrareNoApi apiClient;

    /**
     * Offline, the callback runs synchronously before this method returns; online, it runs later
     * on the main thread from onPostExecute.
     */
    public static void addToQueue(Activity activity, final QueuePlayer queuePlayer, final AddToQueueCallback callback) {
        boolean networkAvailable = MarketActions.isNetworkAvailable(activity);

        if (!networkAvailable) {
            callback.onAddedToQueue(null);
        } else  {
            new AddToQueueTask(callback).execute(queuePlayer);
        }
    }

    public static void cancelAddToQueue(Activity activity, final QueuePlayer queuePlayer, final SimpleResponseCallback callback) {
        boolean networkAvailable = MarketActions.isNetworkAvailable(activity);

        if (!networkAvailable) {
            callback.onResponse(null);
        } else  {
            new CancelAddToQueueTask(callback).execute(queuePlayer);
        }
    }

    /**
     * When the field is null this returns a newly built client without storing it; the tasks do
     * the storing by assigning the result back to apiClient.
     */
    public static DrareNoApi getApiClient() {
        if (apiClient == null) {
            return newApiClient();
        }
        return apiClient;
    }

    /**
     * Uses the Android-compatible HTTP transport and Gson for JSON, with no request initializer.
     */
    private static DrareNoApi newApiClient() {
        // The root URL comes from AppConfig.drareNoRootUrl when the client is built. A client
        // that is already cached keeps its URL.
        return new DrareNoApi.
                Builder(AndroidHttp.newCompatibleTransport(),
                new GsonFactory(), null).
                setRootUrl(AppConfig.drareNoRootUrl).
                build();
    }

    public static void fetchPlayerForm(Activity activity, String playerId, FormCallback callback) {
        boolean networkAvailable = MarketActions.isNetworkAvailable(activity);

        if (!networkAvailable) {
            callback.onFormLoaded(null);
        } else  {
            new PlayerFormTask(callback).execute(playerId);
        }
    }

    public static void sendSquad(Activity activity, SendSquadInfo sendSquadInfo, SimpleResponseCallback callback) {
        boolean networkAvailable = MarketActions.isNetworkAvailable(activity);

        if (!networkAvailable) {
            callback.onResponse(null);
        } else  {
            new SendSquadTask(callback).execute(sendSquadInfo);
        }
    }

    public static void startMatch(Activity activity, MatchPlayer matchPlayer, StartMatchCallback callback) {
        boolean networkAvailable = MarketActions.isNetworkAvailable(activity);

        if (!networkAvailable) {
            callback.onMatchStarted(null);
        } else  {
            new StartMatchTask(callback).execute(matchPlayer);
        }
    }

    /**
     * These callbacks run on the main thread when a request was made, and each must accept a null
     * response.
     */
    public interface AddToQueueCallback {
        void onAddedToQueue(AddToQueueResponse response);
    }

    public interface SimpleResponseCallback {
        void onResponse(SimpleResponse response);
    }

    public interface FormCallback {
        void onFormLoaded(FormResponse response);
    }

    public interface StartMatchCallback {
        void onMatchStarted(StartMatchResponse response);
    }


    /**
     * Only params[0] is read, so each execute call fetches one player's form and extra arguments
     * are ignored.
     */
    public static class PlayerFormTask extends AsyncTask<String, Void, FormResponse> {

        private FormCallback callback;

        public PlayerFormTask(FormCallback callback) {
            this.callback = callback;
        }

        @Override
        protected FormResponse doInBackground(String... params) {
            String playerId = params[0];
            // Runs off the main thread; the client is fetched and stored in the shared field
            // before the call is made.
            apiClient = getApiClient();
            try {
                return apiClient.getPlayerForm(playerId).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the main thread, so the callback may update views.
         */
        @Override
        protected void onPostExecute(FormResponse response) {
            callback.onFormLoaded(response);
        }
    }

    /**
     * Same shape as PlayerFormTask: only the first QueuePlayer is sent, and a failed call yields
     * null.
     */
    public static class AddToQueueTask extends AsyncTask<QueuePlayer, Void, AddToQueueResponse> {

        private AddToQueueCallback callback;

        public AddToQueueTask(AddToQueueCallback callback) {
            this.callback = callback;
        }

        @Override
        protected AddToQueueResponse doInBackground(QueuePlayer... params) {
            QueuePlayer queuePlayer = params[0];
            apiClient = getApiClient();
            try {
                return apiClient.addToQueue(queuePlayer).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(AddToQueueResponse response) {
            callback.onAddedToQueue(response);
        }
    }

    /**
     * Removes the first QueuePlayer from the queue; the callback gets null when the call throws
     * IOException.
     */
    public static class CancelAddToQueueTask extends AsyncTask<QueuePlayer, Void, SimpleResponse> {

        private SimpleResponseCallback callback;

        public CancelAddToQueueTask(SimpleResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        protected SimpleResponse doInBackground(QueuePlayer... params) {
            QueuePlayer queuePlayer = params[0];
            apiClient = getApiClient();
            try {
                return apiClient.cancelAddToQueue(queuePlayer).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(SimpleResponse response) {
            callback.onResponse(response);
        }
    }

    /**
     * Sends only the first SendSquadInfo; an IOException yields a null response.
     */
    public static class SendSquadTask extends AsyncTask<SendSquadInfo, Void, SimpleResponse> {

        private SimpleResponseCallback callback;

        public SendSquadTask(SimpleResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        protected SimpleResponse doInBackground(SendSquadInfo... params) {
            SendSquadInfo sendSquadInfo = params[0];
            apiClient = getApiClient();
            try {
                return apiClient.sendSquad(sendSquadInfo).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(SimpleResponse response) {
            callback.onResponse(response);
        }
    }

    /**
     * Starts a match for the first MatchPlayer; the callback gets null when the call throws
     * IOException.
     */
    public static class StartMatchTask extends AsyncTask<MatchPlayer, Void, StartMatchResponse> {

        private StartMatchCallback callback;

        public StartMatchTask(StartMatchCallback callback) {
            this.callback = callback;
        }

        @Override
        protected StartMatchResponse doInBackground(MatchPlayer... params) {
            MatchPlayer matchPlayer = params[0];
            apiClient = getApiClient();
            try {
                return apiClient.startMatch(matchPlayer).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(StartMatchResponse response) {
            callback.onMatchStarted(response);
        }
    }
}
