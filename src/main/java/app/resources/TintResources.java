/*
 * Resolves color state lists and drawables for a Context. From API 23, colors come straight from
 * the Context. On older releases, a color-list XML resource is inflated against the context's
 * theme and cached per Context and resource id. A cached value is reused only while the context's
 * configuration still equals the one stored with it. Plain color values and failed inflation fall
 * back to ContextCompat.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

public final class TintResources {
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * Weak keys let an entry go once its Context is garbage collected; each context maps resource
     * ids to cached lists.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> cacheByContext = new WeakHashMap<>(0);
    /**
     * Guards cacheByContext, because neither WeakHashMap nor SparseArray is thread-safe.
     */
    private static final Object cacheLock = new Object();

    private static void addToCache(Context context, int resourceId, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            WeakHashMap<Context, SparseArray<CacheEntry>> cache = cacheByContext;
            SparseArray<CacheEntry> entries = cache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                cache.put(context, entries);
            }
            // append acts like put when the id is not larger than the last key, so a re-added id
            // replaces its entry.
            entries.append(resourceId, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColorList(Context context, int resourceId) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = cacheByContext.get(context);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = entries.get(resourceId);
                if (entry != null) {
                    Configuration config = context.getResources().getConfiguration();
                    // A configuration change such as rotation or night mode makes the entry stale,
                    // so it is removed and null is returned, which makes the caller inflate again.
                    if (entry.configuration.equals(config)) return entry.colors;
                    entries.remove(resourceId);
                }
            }
            return null;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resourceId);
        }
        ColorStateList cached = getCachedColorList(context, resourceId);
        if (cached != null) return cached;
        // Null from inflation means either a plain color or XML that failed to parse; both are
        // left to ContextCompat and are not cached.
        ColorStateList inflated = inflateColorList(context, resourceId);
        if (inflated != null) {
            addToCache(context, resourceId, inflated);
            return inflated;
        }
        return ContextCompat.getColorStateList(context, resourceId);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        // Drawables go through AppCompat's ResourceManagerInternal, with no caching here.
        return ResourceManagerInternal.get().getDrawable(context, resourceId);
    }

    /**
     * Each thread reuses one TypedValue, so lookups share an instance instead of allocating a new
     * one each time.
     */
    private static TypedValue getTypedValue() {
        ThreadLocal<TypedValue> threadLocal = typedValueCache;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        return typedValue;
    }

    private static ColorStateList inflateColorList(Context context, int resourceId) {
        // Plain colors have no XML to parse, so they return null here.
        if (isColorResource(context, resourceId)) return null;
        Resources res = context.getResources();
        XmlResourceParser xml = res.getXml(resourceId);
        try {
            return androidx.core.content.res.ColorStateListInflaterCompat.createFromXml(res, xml, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    // Types 28..31 are plain color values, which have no XML to inflate
    private static boolean isColorResource(Context context, int resourceId) {
        Resources res = context.getResources();
        TypedValue value = getTypedValue();
        // Passing true resolves references, so an alias that points to a color is classified by
        // its final value.
        res.getValue(resourceId, value, true);
        return value.type >= 28 && value.type <= 31;
    }

    /**
     * Pairs a cached list with the configuration it was inflated under.
     */
    private static class CacheEntry {
        final ColorStateList colors;
        final Configuration configuration;

        CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colors = colorStateList;
            this.configuration = configuration;
        }
    }
}
