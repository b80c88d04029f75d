/*
 * A client is built once through Builder from an HTTP transport, a JSON factory and a request
 * initializer. It then hands out one ApiCall per server method, and each call carries the HTTP
 * verb, the method name as its path, an optional JSON body and the class the answer is parsed
 * into. Calls that take plain values put them in the query string, while the others send a model
 * object as the body. Nothing goes over the network until the caller executes the returned call.
 */
package com.solvenix.dogefut23.championsApi;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.solvenix.dogefut23.championsApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.championsApi.model.FutChampResponse;
import com.solvenix.dogefut23.championsApi.model.MatchPlayer;
import com.solvenix.dogefut23.championsApi.model.QueuePlayer;
import com.solvenix.dogefut23.championsApi.model.SendSquadInfo;
import com.solvenix.dogefut23.championsApi.model.SimpleResponse;
import com.solvenix.dogefut23.championsApi.model.StartMatchResponse;
import com.solvenix.dogefut23.championsApi.model.TopRankResponse;

/**
 * Cloud Endpoints client of the champions server: each method builds a request whose execute()
 * sends it to {root URL}championsApi/v1/{method} and parses the JSON answer.
 */
public class ChampionsApi extends AbstractGoogleJsonClient {

    public static final String DEFAULT_SERVICE_PATH = "championsApi/v1/";

    ChampionsApi(Builder builder) {
        super(builder);
    }

    public ApiCall<TopRankResponse> getTopAndRank(boolean includeRank, String name) {
        ApiCall<TopRankResponse> call = new ApiCall<>(this, "GET", "getTopAndRank", null, TopRankResponse.class);
        // set adds each value as a query parameter, since this GET sends no body.
        call.set("includeRank", includeRank);
        call.set("name", name);
        return call;
    }

    public ApiCall<AddToQueueResponse> addToQueue(QueuePlayer player) {
        return new ApiCall<>(this, "POST", "addToQueue", player, AddToQueueResponse.class);
    }

    public ApiCall<SimpleResponse> cancelAddToQueue(QueuePlayer player) {
        return new ApiCall<>(this, "POST", "cancelAddToQueue", player, SimpleResponse.class);
    }

    public ApiCall<SimpleResponse> sendSquad(SendSquadInfo squad) {
        return new ApiCall<>(this, "POST", "sendSquad", squad, SimpleResponse.class);
    }

    public ApiCall<StartMatchResponse> startMatch(MatchPlayer player) {
        return new ApiCall<>(this, "POST", "startMatch", player, StartMatchResponse.class);
    }

    public ApiCall<FutChampResponse> finishChampions2(String key) {
        // This POST has no body; its key goes in the query string instead.
        ApiCall<FutChampResponse> call = new ApiCall<>(this, "POST", "finishChampions2", null, FutChampResponse.class);
        call.set("key", key);
        return call;
    }

    public static class ApiCall<T> extends AbstractGoogleJsonClientRequest<T> {
        /**
         * Package-private, so only this client creates calls. The library request joins the
         * client's root URL, its service path and the given method path into the request URL.
         */
        ApiCall(ChampionsApi api, String method, String path, Object content, Class<T> type) {
            super(api, method, path, content, type);
        }
    }

    public static final class Builder extends AbstractGoogleJsonClient.Builder {
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
            // Until setRootUrl is called, requests go to a localhost root.
            super(transport, jsonFactory, "http://localhost/_ah/api/", DEFAULT_SERVICE_PATH, initializer, false);
        }

        @Override
        public Builder setRootUrl(String rootUrl) {
            // Overridden only to narrow the return type, so setRootUrl can be chained straight
            // into build().
            return (Builder) super.setRootUrl(rootUrl);
        }

        @Override
        public ChampionsApi build() {
            return new ChampionsApi(this);
        }
    }
}
