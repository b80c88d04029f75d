/*
 * Wraps each remote champions request in an AsyncTask so the network call runs on a background
 * thread and its result reaches a callback on the UI thread. Each public static method first
 * checks connectivity through MarketActions. If there is no network, it calls its callback
 * straight away with null. Otherwise it starts the matching task. The tasks share one static
 * ChampionsApi instance built by createApi. Every task turns an IOException into a null result, so
 * callers treat null as "no answer" whether the device was offline or the request failed.
 */
package app.champions.draft;

import android.app.Activity;
import android.os.AsyncTask;

import com.solvenix.dogefut23.championsApi.ChampionsApi;
import com.solvenix.dogefut23.championsApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.championsApi.model.FutChampResponse;
import com.solvenix.dogefut23.championsApi.model.MatchPlayer;
import com.solvenix.dogefut23.championsApi.model.QueuePlayer;
import com.solvenix.dogefut23.championsApi.model.SendSquadInfo;
import com.solvenix.dogefut23.championsApi.model.SimpleResponse;
import com.solvenix.dogefut23.championsApi.model.StartMatchResponse;
import com.solvenix.dogefut23.championsApi.model.TopRankResponse;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;

import app.activity.AppConfig;

import app.market.MarketActions;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Only static members and nested types are used, and being abstract the class cannot itself be
 * instantiated; callers go through the static entry points below.
 */
public abstract class ChampionsApiClient {

    public interface AddToQueueCallback {
        void onAddToQueue(AddToQueueResponse response);
    }

    /**
     * Fetches the top list and, depending on includeRank, the rank for the given name; both values
     * are captured at construction and passed unchanged to the API call.
     */
    public static class TopRankTask extends AsyncTask<Void, Void, TopRankResponse> {

        private TopRankCallback callback;
        private boolean includeRank;
        private String name;

        public TopRankTask(TopRankCallback callback, boolean includeRank, String name) {
            this.callback = callback;
            this.includeRank = includeRank;
            this.name = name;
        }

        @Override
        protected TopRankResponse doInBackground(Void... voids) {
            // Storing the result in the shared static field means the first task builds the client
            // and every later task gets the same instance back from createApi.
            api = createApi();

            try {
                // execute() blocks on this background thread; only IOException is caught here, so
                // any other exception from the request is not turned into a null result.
                return api.getTopAndRank(includeRank, name).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(TopRankResponse response) {
            // A successful response with no ranks list is given an empty one, so the callback can
            // iterate ranks without a null check; a null response is passed through untouched.
            if (response != null && response.getRanks() == null) {
                response.setRanks(new ArrayList<>());
            }
            // onPostExecute runs on the UI thread, so the callback may touch views directly.
            callback.onTopRank(response);
        }
    }

    public static class AddToQueueTask extends AsyncTask<QueuePlayer, Void, AddToQueueResponse> {

        private AddToQueueCallback callback;

        public AddToQueueTask(AddToQueueCallback callback) {
            this.callback = callback;
        }

        @Override
        protected AddToQueueResponse doInBackground(QueuePlayer... players) {
            // Only the first argument is used, so execute must be given at least one player;
            // calling it with none makes this index throw.
            QueuePlayer player = players[0];
            api = createApi();

            try {
                return api.addToQueue(player).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(AddToQueueResponse response) {
            // Receives null when the request threw an IOException, the same value addToQueue
            // reports when the device is offline.
            callback.onAddToQueue(response);
        }
    }

    public static class SendSquadTask extends AsyncTask<SendSquadInfo, Void, SimpleResponse> {

        private SimpleResponseCallback callback;

        public SendSquadTask(SimpleResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        protected SimpleResponse doInBackground(SendSquadInfo... squads) {
            // As in the other tasks, only the first SendSquadInfo passed to execute is sent.
            SendSquadInfo sendSquadInfo = squads[0];
            api = createApi();

            try {
                return api.sendSquad(sendSquadInfo).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(SimpleResponse response) {
            callback.onSimpleResponse(response);
        }
    }

    public static class FinishChampionsTask extends AsyncTask<String, Void, FutChampResponse> {

        private FutChampCallback callback;

        public FinishChampionsTask(FutChampCallback callback) {
            this.callback = callback;
        }

        @Override
        protected FutChampResponse doInBackground(String... keys) {
            String key = keys[0];
            api = createApi();

            try {
                // The single string argument is the key sent with the finish request;
                // DraftMatchmaker passes the user token here.
                return api.finishChampions2(key).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(FutChampResponse response) {
            callback.onFutChamp(response);
        }
    }

    public static class CancelQueueTask extends AsyncTask<QueuePlayer, Void, SimpleResponse> {

        private SimpleResponseCallback callback;

        public CancelQueueTask(SimpleResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        protected SimpleResponse doInBackground(QueuePlayer... players) {
            // The QueuePlayer identifies which queue entry to withdraw; DraftMatchmaker fills it
            // with the same response key it used when joining.
            QueuePlayer queuePlayer = players[0];
            api = createApi();

            try {
                return api.cancelAddToQueue(queuePlayer).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(SimpleResponse response) {
            callback.onSimpleResponse(response);
        }
    }

    public static class StartMatchTask extends AsyncTask<MatchPlayer, Void, StartMatchResponse> {

        private StartMatchCallback callback;

        public StartMatchTask(StartMatchCallback callback) {
            this.callback = callback;
        }

        @Override
        protected StartMatchResponse doInBackground(MatchPlayer... players) {
            // Only the first MatchPlayer is used; its matchId and num must already be set by the
            // caller.
            MatchPlayer player = players[0];
            api = createApi();

            try {
                return api.startMatch(player).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(StartMatchResponse response) {
            callback.onStartMatch(response);
        }
    }

    /**
     * Lazily filled by the tasks through createApi and then shared by all of them; it stays null
     * until the first task runs.
     */
    private static ChampionsApi api;

    public static void getTopAndRank(Activity activity,
                                                   boolean includeRank,
                                                   String name,
                                                   TopRankCallback callback) {
        // When offline the callback fires synchronously on the calling thread with null and no
        // task is created, so callers must handle null on both paths.
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onTopRank(null);
            return;
        }
        // Top-rank parameters travel through the constructor, unlike the other tasks, which take
        // their request object through execute.
        new TopRankTask(callback, includeRank, name).execute();
    }

    /**
     * Returns the cached client if one exists; otherwise it builds a new one against
     * AppConfig.apiRootUrl with Android HTTP transport and Gson JSON parsing, and no request
     * initializer. The new instance is not stored here; only the tasks assign it to the field.
     */
    public static ChampionsApi createApi() {
        return api != null ? api : new ChampionsApi.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                null).setRootUrl(AppConfig.apiRootUrl)
                .build();
    }

    public static void addToQueue(Activity activity,
                                                QueuePlayer player,
                                                AddToQueueCallback callback) {
        // Same offline short-circuit as the other entry points, reporting null through
        // onAddToQueue.
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onAddToQueue(null);
            return;
        }

        new AddToQueueTask(callback).execute(player);
    }

    public static void sendSquad(
            Activity activity,
            SendSquadInfo sendSquadInfo,
            SimpleResponseCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onSimpleResponse(null);
            return;
        }

        new SendSquadTask(callback).execute(sendSquadInfo);
    }

    public static void finishChampions(Activity activity,
                                                     String key,
                                                     FutChampCallback callback) {

        // Offline yields an immediate null result, just as a failed request does.
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onFutChamp(null);
            return;
        }

        new FinishChampionsTask(callback).execute(key);
    }

    public static void cancelAddToQueue(Activity activity,
                                                      QueuePlayer queuePlayer,
                                                      SimpleResponseCallback callback) {
        // Offline means no cancel request is attempted at all; the caller only sees a null
        // response.
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onSimpleResponse(null);
            return;
        }

        new CancelQueueTask(callback).execute(queuePlayer);
    }

    public static void startMatch(Activity activity,
                                                MatchPlayer player,
                                                StartMatchCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            // An offline start reports null, and DraftMatchmaker shows an error message for that
            // case.
            callback.onStartMatch(null);
            return;
        }

        new StartMatchTask(callback).execute(player);
    }

    /**
     * Shared by sendSquad and cancelAddToQueue, both of which return a SimpleResponse.
     */
    public interface SimpleResponseCallback {
        void onSimpleResponse(SimpleResponse response);
    }

    public interface FutChampCallback {
        void onFutChamp(FutChampResponse response);
    }

    public interface TopRankCallback {
        void onTopRank(TopRankResponse response);
    }

    public interface StartMatchCallback {
        void onStartMatch(StartMatchResponse response);
    }
}
