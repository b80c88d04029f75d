/*
 * Passes drawing, sizing, state, tint and hotspot calls straight to one held inner drawable, so
 * the wrapper can stand in wherever a Drawable is expected. setDrawable moves callback
 * registration from the old inner drawable to the new one and makes this wrapper the inner
 * drawable's Drawable.Callback. The inner drawable's invalidate and schedule requests then come
 * back out as the wrapper's own invalidateSelf, scheduleSelf and unscheduleSelf, which reach
 * whatever callback the wrapper has. Bounds and level reach the inner drawable through the
 * onBoundsChange and onLevelChange hooks.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * The forwarding methods below dereference this without a null check, so it must be non-null
     * before any of them runs; setDrawable itself accepts null.
     */
    private Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        setDrawable(drawable);
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    /**
     * The old drawable is detached first so its later invalidations stop reaching this wrapper.
     * Bounds, level and state are not copied here, so the new drawable receives them only on the
     * wrapper's next change.
     */
    public void setDrawable(Drawable drawable) {
        Drawable oldDrawable = this.drawable;
        if (oldDrawable != null) {
            oldDrawable.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return this.drawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return this.drawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return this.drawable.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return this.drawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return this.drawable.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Whichever drawable asks, the wrapper invalidates itself, which passes the request to the
        // wrapper's own callback, for example the View that hosts it.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.drawable);
    }

    @Override
    public boolean isStateful() {
        return this.drawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        this.drawable.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        // Drawable.setBounds calls this only when the wrapper's bounds actually change; copying
        // them keeps the inner drawable painting into the same rectangle.
        this.drawable.setBounds(rect);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Drawable.setLevel returns this result, so the wrapper reports a change exactly when the
        // inner drawable does.
        return this.drawable.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        // Frames scheduled by the inner drawable are posted as the wrapper's own, with the same
        // uptime, through the wrapper's callback.
        scheduleSelf(runnable, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.drawable, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        this.drawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        this.drawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        this.drawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.drawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.drawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return this.drawable.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        // DrawableCompat picks the tint call that suits the running API level, as do the other
        // DrawableCompat calls here.
        DrawableCompat.setTint(this.drawable, tintColor);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(this.drawable, colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(this.drawable, mode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Returns true if either visibility flag changed; because || short-circuits, the inner
        // setVisible runs only when super reports no change to the wrapper's own flag.
        return super.setVisible(visible, restart) || this.drawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
