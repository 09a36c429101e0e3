/*
 * Glide RequestManager that hands out GlideRequestBuilder instances and keeps its default options
 * as AppRequestOptions. The as override builds every typed builder. The casts in asBitmap,
 * asDrawable and the load methods hold because the superclass routes those calls through as.
 * setRequestOptions wraps plain options so that the stored defaults are of the subclass type.
 */
package image.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestManager} that creates {@link GlideRequestBuilder}s.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Convenience method for loading a {@link Uri}.
     */
    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        // Forwards to the inherited load(Uri), which yields a drawable builder created by as.
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder is created here with this manager, which is why the casts above succeed.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * For example, a plain RequestOptions with centerCrop set becomes a new AppRequestOptions with
     * centerCrop copied over through apply, while an instance already of this type is stored as
     * is.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // wrap plain options in AppRequestOptions
        if (requestOptions instanceof AppRequestOptions)
            super.setRequestOptions(requestOptions);
        else
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
    }
}
