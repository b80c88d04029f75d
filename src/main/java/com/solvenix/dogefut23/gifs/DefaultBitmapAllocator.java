/*
 * Supplies the GIF decoder with a freshly allocated bitmap, int array or byte array on each
 * request, and its release methods do nothing, so buffers are never reused.
 */
package com.solvenix.dogefut23.gifs;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;

final class DefaultBitmapAllocator implements GifDecoder.BitmapProvider {

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // The bitmap has exactly the requested size and config, and createBitmap throws if width
        // or height is not positive.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int[] obtainIntArray(int length) {
        return new int[length];
    }

    @Override
    public byte[] obtainByteArray(int length) {
        return new byte[length];
    }

    // Nothing is pooled: released buffers are left to the garbage collector.
    @Override
    public void release(Bitmap bitmap) {
    }

    @Override
    public void release(byte[] bytes) {
    }

    @Override
    public void release(int[] array) {
    }
}
