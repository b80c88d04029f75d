/*
 * Sets a logo view's background in one of two ways. An unlocked image is used as a plain drawable.
 * A locked image is composited with one of nine scratch images using a shared SRC_ATOP paint.
 * applyBackground is the only non-private entry point, and it calls overlay to build the
 * composite.
 */
package com.solvenix.dogefut23.logoquiz;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

import java.util.Random;

/** 共用的背景渲染工具，貼 scratch 圖或套完成時的 drawable background */
public class LogoBackgrounds {
    /**
     * Order matters, because the pick is an index drawn from a Random seeded by the image id;
     * reordering changes which scratch each logo gets.
     */
    private static final int[] scratchImages = {
            R.drawable.scratch1, R.drawable.scratch2, R.drawable.scratch3,
            R.drawable.scratch4, R.drawable.scratch5, R.drawable.scratch6,
            R.drawable.scratch7, R.drawable.scratch8, R.drawable.scratch9
    };
    /**
     * Built once and shared by every overlay call.
     */
    private static final Paint paint = createPaint();

    private static final Paint createPaint() {
        Paint p = new Paint();
        // SRC_ATOP draws the scratch only where the logo bitmap already has pixels, so the logo's
        // transparent areas stay transparent.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        return p;
    }

    private static final Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // The output takes bmp1's size, and bmp2 is drawn from the origin, so any part of the
        // scratch beyond those bounds is clipped.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, 0, 0, paint);
        return bmOverlay;
    }

    static final void applyBackground(Activity activity, View view, int comicImageId, boolean unlocked, Integer scratchId) {
        ViewUtils viewUtils = new ViewUtils(activity);
        if (unlocked) {
            Drawable background = viewUtils.getDrawableIfEnabled(comicImageId);
            view.setBackgroundDrawable(background);
        } else {
            Bitmap bitmap = viewUtils.getBitmapIfEnabled(comicImageId);
            // With no bitmap, the view's background is left untouched, so a recycled view keeps
            // whatever it showed before.
            if (bitmap != null) {
                Resources resources = activity.getResources();
                if (scratchId == null) {
                    // Seeding with comicImageId makes the pick repeatable, so the same image gets
                    // the same scratch on every bind.
                    scratchId = scratchImages[new Random(comicImageId).nextInt(scratchImages.length)];
                }
                Bitmap bitmapOverlay = overlay(bitmap, BitmapFactory.decodeResource(resources, scratchId));
                Drawable drawable = new BitmapDrawable(bitmapOverlay);
                view.setBackgroundDrawable(drawable);
            }
        }
    }
}
