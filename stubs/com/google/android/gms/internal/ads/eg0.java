// Stand-in for the mobile ads SDK's internal error reporter (shrunk name kept, as the callers use
// it): it logs what it is given (see README "Stand-ins").
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class eg0 {
    private static final eg0 INSTANCE = new eg0();

    public static eg0 c(Context context) {
        return INSTANCE;
    }

    public void b(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
