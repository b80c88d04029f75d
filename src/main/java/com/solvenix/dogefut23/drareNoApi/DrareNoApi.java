/*
 * Same shape as the champions client, pointed at its own service path. A client is built once
 * through Builder, then gives one ApiCall per server method, carrying the verb, the method name as
 * path, an optional model body and the answer class. getPlayerForm passes its argument in the
 * query string, while the POST methods send a model object as the body. Nothing is sent until the
 * returned call is executed.
 */
package com.solvenix.dogefut23.drareNoApi;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.solvenix.dogefut23.drareNoApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.drareNoApi.model.FormResponse;
import com.solvenix.dogefut23.drareNoApi.model.MatchPlayer;
import com.solvenix.dogefut23.drareNoApi.model.QueuePlayer;
import com.solvenix.dogefut23.drareNoApi.model.SendSquadInfo;
import com.solvenix.dogefut23.drareNoApi.model.SimpleResponse;
import com.solvenix.dogefut23.drareNoApi.model.StartMatchResponse;

/**
 * Cloud Endpoints client of the draft server: each method builds a request whose execute()
 * sends it to {root URL}drareNoApi/v1/{method} and parses the JSON answer.
 */
public class DrareNoApi extends AbstractGoogleJsonClient {

    public static final String DEFAULT_SERVICE_PATH = "drareNoApi/v1/";

    DrareNoApi(Builder builder) {
        super(builder);
    }

    public ApiCall<FormResponse> getPlayerForm(String playerId) {
        ApiCall<FormResponse> call = new ApiCall<>(this, "GET", "getPlayerForm", null, FormResponse.class);
        // The player id goes in the query string, since this GET has no body.
        call.set("playerId", playerId);
        return call;
    }

    public ApiCall<AddToQueueResponse> addToQueue(QueuePlayer player) {
        return new ApiCall<>(this, "POST", "addToQueue", player, AddToQueueResponse.class);
    }

    public ApiCall<SimpleResponse> cancelAddToQueue(QueuePlayer player) {
        // Uses the same QueuePlayer class as addToQueue, so a cancel can be built from the values
        // used to join.
        return new ApiCall<>(this, "POST", "cancelAddToQueue", player, SimpleResponse.class);
    }

    public ApiCall<SimpleResponse> sendSquad(SendSquadInfo squad) {
        return new ApiCall<>(this, "POST", "sendSquad", squad, SimpleResponse.class);
    }

    public ApiCall<StartMatchResponse> startMatch(MatchPlayer player) {
        return new ApiCall<>(this, "POST", "startMatch", player, StartMatchResponse.class);
    }

    public static class ApiCall<T> extends AbstractGoogleJsonClientRequest<T> {
        /**
         * Package-private, so only this client creates calls. The library request joins the root
         * URL, the service path and the method path.
         */
        ApiCall(DrareNoApi api, String method, String path, Object content, Class<T> type) {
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
            // Overridden only to return this Builder type, so setRootUrl chains into build().
            return (Builder) super.setRootUrl(rootUrl);
        }

        @Override
        public DrareNoApi build() {
            return new DrareNoApi(this);
        }
    }
}
