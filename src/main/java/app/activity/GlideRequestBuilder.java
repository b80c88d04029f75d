/*
 * Glide request builder whose overrides each call the superclass method and cast the result back
 * to GlideRequestBuilder, so a chain such as load, override and priority keeps this type and can
 * still reach withTransition. The casts hold only because the superclass returns an instance of
 * this class, which GlideRequestManager.as ensures by creating builders of this type. No override
 * adds behaviour of its own.
 */
package app.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so builders are created by GlideRequestManager.as rather than by callers.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * The clone keeps the runtime class, so it can be cast and then configured independently of
     * the original.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {

        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType> ) super.diskCacheStrategy(diskCacheStrategy);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType> ) super.downsample(downsampleStrategy);
    }

    /**
     * Not an override: it delegates to listener, which in Glide replaces any listeners set so far
     * with this one, whereas addListener below appends.
     */
    public GlideRequestBuilder<TranscodeType> withTransition(RequestListener<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType> ) super.listener(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType> ) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType> ) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType> ) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels instead of taking it from the view being loaded into.
        return (GlideRequestBuilder<TranscodeType> ) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType> ) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType> ) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder<TranscodeType> ) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size by the factor; for example, 0.5 halves each dimension.
        return (GlideRequestBuilder<TranscodeType> ) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // Bypasses only the memory cache, while disk caching is governed separately by
        // diskCacheStrategy.
        return (GlideRequestBuilder<TranscodeType> ) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType> ) super.transform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean isRequired) {
        return (GlideRequestBuilder<TranscodeType> ) super.useAnimationPool(isRequired);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> transitionOptions) {
        // Appends a listener to those already registered, unlike withTransition.
        return (GlideRequestBuilder<TranscodeType> ) super.addListener(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder; GlideRequestManager first turns its own
        // default options into GlideRequestOptions.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }
}
