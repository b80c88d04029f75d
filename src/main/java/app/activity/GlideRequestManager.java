package app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import l2.h_2;

/**
 * Returns the app's builder and options types from Glide, so callers get the typed wrappers.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, h_2 lifecycle, l2.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }


    @Override
    public GlideRequestBuilder<Bitmap> l() {
        // The cast holds only while the superclass builds through the as() override above.
        return (GlideRequestBuilder<Bitmap>) super.l();
    }


    @Override
    public GlideRequestBuilder<Drawable> m() {
        return (GlideRequestBuilder<Drawable>) super.m();
    }

    public GlideRequestBuilder<Drawable> loadModel(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void w(o2.f_2 options) {
        // Foreign options are copied into a new GlideRequestOptions, so the options passed on are
        // always of this type.
        if (!(options instanceof GlideRequestOptions)) {
            super.w(new GlideRequestOptions().a(options));
        } else {
            super.w(options);
        }
    }


}
