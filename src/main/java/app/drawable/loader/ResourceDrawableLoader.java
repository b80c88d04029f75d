/*
 * Loads a drawable by resource id, trying the tint-aware TintResources path first and falling back
 * to ResourcesCompat with a theme. Both public methods go through loadDrawable: getDrawable uses
 * one context for both roles plus an explicit theme, while getDrawableWithContext passes no theme.
 * vectorSupportEnabled is shared by all calls; once it is false, every later call skips
 * TintResources.
 */
package app.drawable.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;
import app.resources.TintResources;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ResourceDrawableLoader {
    /**
     * volatile so that one thread's switch-off is seen by other threads.
     */
    private static volatile boolean vectorSupportEnabled;

    static {
        vectorSupportEnabled = true;
    }

    public static Drawable getDrawable(Context context, int i, Resources.Theme theme) {
        return loadDrawable(context, context, i, theme);
    }

    public static Drawable getDrawableWithContext(Context context, Context context2, int i) {
        return loadDrawable(context, context2, i, null);
    }

    /**
     * context is used only for its package name; context2 supplies the resources and, when none is
     * given, the theme. A NotFoundException falls through to the ResourcesCompat path.
     */
    private static Drawable loadDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        try {
            if (vectorSupportEnabled) {
                return loadVectorDrawable(context2, i, theme);
            }
        } catch (NoClassDefFoundError e) {
            // The tinting loader is unavailable; use plain resource loading from now on.
            vectorSupportEnabled = false;
        } catch (Resources.NotFoundException e) {
        } catch (IllegalStateException e) {
            // Rethrown when both contexts share a package; for another package's context,
            // ContextCompat loads with context2's own theme.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(context2, i);
        }
        if (theme == null) {
            theme = context2.getTheme();
        }
        return loadFromResources(context2, i, theme);
    }

    private static Drawable loadFromResources(Context context, int i, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), i, theme);
    }

    private static Drawable loadVectorDrawable(Context context, int i, Resources.Theme theme) {
        if (theme != null) {
            // Wrapping applies the given theme, so TintResources resolves attributes against it
            // rather than the context's own theme.
            context = new ContextThemeWrapper(context, theme);
        }
        return TintResources.getDrawable(context, i);
    }
}
