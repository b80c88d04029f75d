/*
 * GoogleApi client for GamesApi.API, built from a context and GamesOptions with default settings.
 */
package games.connect;

import android.content.Context;

import com.google.android.gms.common.internal.ClientSettings;
import games.GamesApi;
import games.GamesOptions;

public final class GamesClient extends com.google.android.gms.common.api.GoogleApi {

    public GamesClient(Context context, GamesOptions games) {
        super(context, GamesApi.API, games, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override // com.google.android.gms.common.api.GoogleApi
    protected final ClientSettings.Builder createClientSettingsBuilder() {
        ClientSettings.Builder builder = super.createClientSettingsBuilder();
        // getApiOptions may be null, so the cast is guarded.
        if (getApiOptions() != null) {
            GamesOptions games = (GamesOptions) getApiOptions();
            // The account name is read but not used.
            String str = games.accountName;
        }
        return builder;
    }
}
