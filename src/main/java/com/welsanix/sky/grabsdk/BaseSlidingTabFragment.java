/*
 * Keeps one tab's data as JSON. The inventory and the favorites arrive as JSON strings in the
 * arguments; setArgs stores and parses them at once, and onCreateView parses them again so a
 * recreated fragment gets them back. getInventoryList turns the inventory into item objects marked
 * from favorites. Item taps index into sortedInventory through the subclass's
 * getItemAdjustedPosition. The current store and the chosen item pass to the detail screen through
 * the common SharedPreferences file.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.component.CursusTabColorizer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of a store's menu: the inventory items of one title (or of all titles), with the
 * customer's favorites marked and listed first. Subclasses bind the list; tapping an item opens
 * its detail screen.
 */
public abstract class BaseSlidingTabFragment extends Fragment {

    /**
     * Argument keys. setArgs writes all four and readArguments reads them back.
     */
    public static final String ARG_POSITION = "position";
    public static final String ARG_INVENTORY = "inventory";
    public static final String ARG_WAYPOINT_ID = "waypointID";
    public static final String ARG_FAVORITES = "favorites";

    /** Told when a favorite changed in a tab, with the server's new favorites list. */
    public interface SlidingTabFragmentClickListener {
        void onSlidingTabFragmentFavoriteClicked(String response);
    }

    public int position;
    public String waypointId = "";
    /**
     * The raw items in list order, before favorites are moved up. onStoreItemClicked indexes into
     * it.
     */
    public JSONArray sortedInventory = new JSONArray();
    /**
     * Replaced by updateFragmentBundle and updateStore. getInventoryList reads it when marking
     * favorites.
     */
    public JSONArray favorites = new JSONArray();
    public CursusTabColorizer tabColorizer;
    public RecyclerView mStoreRecyclerView;
    public SlidingTabFragmentClickListener slidingTabFragmentClickListener;

    public abstract BaseSlidingTabFragment newInstance(int position, String inventoryJson, String waypointId, String favoritesJson);

    /** The index in sortedInventory of the item shown at the given list position. */
    public abstract int getItemAdjustedPosition(int position);

    public abstract void onFavoriteClicked(CursusInventoryItem item, boolean favorite);

    public void setArgs(int position, String inventoryJson, String waypointId, String favoritesJson) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_INVENTORY, inventoryJson);
        args.putString(ARG_WAYPOINT_ID, waypointId);
        args.putString(ARG_FAVORITES, favoritesJson);
        // Stored as arguments so a recreated fragment gets them back, and read at once so the
        // fields are usable before onCreateView.
        setArguments(args);
        readArguments(args);
    }

    private void readArguments(Bundle args) {
        position = args.getInt(ARG_POSITION);
        // A missing waypoint id becomes an empty string, never null.
        waypointId = args.getString(ARG_WAYPOINT_ID, "");
        sortedInventory = parseArray(args.getString(ARG_INVENTORY));
        favorites = parseArray(args.getString(ARG_FAVORITES));
    }

    /**
     * Null or malformed JSON becomes an empty array, so a bad argument shows an empty tab instead
     * of throwing.
     */
    private static JSONArray parseArray(String json) {
        try {
            return json == null ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void setSlidingTabFragmentClickListener(SlidingTabFragmentClickListener listener) {
        slidingTabFragmentClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read again on each view creation, which picks up favorites saved by
            // updateFragmentBundle.
            readArguments(getArguments());
        }
        View rootView = inflater.inflate(AppResources.layout.fragment_sliding_tab_inventory, container, false);
        mStoreRecyclerView = rootView.findViewById(AppResources.id.sliding_tab_inventory_recyclerview);
        return rootView;
    }

    /** The items of this tab, favorites first. */
    @SuppressWarnings("unchecked")
    public <T extends CursusInventoryItem> List<T> getInventoryList() {
        ArrayList<CursusInventoryItem> items = new ArrayList<>();
        for (int i = 0; i < sortedInventory.length(); i++) {
            CursusInventoryItem item = new CursusInventoryItem();
            try {
                // An element that is not an object, or that fails to parse, is skipped. The list
                // can then be shorter than sortedInventory, so list positions and sortedInventory
                // indexes can differ.
                item.parseFromJSONObject(sortedInventory.getJSONObject(i), favorites);
            } catch (JSONException e) {
                continue;
            }
            items.add(item);
        }
        sortFavorites(items);
        // The cast is unchecked, and the elements are plain CursusInventoryItem objects.
        return (List<T>) items;
    }

    /** Moves the favorite items to the top, keeping the order within both groups. */
    public void sortFavorites(List<CursusInventoryItem> items) {
        // Sorts in place. For example, A, B*, C, D*, with the starred items as favorites, becomes
        // B*, D*, A, C.
        ArrayList<CursusInventoryItem> favoriteItems = new ArrayList<>();
        ArrayList<CursusInventoryItem> otherItems = new ArrayList<>();
        for (CursusInventoryItem item : items) {
            (item.isFavorite() ? favoriteItems : otherItems).add(item);
        }
        items.clear();
        items.addAll(favoriteItems);
        items.addAll(otherItems);
    }

    /** The store being shown, as last loaded into the common store. */
    public JSONObject getStoreJsonObject() {
        try {
            SharedPreferences prefs = requireContext().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
            // When no store is saved, the empty default fails to parse and null is returned, so
            // callers must handle null.
            return new JSONObject(prefs.getString(SharedPreferencesKeys.currentStoreKey, ""));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Keeps a new favorites list in the arguments, so a recreated tab shows it too. */
    public void updateFragmentBundle(String favoritesJson) {
        // Updates the arguments and the in-memory list. updateStore changes only the in-memory
        // list.
        if (getArguments() != null) {
            getArguments().putString(ARG_FAVORITES, favoritesJson);
        }
        favorites = parseArray(favoritesJson);
    }

    /** Takes the customer's new favorites list (as the pager hands it on). */
    public void updateStore(JSONArray favoritesArray) {
        // Null becomes an empty array. The arguments are left alone, so a recreated tab goes back
        // to the favorites stored there.
        favorites = favoritesArray == null ? new JSONArray() : favoritesArray;
    }

    /**
     * Opens the detail screen of the item at the given list position. The cart must be this
     * store's: a missing or empty cart of another store is started afresh for this one, and a
     * filled cart of another store is emptied only when the customer agrees.
     */
    public void onStoreItemClicked(int listPosition) {
        final JSONObject item;
        try {
            // An index out of range or pointing at a non-object makes getJSONObject throw, and the
            // tap is then ignored.
            item = sortedInventory.getJSONObject(getItemAdjustedPosition(listPosition));
        } catch (JSONException e) {
            return;
        }
        JSONObject store = getStoreJsonObject();
        GrabCart cart = GrabCartHelper.getShoppingCart();
        // The stores are the same only when both storeID and storeWaypointID match the cart's. A
        // missing store or cart counts as different.
        boolean sameStore = cart != null && store != null
                && store.optString("storeID").equals(cart.getStoreID())
                && store.optString("storeWaypointID").equals(cart.getStoreWaypointID());
        // Cases: with no cart, or with another store's empty cart, a new cart is saved and the
        // item opens. With the same store, the item opens at once. With another store's cart that
        // has items, the customer is asked first.
        if (cart == null || (!sameStore && (cart.getOrderItems() == null || cart.getOrderItems().isEmpty()))) {
            GrabCartHelper.updateCart(new GrabCart(), requireActivity());
        } else if (!sameStore) {
            // The message names the cart's store and then this store. An unknown current store
            // shows an empty name.
            final YesNoPromptDialog dialog = new YesNoPromptDialog(requireContext(), Grab.getAlertTitle(),
                    String.format(getString(AppResources.string.cart_has_items), cart.getStoreName(), store == null ? "" : store.optString("storeName")),
                    "NO", "YES");
            // Only the right button, labelled YES, replaces the cart and opens the item. Nothing
            // here opens the item from the other button.
            dialog.setRightButtonOnClickListener(v -> {
                dialog.dismiss();
                GrabCartHelper.updateCart(new GrabCart(), requireActivity());
                openItem(item);
            });
            dialog.showDialog();
            // Returns without opening the item; only the YES handler opens it.
            return;
        }
        openItem(item);
    }

    private void openItem(JSONObject item) {
        SharedPreferences prefs = requireContext().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
        // The item reaches the detail screen through the common preferences, written with apply,
        // and not as an intent extra.
        prefs.edit().putString(SharedPreferencesKeys.currentItemKey, item.toString()).apply();
        Intent intent = new Intent(requireContext(), StoreShoppingActivity.class);
        // CLEAR_TOP closes the activities above an existing StoreShoppingActivity instead of
        // stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
