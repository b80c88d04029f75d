/*
 * A Handler bound to the given Looper, adding no behavior of its own.
 */
package games.connect;

import android.os.Handler;
import android.os.Looper;

public final class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }
}
