package com.solvenix.dogefut23.gifs;

import android.graphics.Bitmap;

final class DefaultBitmapAllocator implements GifDecoder.BitmapAllocator {

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int[] createIntArray(int length) {
        return new int[length];
    }

    @Override
    public byte[] createByteArray(int length) {
        return new byte[length];
    }
}
