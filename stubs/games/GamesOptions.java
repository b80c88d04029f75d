// Stand-in for the Play Games SDK's client options (see README "Stand-ins").
package games;

import com.google.android.gms.common.api.Api;

public final class GamesOptions implements Api.ApiOptions.HasOptions {
    public String accountName;
}
