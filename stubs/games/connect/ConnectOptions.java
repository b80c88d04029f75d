// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the games.connect client of the
// first commit needs it and the Play Games SDK is not served.
package games.connect;

import com.google.android.gms.common.api.Api;

/** Options of the games connect API: none. */
public final class ConnectOptions implements Api.ApiOptions.Optional {
}
