/*
 * Gathers view, resource, number-formatting and asset-loading helpers for activities. Static
 * methods act only on the views, resources or activity passed to them. Instance methods use the
 * Activity and package name captured at construction. Card-art loaders consult isCardArtEnabled
 * first: when it is false, the drawable helpers return null or a placeholder, while getCardBitmap
 * switches to a fixed fallback asset. Asset loaders come in two kinds: one kind returns null on
 * IOException, the other wraps it in a RuntimeException, so callers must know which one they use.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.activity.AppConfig;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.OpenPackApplication;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import androidx.core.content.res.ResourcesCompat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.text.NumberFormat;
import java.util.Locale;

public class ViewUtils {
    private final Activity activity;
    /**
     * Cached once so getResourceId can pass it to getIdentifier without asking the activity each
     * time.
     */
    private final String packageName;

    public ViewUtils(Activity activity) {
        this.activity = activity;
        this.packageName = activity.getPackageName();
    }

    /**
     * Picks the largest unit the total strictly exceeds and truncates by integer division. For
     * example, 90000 s gives 1 day, 7199 s gives 1 hour, and exactly 3600 s fails the hour test
     * and gives 60 minutes. Zero and negative totals fall through to the seconds branch unchanged.
     */
    public static String formatRemainingTime(long totalSeconds, Resources resources) {
        String formattedValue;
        if (totalSeconds > 86400) {
            int daysRemaining = (int) (totalSeconds / 86400);
            formattedValue = resources.getQuantityString(R.plurals.days_remaining, daysRemaining, daysRemaining);
        } else if (totalSeconds > 3600) {
            int hoursRemaining = (int) (totalSeconds / 3600);
            formattedValue = resources.getQuantityString(R.plurals.hours_remaining, hoursRemaining, hoursRemaining);
        } else if (totalSeconds > 60) {
            int minutesRemaining = (int) (totalSeconds / 60);
            formattedValue = resources.getQuantityString(R.plurals.minutes_remaining, minutesRemaining, minutesRemaining);
        } else {
            int secondsRemaining = (int) totalSeconds;
            formattedValue = resources.getQuantityString(R.plurals.seconds_remaining, secondsRemaining, secondsRemaining);
        }
        return formattedValue;
    }

    /** Opens the link that a notification carries. */
    public static void openNotificationUrl(Activity activity, String url) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Hiding needs the focused view's window token, so when nothing has focus the keyboard is left
     * as it is.
     */
    public static void hideKeyboard(Activity activity) {
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Every id must exist under parent, because a missing child makes findViewById return null and
     * the call throws NullPointerException.
     */
    public static void setBackgroundResources(ViewGroup parent, int backgroundResId, int... childIds) {
        for (int childId : childIds) {
            parent.findViewById(childId).setBackgroundResource(backgroundResId);
        }
    }

    /**
     * Sets both the process default Locale (used by NumberFormat and toLowerCase below) and the
     * activity's resource configuration. Only the language is set, with no region. Text already
     * inflated is not reloaded; only later resource lookups see the new locale.
     */
    public static void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void setGridColumns(FragmentActivity fragmentActivity, GridView gridView) {
        setGridColumnsWithExtra(fragmentActivity, gridView, false);
    }

    /**
     * For example, a 600 dp wide screen gives 4 columns from getGridColumnCount, or 5 when
     * extraColumn is true. A throwaway ViewUtils is built only to read the width.
     */
    public static void setGridColumnsWithExtra(FragmentActivity fragmentActivity, GridView gridView, boolean extraColumn) {
        int columnCount = new ViewUtils(fragmentActivity).getGridColumnCount();
        if (extraColumn) {
            columnCount++;
        }
        gridView.setNumColumns(columnCount);
    }

    /**
     * Both the text and progress children must exist, or nothing changes and the container stays
     * enabled. Disabling the container blocks further presses until hideProgress re-enables it.
     */
    public static void showProgress(ViewGroup container) {
        TextView buttonText = (TextView) container.findViewById(R.id.ok_button_text);
        ImageView progressImage = (ImageView) container.findViewById(R.id.progress_bar);
        if (buttonText != null && progressImage != null) {
            container.setEnabled(false);
            buttonText.setVisibility(View.GONE);
            progressImage.setVisibility(View.VISIBLE);
            startProgressAnimation(progressImage);
        }
    }

    public static void startProgressAnimation(ImageView progressImage) {
        // The cast throws ClassCastException if the image holds a drawable of another type. A null
        // drawable only logs a warning.
        AnimationDrawable animationDrawable = (AnimationDrawable) progressImage.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        } else {
            Log.w(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Depth-first: each view's drawables are cleared before its children are visited, and the
     * children are then detached with removeAllViews. AdapterView subclasses are skipped because
     * they reject removeAllViews and their children come from an adapter.
     */
    public static void recycleViews(View rootView) {
        if (rootView != null) {
            clearViewDrawables(rootView);
            if ((rootView instanceof ViewGroup) && !(rootView instanceof AdapterView)) {
                ViewGroup viewGroup = (ViewGroup) rootView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    recycleViews(viewGroup.getChildAt(i));
                }
                viewGroup.removeAllViews();
            }
        }
    }

    /**
     * Same traversal as recycleViews but without removeAllViews, so the hierarchy stays attached
     * and usable once new drawables are set.
     */
    public static void releaseDrawables(View view) {
        if (view != null) {
            clearViewDrawables(view);
            if ((view instanceof ViewGroup) && !(view instanceof AdapterView)) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    releaseDrawables(viewGroup.getChildAt(i));
                }
            }
        }
    }

    // When the system animator duration scale is not 1, a reflected static method is invoked with 1.
    public static void disableAnimations(Context context) {
        // Returns 0 when the setting is absent, so an unset scale also counts as not 1 and
        // triggers the call. Any Throwable from the lookup or the invocation is swallowed, leaving
        // the scale unchanged.
        float animatorDurationScale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 0.0f);
        if (animatorDurationScale != 1.0f) {
            try {
                Class.forName(StringDecoder.decode(new byte[] {}))
                        .getMethod(StringDecoder.decode(new byte[] {}), Float.TYPE)
                        .invoke(null, 1.0f);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Clearing the callback first stops the old background from calling back into this view. The
     * background and any ImageView drawable are then removed so the view no longer references
     * them.
     */
    public static void clearViewDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view.getBackground() != null) {
                view.setBackground(null);
            }
            if ((view instanceof ImageView)) {
                ImageView imageView = (ImageView) view;
                if (imageView.getDrawable() != null) {
                    imageView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Reverses showProgress under the same requirement that both children exist. The animation
     * drawable is only hidden here.
     */
    public static void hideProgress(ViewGroup container) {
        TextView buttonText = (TextView) container.findViewById(R.id.ok_button_text);
        ImageView progressImage = (ImageView) container.findViewById(R.id.progress_bar);
        if (buttonText != null && progressImage != null) {
            container.setEnabled(true);
            progressImage.setVisibility(View.GONE);
            buttonText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Groups digits by the default locale, for example 1234567 becomes "1,234,567" under an
     * English locale. It then appends a decoded string and AppConfig.currencySymbol.
     */
    public static String formatCurrency(long value) {
        return NumberFormat.getIntegerInstance().format(value) + StringDecoder.decode(new byte[] {}) + AppConfig.currencySymbol;
    }

    public static String formatLongNumber(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public static String formatIntNumber(int value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public static String formatCount(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public static int getColorCompat(Resources resources, int colorResId) {
        // A null theme means theme attributes inside the color resource are not resolved.
        return ResourcesCompat.getColor(resources, colorResId, null);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The result is truncated, so 10 dp at density 2.625
     * gives 26.25 and returns 26 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, (float) dp, this.activity.getResources().getDisplayMetrics());
    }

    /**
     * Uses the context passed in rather than the stored activity; for example, 300 px at density
     * 2.0 gives 150 dp.
     */
    public float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * False when there is no active network at all, and also when the active one reports it is not
     * connected.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * getIdentifier returns 0 when no resource of that name and the decoded type exists; the two
     * getString helpers below rely on that 0.
     */
    public int getResourceId(String name) {
        return this.activity.getResources().getIdentifier(name, StringDecoder.decode(new byte[] {}), this.packageName);
    }

    /**
     * A missing name raises a RuntimeException whose message contains the key.
     */
    public String getStringOrThrow(String key) {
        int resId = getResourceId(key);
        if (resId != 0) {
            return this.activity.getString(resId);
        }
        throw new RuntimeException(StringDecoder.decode(new byte[] {}) + key + StringDecoder.decode(new byte[] {}));
    }

    public String getStringOrEmpty(String key) {
        int resId = getResourceId(key);
        // A missing name gives a decoded fallback string instead of throwing.
        return resId == 0 ? StringDecoder.decode(new byte[] {}) : this.activity.getString(resId);
    }

    /**
     * Widths under 500 dp give 3 columns, 500 to 799 give 4, and 800 or more give 5; for example,
     * 411 dp gives 3.
     */
    public int getGridColumnCount() {
        int screenWidthDp = this.activity.getResources().getConfiguration().screenWidthDp;
        if (screenWidthDp < 500) {
            return 3;
        }
        return screenWidthDp < 800 ? 4 : 5;
    }

    public boolean isCardArtEnabled() {
        Activity activity = this.activity;
        // Any activity other than MainActivity always allows art; for MainActivity the result
        // follows isSignedIn2.
        return !(activity instanceof MainActivity) || ((MainActivity) activity).isSignedIn2();
    }

    public Drawable loadAssetDrawableFromPath(String path) {
        AssetManager assets = this.activity.getAssets();
        try {
            // SequenceInputStream reads the in-memory stream's bytes first, then the asset, and
            // decodes them as one stream. A missing asset gives null, and createFromStream may
            // also return null for undecodable data.
            return Drawable.createFromStream(new SequenceInputStream(new ByteArrayInputStream(new byte[] {}), assets.open(path)), null);
        } catch (IOException e) {
            return null;
        }
    }


    public Drawable loadAssetDrawableByName(String name) {
        // Goes through loadAssetDrawable, so a missing asset throws RuntimeException instead of
        // returning null.
        return loadAssetDrawable(StringDecoder.decode(new byte[] {}), name);
    }

    public Drawable loadNumberedDrawable(int index) {
        // The index is appended as decimal text after a decoded prefix; for example, index 7 gives
        // the prefix followed by "7". A missing asset throws.
        return loadAssetDrawable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + index);
    }

    public Drawable loadDrawableFromPath(String path) {
        return loadAssetDrawableFromPath(path);
    }

    public Drawable loadDrawableByName(String name) {
        return loadAssetDrawable(StringDecoder.decode(new byte[] {}), name);
    }

    public Drawable loadDrawableIfEnabled(int index) {
        // Returns null when art is disabled; otherwise it returns null only if loading fails.
        return !isCardArtEnabled() ? null : loadDrawableFromPath(StringDecoder.decode(new byte[] {}) + index);
    }

    /**
     * Looks up a string resource named by a decoded prefix plus the lowercased value, so "GK"
     * becomes the prefix plus "gk". If the lookup fails, the error is logged and the original
     * value is returned unchanged. A null value returns null.
     */
    public String getLocalizedString(String value) {
        if (value != null) {
            try {
                return getStringOrThrow(StringDecoder.decode(new byte[] {}) + value.toLowerCase());
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + value);
                return value;
            }
        }
        return null;
    }

    public Drawable loadDrawableByIndex(int index) {
        // Unlike the IfEnabled variants, this skips the art check.
        return loadDrawableFromPath(StringDecoder.decode(new byte[] {}) + index);
    }

    public Drawable getCardDrawable(int cardId, int playerId, CardType cardType) {
        // The placeholder is fetched before the art check, so it is built even when the art loads.
        // The cast throws if the application is not an OpenPackApplication.
        Drawable defaultDrawable = ((OpenPackApplication) this.activity.getApplication()).getAppComponent().getPlaceholderIcon(this.activity);
        if (!isCardArtEnabled()) {
            return defaultDrawable;
        }
        String path;
        // LEGENDP and CONCEPT_ICON_MOMENTS cards, like LEGEND and CONCEPT_ICON, are keyed by
        // cardId under their own prefixes. Every other type uses playerId.
        if (cardType == CardType.LEGENDP || cardType == CardType.CONCEPT_ICON_MOMENTS) {
            path = StringDecoder.decode(new byte[] {}) + cardId;
        } else if (cardType == CardType.LEGEND || cardType == CardType.CONCEPT_ICON) {
            path = StringDecoder.decode(new byte[] {}) + cardId;
        } else {
            path = StringDecoder.decode(new byte[] {}) + playerId;
        }

        Drawable drawable = loadDrawableFromPath(path);
        // A missing or undecodable asset falls back to the placeholder, so this path never returns
        // null unless the placeholder is null.
        return drawable != null ? drawable : defaultDrawable;
    }

    /**
     * The path is built from cardId alone, whatever the card type, and the result is null when art
     * is disabled or the asset is missing.
     */
    public Drawable getCardDrawableIfEnabled(int cardId, int playerId, CardType cardType) {
        return isCardArtEnabled()
                ? loadDrawableFromPath(StringDecoder.decode(new byte[] {}) + cardId)
                : null;
    }

    public Drawable getDrawableById(int drawableId) {
        return ContextCompat.getDrawable(this.activity, drawableId);
    }

    public Drawable getDrawableIfEnabled(int index) {
        return !isCardArtEnabled() ? null : loadDrawableFromPath(StringDecoder.decode(new byte[] {}) + index);
    }

    public Drawable getDefaultDrawable() {
        return loadDrawableFromPath(StringDecoder.decode(new byte[] {}));
    }

    public Drawable getDrawableForCard(int cardId) {
        // Negative ids are negated and loaded as numbered drawables, for example -3 loads number
        // 3, and throw if missing. Integer.MIN_VALUE negates to itself and stays negative.
        return cardId >= 0 ? getDrawableIfEnabled(cardId) : loadNumberedDrawable(-cardId);
    }

    public Bitmap loadAssetBitmap(String path) {
        AssetManager assets = this.activity.getAssets();
        try {
            // Same stream concatenation as loadAssetDrawableFromPath. The result is null if the
            // asset is missing or BitmapFactory cannot decode it.
            return BitmapFactory.decodeStream(new SequenceInputStream(new ByteArrayInputStream(new byte[] {}), assets.open(path)));
        } catch (IOException e) {
            return null;
        }
    }

    public Bitmap loadBitmapFromPath(String folder, String fileName) {
        AssetManager assets = this.activity.getAssets();
        try {
            // The path is folder, a decoded separator, fileName and a decoded suffix. Failure to
            // open returns null.
            return BitmapFactory.decodeStream(assets.open(folder + StringDecoder.decode(new byte[] {}) + fileName + StringDecoder.decode(new byte[] {})));
        } catch (IOException e) {
            return null;
        }
    }

    public Bitmap loadBitmapFromAssetPath(String folder, String fileName) {
        // Builds the same path as loadBitmapFromPath but throws RuntimeException when the asset is
        // missing.
        return loadAssetBitmapOrThrow(folder + StringDecoder.decode(new byte[] {}) + fileName + StringDecoder.decode(new byte[] {}));
    }

    public Bitmap loadBitmapByName(String fileName) {
        return loadBitmapFromAssetPath(StringDecoder.decode(new byte[] {}), fileName);
    }

    public Drawable loadAssetDrawable(String folder, String fileName) {
        AssetManager assets = this.activity.getAssets();
        try {
            // Any IOException is rethrown wrapped, so callers such as loadAssetDrawableByName fail
            // loudly on a missing file.
            return Drawable.createFromStream(assets.open(folder + StringDecoder.decode(new byte[] {}) + fileName + StringDecoder.decode(new byte[] {})), null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The parameter holds the full asset path, not only a folder.
     */
    public Bitmap loadAssetBitmapOrThrow(String folder) {
        AssetManager assets = this.activity.getAssets();
        try {
            return BitmapFactory.decodeStream(assets.open(folder));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * With art enabled, the path follows the same card-type rules as getCardDrawable. For example,
     * a LEGEND card with cardId 12 uses its prefix plus "12". When art is disabled, or that asset
     * yields null, a fixed fallback path is loaded through the throwing loader.
     */
    public Bitmap getCardBitmap(int cardId, int playerId, CardType cardType) {
        String path;
        if (!isCardArtEnabled()) {
            path = StringDecoder.decode(new byte[] {});
        } else {
            if (cardType == CardType.LEGENDP || cardType == CardType.CONCEPT_ICON_MOMENTS) {
                path = StringDecoder.decode(new byte[] {}) + cardId;
            } else if (cardType == CardType.LEGEND || cardType == CardType.CONCEPT_ICON) {
                path = StringDecoder.decode(new byte[] {}) + cardId;
            } else {
                path = StringDecoder.decode(new byte[] {}) + playerId;
            }

            Bitmap artBitmap = loadBitmapCached(path);
            if (artBitmap != null) {
                return artBitmap;
            }
            path = StringDecoder.decode(new byte[] {});
        }
        return loadAssetBitmapOrThrow(path);
    }

    public Bitmap getBitmapIfEnabled(int index) {
        return !isCardArtEnabled() ? null : loadBitmapCached(StringDecoder.decode(new byte[] {}) + index);
    }

    /**
     * Each call opens and decodes the asset again; no result is kept between calls.
     */
    private Bitmap loadBitmapCached(String path) {
        return loadAssetBitmap(path);
    }
}
