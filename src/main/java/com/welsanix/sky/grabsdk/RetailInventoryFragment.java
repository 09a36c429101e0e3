/*
 * One tab page of the retail store. It builds RetailInventoryItem objects from the inherited
 * sortedInventory JSON and shows them through RetailInventoryAdapter. The layout is a two-column
 * grid whose first cell spans both columns when a featured row exists. Item taps come back from
 * the adapter as onStoreItemClicked, with an index into the list the adapter was given. The pager
 * creates further pages of this type through newInstance.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RetailInventoryFragment extends BaseSlidingTabFragment {
    public RetailInventoryAdapter mRetailAdapter;

    /**
     * With featured items, position 0 is the featured strip and spans both columns; every item
     * cell takes one column.
     */
    public class RetailLayoutManager extends GridLayoutManager {
        public RetailLayoutManager(final boolean hasFeatured) {
            super(getActivity(), 2);

            setSpanSizeLookup(new SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (i == 0 && hasFeatured) {
                        return 2;
                    }

                    return 1;
                }
            });
        }

        /**
         * Smooth scrolls started in code line up the target's top with the top of the list,
         * instead of scrolling only as far as needed to show it.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller scroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        public class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return RetailLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        }
    };

    /**
     * Parses the whole inventory again through getInventoryList; the cast holds because that
     * method only creates RetailInventoryItem objects. Its answer has to match the adapter's
     * featured split, so span sizes line up with positions.
     */
    private boolean hasFeaturedItem() {
        List<? extends CursusInventoryItem> mInventoryItems = getInventoryList();


        for (CursusInventoryItem inventorItem: mInventoryItems) {
            RetailInventoryItem item = (RetailInventoryItem)inventorItem;

            if (item.retailIsFeatured) {
                return true;
            }
        }

        return false;
    }

    /**
     * Entries whose parse throws JSONException are skipped, so list indexes can differ from
     * sortedInventory indexes. sortFavorites then reorders the result.
     */
    @Override
    public List<? extends CursusInventoryItem> getInventoryList() {
        ArrayList<CursusInventoryItem> inventoryArrayList = new ArrayList<>();

        for(int i=0; i < sortedInventory.length(); ++i)
        {
            RetailInventoryItem retailItem = new RetailInventoryItem();

            try {
                retailItem.parseFromJSONObject(sortedInventory.optJSONObject(i), favorites);
            } catch (JSONException e) {
                e.printStackTrace();

                continue;
            }

            inventoryArrayList.add(retailItem);
        }

        // Sort favorites
        sortFavorites(inventoryArrayList);

        return inventoryArrayList;
    }

    @Override
    public BaseSlidingTabFragment newInstance(int position, String title, String imgAddress, String hexInactiveTitleID) {
        BaseSlidingTabFragment baseSlidingTabFragment = new RetailInventoryFragment();

        baseSlidingTabFragment.setArgs(position, title, imgAddress, hexInactiveTitleID);

        return baseSlidingTabFragment;
    }

    @Override
    public void onFavoriteClicked(CursusInventoryItem item, boolean currentValue) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // The unchecked cast holds because getInventoryList only adds RetailInventoryItem
        // instances. setRetailInventoryFragment is the call that lets taps reach
        // onStoreItemClicked.
        mRetailAdapter = new RetailInventoryAdapter(getActivity(), tabColorizer, (List<RetailInventoryItem>) getInventoryList());
        mRetailAdapter.setSlidingTabFragment(this);
        mRetailAdapter.setRetailInventoryFragment(this);

        mStoreRecyclerView.setAdapter(mRetailAdapter);

        // A second parse of the inventory decides whether the first grid cell spans both columns.
        RecyclerView.LayoutManager manager = new RetailLayoutManager(hasFeaturedItem());

        mStoreRecyclerView.setLayoutManager(manager);

        return view;
    }

    @Override
    public int getItemAdjustedPosition(int position) {
        return position;
    }

    @Override public void updateStore(JSONArray inventoryJSONArray) {
        super.updateStore(inventoryJSONArray);
    }
}
