package app.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f2.l_2;

/**
 * Each override only casts the superclass result, so chained calls keep the GlideRequestBuilder
 * type. These casts hold only while the superclass methods return this builder, or another
 * instance of this class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so builders come from GlideRequestManager.as rather than direct
     * construction.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * The cast requires the clone to keep this runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {

        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(y1.j_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType> ) super.e(diskCacheStrategy);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> f(l_2 downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType> ) super.f(downsampleStrategy);
    }

    /**
     * This is a new method, not an override; it delegates to t0, which is separate from the
     * overridden f0 below.
     */
    public GlideRequestBuilder<TranscodeType> withTransition(o2.e_2<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType> ) super.t0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L() {
        return (GlideRequestBuilder<TranscodeType> ) super.L();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> M() {
        return (GlideRequestBuilder<TranscodeType> ) super.M();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N() {
        return (GlideRequestBuilder<TranscodeType> ) super.N();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q(int width, int height) {
        return (GlideRequestBuilder<TranscodeType> ) super.Q(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R(Priority priority) {
        return (GlideRequestBuilder<TranscodeType> ) super.R(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> V(v1.g_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType> ) super.V(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W(v1.f_2 key) {
        return (GlideRequestBuilder<TranscodeType> ) super.W(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType> ) super.X(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType> ) super.Y(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(v1.l_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType> ) super.b0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(boolean isRequired) {
        return (GlideRequestBuilder<TranscodeType> ) super.d0(isRequired);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(o2.e_2<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType> ) super.f0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(o2.a_2<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }
}
