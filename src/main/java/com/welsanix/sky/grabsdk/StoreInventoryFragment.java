/*
 * Shows one store tab's inventory in a RecyclerView and keeps it current. onCreateView wires a
 * StoreInventoryAdapter to this fragment. onResume rebuilds the sorted inventory from the stored
 * current-store JSON and pushes it to the adapter, and updateStore does the same for fresh server
 * data. Favorite taps from the adapter go to StoreProvider.saveCustomerFavorite, whose JSON array
 * reply replaces the favorites. A local broadcast receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.welsanix.sky.grabsdk;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welsanix.sky.grabsdk.commonclasses.CursusSmoothScroller;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.InventoryUtils;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreInventoryFragment extends BaseSlidingTabFragment {

    public static String currentStoreCategory;
    public static String currentStoreNearestGate;

    public BroadcastReceiver eventReceiver;
    public LocalBroadcastManager localBroadcastManager;

    public StoreInventoryAdapter mStoreAdapter;
    @Override
    public
    BaseSlidingTabFragment newInstance(int pos, String localCurrentStoreCategory,
                                       String localCurrentStoreNearestGate, String storeWaypointID) {
        // Builds a fresh fragment instead of reusing this one; only the arguments handed to
        // setArgs carry over.
        StoreInventoryFragment fragment = new StoreInventoryFragment();
        fragment.setArgs(pos, localCurrentStoreCategory, localCurrentStoreNearestGate, storeWaypointID);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mStoreAdapter = new StoreInventoryAdapter(getActivity(), tabColorizer, getInventoryList());
        // The adapter reads the store JSON through this fragment while binding rows and sends row
        // and favorite taps back to it, so this link must be set before the first bind.
        mStoreAdapter.setSlidingTabFragment(this);
        mStoreRecyclerView.setAdapter(mStoreAdapter);
        mStoreRecyclerView.setLayoutManager(new CursusSmoothScroller(getActivity(), LinearLayoutManager.VERTICAL, false));

        return rootView;
    }

    /**
     * Maps a row position in the displayed list to that item's index in sortedInventory by
     * matching inventoryItemID without regard to case. For example, if the item at row 5 has the
     * ID found at sortedInventory index 2, the result is 2; if nothing matches or a JSON lookup
     * throws, 0 is returned.
     */
    @Override
    public int getItemAdjustedPosition(int position) {
        CursusInventoryItem inventoryItem = getInventoryList().get(position);
        int originalPosition = 0;
        try {
            for (int i = 0; i < sortedInventory.length(); i++) {
                if (inventoryItem.getInventoryItemId().equalsIgnoreCase(sortedInventory.getJSONObject(i).getString("inventoryItemID"))) {
                    originalPosition = i;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return originalPosition;
    }

    @Override
    public void onFavoriteClicked(final CursusInventoryItem cursusInventoryItem, final boolean favorite) {
        StoreProvider storeProvider = new StoreProvider();
        // favorite is the requested new state, since the adapter passes the item's negated flag,
        // and the request runs with no progress indicator.
        storeProvider.saveCustomerFavorite(getActivity(), Grab.getLoginManager().getUserEmail(getActivity()), waypointId, cursusInventoryItem.getInventoryItemId(), favorite, false, new Procedure<HttpGenericResponse<JSONArray>>() {
            @Override
            public void execute(HttpGenericResponse<JSONArray> favItemResp) {
                int snackBarText;
                // Removal and addition log different customer-action codes and pick different
                // messages; logging failures are ignored so the snackbar and favorites update
                // still run.
                if (!favorite) {
                    try {
                        new CursusLog().logCustomerAction(getActivity(), "53", "inventoryItemID:" + cursusInventoryItem.getInventoryItemId());
                    } catch (Exception e) {}
                    snackBarText = AppResources.string.removed_from_favorites;
                } else {
                    try {
                        new CursusLog().logCustomerAction(getActivity(), "54", "inventoryItemID:" + cursusInventoryItem.getInventoryItemId());
                    } catch (Exception e) {}
                    snackBarText = AppResources.string.added_to_favorites;
                }
                // getView() is null if the response arrives after the view is destroyed; the
                // favorites below are still updated.
                if (getView() != null) {
                    Snackbar.make(getView(), snackBarText, Snackbar.LENGTH_LONG).show();
                }
                try {
                    // The reply array becomes the new favorites and its raw string goes to the
                    // listener; a parse or listener failure is swallowed, leaving the previous
                    // favorites in place.
                    favorites = new JSONArray(favItemResp.ResponseString);
                    slidingTabFragmentClickListener.onSlidingTabFragmentFavoriteClicked(favItemResp.ResponseString);
                } catch (Exception e) {

                }
            }
        });
    }

    private void registerWebResponseListner() {

        IntentFilter filterWeb = new IntentFilter("com.welsanix.GET_STORE_INVENTORY_RESPONSE");
        eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String responseString = intent.getStringExtra("RESPONSE");
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONArray sponsoredItems = jsonObject.getJSONArray("inventoryItemMains");

                    int length = sponsoredItems != null ? sponsoredItems.length() : 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Each onResume registers a new receiver, paired with the unregister in onPause.
        localBroadcastManager.registerReceiver(eventReceiver, filterWeb);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (eventReceiver != null) {
            localBroadcastManager.unregisterReceiver(eventReceiver);
        }
    }

    @Override
    public void onResume() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        registerWebResponseListner();
        // Skipped until onCreateView has built the adapter. The sorted inventory is rebuilt for
        // this tab's position from the stored current store's inventoryTitles; if that JSON cannot
        // be parsed or lacks the array, the exception is printed and the adapter keeps its
        // previous list.
        if(mStoreAdapter != null) {
            SharedPreferences prefs = getActivity().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
            String currentStore = prefs.getString(SharedPreferencesKeys.currentStoreKey, "");
            JSONObject currentStoreJsonObj;
            try {
                currentStoreJsonObj = new JSONObject(currentStore);
                JSONArray itemTitles = currentStoreJsonObj.getJSONArray("inventoryTitles");

                sortedInventory = InventoryUtils.getSortedInventory(position, currentStoreJsonObj, itemTitles);
                mStoreAdapter.updateStoreInventory(getInventoryList());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        super.onResume();
    }

    @Override
    public void updateStore(JSONArray rawCursusInventoryItems) {
        super.updateStore(rawCursusInventoryItems);
        mStoreAdapter.updateStoreInventory(getInventoryList());
        mStoreRecyclerView.scrollToPosition(0);
    }
}
