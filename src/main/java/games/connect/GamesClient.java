package games.connect;

import android.content.Context;

import common.ClientConfig;
import games.GamesApi;
import games.GamesOptions;

public final class GamesClient extends com.google.android.gms.common.api.GoogleApi {

    public GamesClient(Context context, GamesOptions games) {
        super(context, GamesApi.API, games, com.google.android.gms.common.api.GoogleApi.Settings.c);
    }

    /**
     * Returns the base builder with nothing added from the options. The cast below assumes any
     * options are GamesOptions.
     */
    @Override // com.google.android.gms.common.api.GoogleApi
    protected final ClientConfig.Builder e() {
        ClientConfig.Builder builder = super.e();
        if (k() != null) {
            GamesOptions games = (GamesOptions) k();
            // The account name is read but not used.
            String str = games.accountName;
        }
        return builder;
    }
}
