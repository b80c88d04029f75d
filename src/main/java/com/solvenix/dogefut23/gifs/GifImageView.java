/*
 * Shows raw GIF bytes in an AppCompatImageView: setBytes decodes the bytes and installs the
 * animation stopped, and startAnimation plays it later.
 */
package com.solvenix.dogefut23.gifs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/** Shows an animated GIF given as bytes, decoded by android-gif-drawable. */
public class GifImageView extends AppCompatImageView {
    private GifDrawable gif;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        try {
            gif = new GifDrawable(bytes);
            // Stopped right after decoding so nothing plays until startAnimation. On an
            // IOException the earlier drawable and gif stay in place, because the field is
            // assigned only after a successful decode.
            gif.stop();
            setImageDrawable(gif);
        } catch (IOException e) {
            Log.w("GifImageView", "not a GIF", e);
        }
    }

    public void startAnimation() {
        if (gif != null) {
            gif.start();
        }
    }
}
