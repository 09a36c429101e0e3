/*
 * Backs a RecyclerView pager over mInventoryItem.retailImageUrls. getItemCount gives the list
 * size, each holder is a bare ImageView sized to the parent's width, and binding loads that
 * position's URL through Grab's shared ImageLoader.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

/**
 * The product images of a retail item, one full-width page each, loaded through Grab's image
 * loader.
 */
public class RetailSlidingImageAdapter extends RecyclerView.Adapter<RetailSlidingImageAdapter.ImageViewHolder> {

    public final Context mContext;
    public final RetailInventoryItem mInventoryItem;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public RetailSlidingImageAdapter(Context context, RetailInventoryItem inventoryItem) {
        mContext = context;
        mInventoryItem = inventoryItem;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // Uses the parent's measured width when it has one, so each page fills the strip exactly;
        // before layout that width is 0, so MATCH_PARENT is used instead.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Spaces are escaped before the request, so "a b.png" is fetched as "a%20b.png".
        String url = mInventoryItem.retailImageUrls.get(position).replace(" ", "%20");
        // Set first so a recycled holder doesn't show the previous item's picture while the new
        // one loads; the listener also shows this image on error.
        holder.imageView.setImageResource(AppResources.drawable.fallback_item_unavailable);
        Grab.getInstance().getImageLoader().get(url, ImageLoader.getImageListener(holder.imageView,
                AppResources.drawable.fallback_item_unavailable, AppResources.drawable.fallback_item_unavailable));
    }

    @Override
    public int getItemCount() {
        return mInventoryItem.retailImageUrls.size();
    }
}
