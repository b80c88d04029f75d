/*
 * Resolves app strings through an Android Context, either by resource id with format arguments or
 * by a resource name looked up at run time.
 */
package app.sbc;

import android.content.Context;
import text2.StringDecoder;

/**
 * {@link StringResolver} backed by an Android {@link Context}.
 */
public class AndroidStringResolver implements StringResolver {

    private Context context;

    public AndroidStringResolver(Context context) {
        this.context = context;
    }

    @Override
    public String format(int resId, Object... args) {
        return context.getString(resId, args);
    }

    @Override
    public String lookup(String name) {
        // getIdentifier returns 0 when no resource has that name, so an unknown name throws with
        // the name in the message instead of reaching getString.
        int resId = context.getResources().getIdentifier(name, StringDecoder.decode(new byte[]{}), context.getPackageName());
        if (resId == 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + name + StringDecoder.decode(new byte[]{}));
        }
        return context.getString(resId);
    }
}
