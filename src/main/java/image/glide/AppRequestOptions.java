/*
 * Narrows the return type of Glide's request-option setters to AppRequestOptions, so chained calls
 * keep this type. Each override forwards to RequestOptions and casts the result.
 * GlideRequestManager.setRequestOptions relies on this by wrapping plain options in an instance of
 * this class. A cast holds only while the superclass returns this object or a copy of the same
 * runtime class; otherwise it throws ClassCastException.
 */
package image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * This class extends {@link RequestOptions} class and provides all the options to be used when fetching images.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public AppRequestOptions clone() {
        // The cast succeeds only when the superclass's copy keeps the runtime class of this
        // object, as a copy built on Object.clone does.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions lock() {
        // Marks these options as locked in Glide's sense; to change them afterwards, work on a
        // clone.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies the settings of the given options onto this one; GlideRequestManager calls it on
        // a fresh instance to turn plain RequestOptions into this type.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public AppRequestOptions decode(Class<?> transcodeClass) {
        return (AppRequestOptions) super.decode(transcodeClass);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Sets the requested size in pixels; for example, override(200, 100) asks for a 200 by 100
        // result whatever the view measures.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The value must lie between 0 and 1; for example, 0.5 for a 400 by 300 target loads 200
        // by 150 pixels.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, the request is served from caches only and fails instead of fetching from the
        // source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }
}
