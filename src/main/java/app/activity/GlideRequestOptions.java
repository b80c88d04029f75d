package app.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

import v1.l_2;

/**
 * Each override only casts the superclass result, so chained calls keep the GlideRequestOptions
 * type and can be written without casts at each step. The behaviour is entirely the superclass's.
 * Every cast holds only while the superclass returns an instance of this class.
 */
public final class GlideRequestOptions extends o2.f_2 {
    @Override
    public GlideRequestOptions b0(l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.b0(transformation);
    }

    @Override
    public GlideRequestOptions d0(boolean flag) {
        return (GlideRequestOptions) super.d0(flag);
    }

    @Override
    public GlideRequestOptions a(o2.a_2<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * The cast requires the clone to keep this runtime class.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions d(Class<?> resourceClass) {
        return (GlideRequestOptions) super.d(resourceClass);
    }

    @Override
    public GlideRequestOptions e(y1.j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions f(f2.l_2 downsampleStrategy) {
        return (GlideRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions K() {
        return (GlideRequestOptions) super.K();
    }

    @Override
    public GlideRequestOptions L() {
        return (GlideRequestOptions) super.L();
    }

    @Override
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    public GlideRequestOptions Q(int width, int height) {
        return (GlideRequestOptions) super.Q(width, height);
    }

    @Override
    public GlideRequestOptions R(Priority priority) {
        return (GlideRequestOptions) super.R(priority);
    }

    @Override
    public <Y> GlideRequestOptions V(v1.g_2<Y> option, Y value) {
        return (GlideRequestOptions) super.V(option, value);
    }

    @Override
    public GlideRequestOptions W(v1.f_2 key) {
        return (GlideRequestOptions) super.W(key);
    }

    @Override
    public GlideRequestOptions X(float sizeMultiplier) {
        return (GlideRequestOptions) super.X(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions Y(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.Y(skipMemoryCache);
    }
}
