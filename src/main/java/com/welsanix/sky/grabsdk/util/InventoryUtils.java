/*
 * Selects the items of one menu tab from a store's JSON. getSortedInventory reorders the title
 * list the same way the pager does, takes the title at the tab position and filters
 * inventoryItemMains by it. SHOW ALL instead groups the items by their first title.
 */
package com.welsanix.sky.grabsdk.util;

import com.welsanix.sky.grabsdk.CursusInventoryItem;
import com.welsanix.sky.grabsdk.component.SlidingTabFragmentPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The items of one menu tab, in the tab order the store's pager uses.
 */
public class InventoryUtils {

    /**
     * Items of the title at tabPosition (titles ordered as in the pager); for "SHOW ALL" every
     * item, grouped by title in title order.
     */
    public static JSONArray getSortedInventory(int tabPosition, JSONObject store, JSONArray itemTitles) throws JSONException {
        JSONArray items = store.getJSONArray("inventoryItemMains");
        JSONArray titles = SlidingTabFragmentPagerAdapter.getReorderedTitlesJSONArray(itemTitles, CursusInventoryItem.parseCursusItems(items));
        // Null titles or a tab outside the range give an empty array, not an exception.
        if (titles == null || tabPosition < 0 || tabPosition >= titles.length()) {
            return new JSONArray();
        }
        String title = titles.getJSONObject(tabPosition).getString("inventoryTitleDescription");
        JSONArray result = new JSONArray();
        // For example, with titles [Drinks, SHOW ALL, Food], the Food items follow the Drinks
        // items. Each item is listed once, under its first title only. An item whose first title
        // is not among the titles is left out. SHOW ALL ignores case, but title matching is exact.
        if (title.equalsIgnoreCase("SHOW ALL")) {
            for (int t = 0; t < titles.length(); t++) {
                String groupTitle = titles.getJSONObject(t).getString("inventoryTitleDescription");
                for (int i = 0; i < items.length(); i++) {
                    if (firstTitle(items.getJSONObject(i)).equals(groupTitle)) {
                        result.put(items.getJSONObject(i));
                    }
                }
            }
            return result;
        }
        for (int i = 0; i < items.length(); i++) {
            // Any of an item's titles can match, with exact case. break keeps an item from being
            // added twice when it lists the same title twice.
            JSONArray itemTitlesOfItem = items.getJSONObject(i).getJSONArray("inventoryTitles");
            for (int t = 0; t < itemTitlesOfItem.length(); t++) {
                if (itemTitlesOfItem.getJSONObject(t).getString("inventoryTitleDescription").equals(title)) {
                    result.put(items.getJSONObject(i));
                    break;
                }
            }
        }
        return result;
    }

    private static String firstTitle(JSONObject item) throws JSONException {
        JSONArray titles = item.getJSONArray("inventoryTitles");
        // An item without titles gets "", which matches only an empty title.
        return titles.length() > 0 ? titles.getJSONObject(0).getString("inventoryTitleDescription") : "";
    }
}
