/*
 * Feeds the store grid. The constructor splits the item list into featured and non-featured items.
 * When any featured item exists, position 0 is a single row holding a horizontal RecyclerView
 * driven by RetailInventoryFeaturedItemsAdapter, and every later position maps to a non-featured
 * item shifted down by one. Taps from grid cells and from featured cards both arrive at
 * retailItemSelected. It finds the item's index in the full list and passes it to the fragment
 * held in mWeakFragment.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welsanix.sky.grabsdk.commonclasses.CursusSmoothScroller;
import com.welsanix.sky.grabsdk.component.CursusTabColorizer;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RetailInventoryAdapter extends RecyclerView.Adapter<RetailInventoryAdapter.RetailViewHolder> {
    public CursusTabColorizer mTabColorizer;
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    /**
     * A copy in the original order; the index the fragment receives on selection is an index into
     * this list.
     */
    public List<RetailInventoryItem> allItems;

    public List<RetailInventoryItem> featuredItemsList;
    public List<RetailInventoryItem> notFeaturedItemsList;

    public BaseSlidingTabFragment mSlidingTabFragment;

    /**
     * Serves both view types. Views missing from the inflated layout stay null, so the featured
     * row only uses mFeaturedItemsList and item cells only use the rest.
     */
    public class RetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RecyclerView mFeaturedItemsList;

        public ImageView mThumbnail;
        public StyledTextView mNoImage;

        public StyledTextView mItemName;
        public ImageView mTaxFree;
        public StyledTextView mItemPrice;

        public int viewType;

        /**
         * The item currently bound here; image callbacks compare against it so a recycled holder
         * ignores a stale download.
         */
        public RetailInventoryItem currentItem;

        public RetailViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;

            mFeaturedItemsList = view.findViewById(AppResources.id.retail_store_featured_items_list);

            mThumbnail = view.findViewById(AppResources.id.retail_inventory_item_cell_thumbnail);
            mNoImage = view.findViewById(AppResources.id.retail_inventory_item_cell_no_image);
            mItemName = view.findViewById(AppResources.id.retail_inventory_item_cell_name);
            mTaxFree = view.findViewById(AppResources.id.retail_inventory_item_cell_taxfree);
            mItemPrice = view.findViewById(AppResources.id.retail_inventory_item_cell_price);

            // Only item cells react to taps; cards in the featured row handle their own.
            if (viewType == VIEW_TYPE_ITEM) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (currentItem != null) {
                retailItemSelected(currentItem);
            }
        }

        /**
         * Before loading, it resets the thumbnail to the no-image placeholder, so a recycled cell
         * does not keep the previous item's picture. The price is firstSubItemCost formatted with
         * the current airport's currency symbol.
         */
        public void setupNonFeaturedItem(final RetailInventoryItem item) {
            currentItem = item;

            mNoImage.setVisibility(View.VISIBLE);
            mThumbnail.setImageDrawable(null);

            String imageUrlString = item.thumbnailImageUrl();

            if (imageUrlString != null) {
            final Resources resources = mContext.getResources();

            // Held weakly so a pending download does not keep the image view reachable.
            final WeakReference<ImageView> weakImageView = new WeakReference<>(mThumbnail);

            if (!StringHelpers.isNullOrEmpty(imageUrlString)) {
                // Encode spaces in the image URL
                imageUrlString = imageUrlString.replace(" ", "%20");

                Grab.getInstance()
                        .getImageLoader()
                        .get(imageUrlString, new ImageLoader.ImageListener() {
                            @Override public void onErrorResponse(VolleyError error) {
                            }

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                                // The bitmap is applied only while the view still exists and the
                                // holder still shows this same item; otherwise it is dropped.
                                // Volley's ImageLoader can call onResponse first with a null
                                // bitmap before the download completes, so only a non-null bitmap
                                // replaces the placeholder.
                                if (weakImageView.get() != null && currentItem == item) {
                                    if (response.getBitmap() != null) {
                                        BitmapDrawable drawable =
                                                new BitmapDrawable(resources, response.getBitmap());

                                        weakImageView.get().setImageDrawable(drawable);
                                        mNoImage.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
            }
        }


            // The tax-free badge is visible only for items flagged retailTaxFree.
            mTaxFree.setVisibility(item.retailTaxFree ? View.VISIBLE : View.GONE);

            mItemName.setText(item.getInventoryItemName());


            mItemPrice.setText(CurrencyFormatter.format(item.firstSubItemCost, CursusData.retrieveCurrencySymbolForCurrentAirport()));
        }
    }

    public final int VIEW_TYPE_FEATURED = 1;
    public final int VIEW_TYPE_ITEM = 2;

    /**
     * Example: items A (featured), B, C (featured), D give featuredItemsList [A, C] and
     * notFeaturedItemsList [B, D], while allItems keeps [A, B, C, D]. The caller's list is copied,
     * not held.
     */
    public RetailInventoryAdapter(Context context,
                                  CursusTabColorizer tabColorizer,
                                  List<RetailInventoryItem> list) {
        super();

        allItems = new ArrayList<>(list);
        notFeaturedItemsList = new ArrayList<>(list);
        featuredItemsList = new LinkedList<>();

        for (RetailInventoryItem item : notFeaturedItemsList) {
            if (item.retailIsFeatured) {
                featuredItemsList.add(item);
            }
        }

        notFeaturedItemsList.removeAll(featuredItemsList);


        int featured = featuredItemsList.size();
        int notFeatured = notFeaturedItemsList.size();

        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mTabColorizer = tabColorizer;
    }

    private void updateDataset() {
        notifyDataSetChanged();
    }

    @Override
    public RetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;

        // getItemViewType only returns these two constants, so one branch supplies the view.
        if (viewType == VIEW_TYPE_FEATURED) {
            view = mLayoutInflater.inflate(AppResources.layout.retail_store_featured_items_list,
                    viewGroup,
                    false);
        } else if (viewType == VIEW_TYPE_ITEM) {
            view = mLayoutInflater.inflate(AppResources.layout.retail_inventory_item_cell,
                    viewGroup,
                    false);
        }

        return new RetailViewHolder(view, viewType);
    }

    @Override public void onBindViewHolder(RetailViewHolder viewHolder, int position) {
        // With featured [A, C] and non-featured [B, D], the count is 3. Position 0 is the featured
        // row, and positions 1 and 2 bind B and D at indexes 0 and 1. Without featured items, each
        // position maps straight to its index.
        if (position == 0 && featuredItemsList.size() > 0) {
            // A new featured adapter is built each time row 0 is bound. Linking it to this adapter
            // routes card taps to retailItemSelected.
            RetailInventoryFeaturedItemsAdapter featuredAdapter = new RetailInventoryFeaturedItemsAdapter(mContext, viewHolder.mFeaturedItemsList, featuredItemsList);
            featuredAdapter.mainAdapter = this;
            viewHolder.mFeaturedItemsList.setAdapter(featuredAdapter);

            LinearLayoutManager mLayoutManager =
                    new CursusSmoothScroller(mContext, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.mFeaturedItemsList.setLayoutManager(mLayoutManager);

        } else {
            viewHolder.setupNonFeaturedItem(notFeaturedItemsList.get(position - ((featuredItemsList.size() > 0) ? 1 : 0)));
        }
    }

    /**
     * Has to agree with onBindViewHolder and with the fragment's span lookup, which gives position
     * 0 both columns only when featured items exist.
     */
    @Override public int getItemViewType(int position) {
        if (position == 0 && featuredItemsList.size() > 0) {
            return VIEW_TYPE_FEATURED;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the featured strip, but only when it has items.
        return notFeaturedItemsList.size() + ((featuredItemsList.size() > 0) ? 1 : 0);
    }

    /**
     * indexOf searches allItems, so the fragment gets the item's index in the original full list.
     * Nothing happens if the fragment is gone, the list is empty, or the item is absent.
     * setRetailInventoryFragment must be called before the first tap, because mWeakFragment starts
     * null.
     */
    public void retailItemSelected(RetailInventoryItem item) {
        String itemName = item.getInventoryItemName();

        if (mWeakFragment.get() != null) {
            if (allItems.size() > 0) {
                RetailInventoryFragment fragment = mWeakFragment.get();

                int itemIndex = allItems.indexOf(item);

                if (itemIndex != -1) {
                    fragment.onStoreItemClicked(itemIndex);
                }
            }
        }
    }

    /**
     * Weak so this adapter does not keep the fragment alive.
     */
    public WeakReference<RetailInventoryFragment> mWeakFragment;

    public void setRetailInventoryFragment(RetailInventoryFragment fragment) {
        mWeakFragment = new WeakReference<>(fragment);
    }

    public void setSlidingTabFragment(BaseSlidingTabFragment fragment) {
        mSlidingTabFragment = fragment;
    }
}
