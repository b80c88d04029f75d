// Stand-in for the Play Games SDK's API key (see README "Stand-ins"). There is no Play Games
// service to bind to: its client builder has no client to build, so a connection fails.
package games;

import com.google.android.gms.common.api.Api;

public final class GamesApi {
    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<GamesOptions> API = new Api<>("Games.API",
            new Api.AbstractClientBuilder<Api.Client, GamesOptions>() {
            }, CLIENT_KEY);

    private GamesApi() {
    }
}
