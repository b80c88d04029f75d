/*
 * Request manager that hands out GlideRequestBuilder instances. as creates them, so the casts in
 * asBitmap and asDrawable hold, since in Glide both go through as; loadModel gives a drawable
 * builder for a model. Default options set on the manager are converted to GlideRequestOptions
 * first, and GlideHelper obtains the manager by casting the result of Glide.with.
 */
package app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }


    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }


    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> loadModel(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (!(options instanceof GlideRequestOptions)) {
            // Plain RequestOptions are copied by apply into a new GlideRequestOptions, so the
            // stored options are of the subclass.
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        } else {
            super.setRequestOptions(options);
        }
    }


}
