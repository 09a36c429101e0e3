/*
 * Drives the horizontal strip of featured items shown in the first row of the retail grid. Each
 * card loads its thumbnail through the shared Volley image loader. Its width is worked out from
 * the hosting RecyclerView's width, with extra margins on the first and last cards. Taps go to
 * mainAdapter, which turns the item into an index in the full inventory.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RetailInventoryFeaturedItemsAdapter extends RecyclerView.Adapter<RetailInventoryFeaturedItemsAdapter.RetailInventoryFeaturedItemViewHolder> {
    public List<RetailInventoryItem> items;
    public Context context;

    public LayoutInflater mLayoutInflater;

    public RecyclerView mRecyclerView;

    /**
     * Set by RetailInventoryAdapter after construction; while it is null, card taps do nothing.
     */
    public RetailInventoryAdapter mainAdapter;

    public class RetailInventoryFeaturedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public RetailInventoryItem showingItem;

        public RetailInventoryFeaturedItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(AppResources.id.retail_store_feature_item_imageview);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (showingItem != null) {
                if (mainAdapter != null) {
                    mainAdapter.retailItemSelected(showingItem);
                }
            }
        }

        public void setupForItem(RetailInventoryItem item) {
            showingItem = item;
            // The item ID in the tag lets the async callback check whether this view still shows
            // the same item after recycling.
            imageView.setTag(item.getInventoryItemId());
            imageView.setImageDrawable(null);

            final Resources resources = context.getResources();

            String imageUrlString = item.thumbnailImageUrl();

            // As in the main grid, spaces in this URL are encoded.
            if (!StringHelpers.isNullOrEmpty(imageUrlString)) {
                imageUrlString = imageUrlString.replace(" ", "%20");
                Grab.getInstance().getImageLoader().get(imageUrlString, new ImageLoader.ImageListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                        // Drops the bitmap if the view has since been rebound to another item.
                        // Also drops a null bitmap, which Volley can deliver before the download
                        // finishes.
                        if (response.getBitmap() != null && Objects.equals(imageView.getTag(), item.getInventoryItemId())) {
                            BitmapDrawable drawable = new BitmapDrawable(resources, response.getBitmap());

                            imageView.setImageDrawable(drawable);
                        }
                    }
                });
            }
        }
    }

    public RetailInventoryFeaturedItemsAdapter(Context context, RecyclerView recyclerView, List<RetailInventoryItem> featuredItems) {
        super();

        // Copies the list, so later changes to the caller's list do not affect this strip.
        items = new ArrayList<>(featuredItems);

        this.context = context;
        mRecyclerView = recyclerView;

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override public RetailInventoryFeaturedItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mLayoutInflater.inflate(AppResources.layout.retail_store_featured_item, parent, false);
        return new RetailInventoryFeaturedItemViewHolder(view);
    }

    /**
     * Example at density 2.0: ITEMS_MARGIN 10 gives a marginSize of 20 px. The first card gets a
     * 60 px left margin, the last card a 60 px right margin, and each card is the RecyclerView
     * width minus 120 px. A one-item strip gets both margins.
     */
    @Override public void onBindViewHolder(RetailInventoryFeaturedItemViewHolder holder, int position) {
        holder.setupForItem(items.get(position));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        int marginSize = dp2px(ITEMS_MARGIN);

        float leftMargin = (position == 0) ? marginSize * 3 : 0;
        float rightMargin = (position == items.size() - 1) ? marginSize * 3 : 0;

        layoutParams.setMargins((int) leftMargin, 0, (int) rightMargin, 0);
        layoutParams.width = mRecyclerView.getWidth() - (marginSize * 6);

        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Converts dp to pixels using the display density, truncating any fraction.
     */
    private int dp2px(float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Measured in dp and turned into pixels by dp2px.
     */
    public final int ITEMS_MARGIN = 10;
}
