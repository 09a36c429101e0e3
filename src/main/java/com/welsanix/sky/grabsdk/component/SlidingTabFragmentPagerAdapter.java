/*
 * Builds the tab pages of a store menu from one category JSON object. The constructor reads the
 * waypoint id, favorites and titles, sorts the titles by their order field, and uses each title's
 * description as the tab name. Each page fragment is created reflectively from
 * baseSlidingTabFragmentClass and receives the JSON of the items in its category; the "SHOW ALL"
 * page gets every item, grouped in tab order. instantiateItem records the fragment tag for each
 * position, so updateFragments can later find the live fragments and push new favorites to them.
 * baseSlidingTabFragmentClass and tabColorizer are not assigned here and must be set before
 * getItem runs.
 */
package com.welsanix.sky.grabsdk.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welsanix.sky.grabsdk.BaseSlidingTabFragment;
import com.welsanix.sky.grabsdk.CursusInventoryItem;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.util.CursusInventoryItemUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SlidingTabFragmentPagerAdapter<T extends BaseSlidingTabFragment> extends FragmentPagerAdapter {
    public final BaseSlidingTabFragment.SlidingTabFragmentClickListener listener;
	public JSONArray titlesJsonArray;
    public String waypointId;
    public String favorites;

    public CursusTabColorizer tabColorizer;

	public final String[] tabNames;
    public JSONObject categoryStore;
    /**
     * One fragment tag per page, "" until that page has been instantiated.
     */
    public String[] _arrFragmentIDs;
  	public Class<T> baseSlidingTabFragmentClass;

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // super returns either an existing fragment from the FragmentManager or a new one from
        // getItem, and the tag is recorded in both cases.
        Fragment f = (Fragment) super.instantiateItem(container,position);
        _arrFragmentIDs[position] = f.getTag();
        return f;
    }

    /**
     * The View overload records tags the same way, so either entry point keeps _arrFragmentIDs
     * current.
     */
    @Override
    public Object instantiateItem(View container, int position){
        Fragment f = (Fragment) super.instantiateItem(container, position);
        _arrFragmentIDs[position] = f.getTag();
        return f;
    }




	public SlidingTabFragmentPagerAdapter(FragmentManager fm, JSONObject categoryStore, BaseSlidingTabFragment.SlidingTabFragmentClickListener listener) {
        super(fm);
        this.listener = listener;
        this.categoryStore = categoryStore;
        try {
            waypointId = categoryStore.getString("storeWaypointID");
            favorites = categoryStore.getString("favorites");
            titlesJsonArray = categoryStore.getJSONArray("inventoryTitles");
			JSONArray inventoryItems = categoryStore.getJSONArray("inventoryItemMains");
            // A missing key leaves the following fields unset and the exception is only logged. If
            // titlesJsonArray stays null, or the reorder returns null for an empty array, it is
            // replaced below with an empty array.
            titlesJsonArray = getReorderedTitlesJSONArray(titlesJsonArray, CursusInventoryItem.parseCursusItems(inventoryItems));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (titlesJsonArray == null) {
            titlesJsonArray = new JSONArray();
        }
        // tabNames fixes the page count, so it must be built before getCount is used to size
        // _arrFragmentIDs.
        tabNames = jsonToTitleDescriptionStringArray();
        _arrFragmentIDs = new String [getCount()];
        for(int i = 0; i < getCount(); i++){
            _arrFragmentIDs[i] = "";
        }
    }
	
	/**
	 * inventoryItemMains is read again on every call; if the key is missing, the empty array
	 * yields a page with "[]". "SHOW ALL" is matched ignoring case.
	 */
	private String getCursusDictionary(String title) {
        JSONArray inventoryItems = new JSONArray();
        try {
            inventoryItems= categoryStore.getJSONArray("inventoryItemMains");
        } catch (JSONException e) {
            e.printStackTrace();
        }
		
		JSONArray itemsToUse;
		if (title.equalsIgnoreCase("SHOW ALL")) {
			itemsToUse = getItemsForShowAll(inventoryItems);
		}else{
			itemsToUse = getItemsByCategory(title, inventoryItems);
		} 
		
        return itemsToUse.toString();

	}

	/**
	 * An item is kept when any of its titles has a description exactly equal to title, and the
	 * break adds it only once. An item without inventoryTitles is skipped through the caught
	 * exception, and the source order is kept.
	 */
	private JSONArray getItemsByCategory(String title, JSONArray inventoryItems){
        JSONArray newInvItems = new JSONArray();

        for (int i = 0; i < inventoryItems.length(); i++) {
            try {
                JSONObject store = inventoryItems.getJSONObject(i);
                for (int t = 0; t < store.getJSONArray("inventoryTitles").length(); t++) {
                    if (store.getJSONArray("inventoryTitles").getJSONObject(t).getString("inventoryTitleDescription").equals(title)) {
                        newInvItems.put(store);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return newInvItems;
    }
	
    private JSONArray getItemsForShowAll(JSONArray inventoryItems){
        // Inventory item classified and organized into a hash map of arraylist
        // Iterates through inventoryTitles and maps a key of inventoryTitleDescription with an arraylist
        LinkedHashMap<String, ArrayList<JSONObject>> tempMap = new LinkedHashMap<>();
        // Because LinkedHashMap keeps insertion order, the keys follow the sorted tab order.
        for (int t = 0; t < titlesJsonArray.length(); t++) {
            try {
                tempMap.put(titlesJsonArray.getJSONObject(t).getString("inventoryTitleDescription"), new ArrayList<JSONObject>());
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Loops through inventory items and adds the properly categorized items into the corresponding arraylist key
        // Stores a hash map where the values are arraylist depending on what category they belong to
        for (int i = 0; i < inventoryItems.length(); i++) {
            try {
                JSONObject item = inventoryItems.getJSONObject(i);
                // checks item's inventory title and if it matches key in hash map, includes it into the hash map values (Arraylist)
                for (int t = 0; t < item.getJSONArray("inventoryTitles").length(); t++) {
                    String itemInvDescription = item.getJSONArray("inventoryTitles").getJSONObject(t).getString("inventoryTitleDescription");
                    // An item is filed only under its first title that names a tab, so the SHOW
                    // ALL page lists it once.
                    if (!StringHelpers.isNullOrEmpty(itemInvDescription) && tempMap.get(itemInvDescription) != null) {
                        tempMap.get(itemInvDescription).add(item);
                        break;
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Then retrieves the inventory items back from the tempMap
        // Adds the items to JSON Array in order of categories order and the items in the categories are ordered by list position
        // This will be used for the show all menu page
        JSONArray joinedNewInvItems = new JSONArray();
        for (int i = 0; i < titlesJsonArray.length(); i++) {
            ArrayList<JSONObject> itemsForTitle = tempMap.get(titlesJsonArray.optJSONObject(i).optString("inventoryTitleDescription"));
            for (JSONObject item : itemsForTitle) {
                joinedNewInvItems.put(item);
            }
        }
        return joinedNewInvItems;
    }
	
    /**
     * An out-of-range position returns "" just like an uninstantiated page, so updateFragments
     * skips both.
     */
    public String getFragmentTag(int viewId){
        if(viewId >= 0 && _arrFragmentIDs.length > viewId) {
            return _arrFragmentIDs[viewId];
        }
        else{
            return "";
        }
    }
	
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        try {
            // The fragment class needs a public no-argument constructor. Any reflective failure,
            // including an unset class, is printed and getItem returns null.
            Constructor c = baseSlidingTabFragmentClass.getConstructor();
            T newInstance = (T)c.newInstance();

            // The page receives its position, its items as a JSON string, the waypoint id and the
            // favorites string.
            newInstance.setArgs(position, getCursusDictionary(tabNames[position]), waypointId, favorites);
            newInstance.setSlidingTabFragmentClickListener(listener);
            newInstance.tabColorizer = tabColorizer;

            return newInstance;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null or empty array, which the constructor swaps for an empty one.
     */
    public static JSONArray getReorderedTitlesJSONArray(JSONArray titlesJSONArray, List<CursusInventoryItem> inventoryItems) {
        try {
            if (titlesJSONArray != null && titlesJSONArray.length() > 0) {
                ArrayList<JSONObject> list = new ArrayList<>(titlesJSONArray.length());

                for (int i = 0; i < titlesJSONArray.length(); i++) {
                    list.add(titlesJSONArray.getJSONObject(i));
                }

                class StoreCategoryComparator implements Comparator<JSONObject> {
                    @Override
                    public int compare(JSONObject lhs, JSONObject rhs) {
                        try {
                            // A missing order key makes compare return 0, and since
                            // Collections.sort is stable those titles keep their relative order.
                            String e1 = lhs.getString("inventoryTitleOrder");
                            String e2 = rhs.getString("inventoryTitleOrder");

                            // try to parse int and compare
                            if (!StringHelpers.isNullOrEmpty(e1) && !StringHelpers.isNullOrEmpty(e2)) {
                                try {
                                    Integer v1 = Integer.parseInt(e1);
                                    Integer v2 = Integer.parseInt(e2);
                                    return v1.compareTo(v2);
                                } catch (NumberFormatException nfe) {
                                    // if parsing of int fails, compare strings below
                                }
                            }
                            return e1.compareTo(e2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return 0;
                        }
                    }

                    /**
                     * "0" counts every item. Any other id counts the items with that title id that
                     * inCursusInventoryItemUtil.inAvailableTimeWindow accepts, with null as its
                     * second argument.
                     */
                    private int availableItemCount(String titleId) {
                        if (titleId.equalsIgnoreCase("0")) {
                            return inventoryItems.size();
                        }

                        int count = 0;

                        for (CursusInventoryItem item : inventoryItems) {
                            if (titleId.equalsIgnoreCase(item.getInventoryItemTitleId())) {
                                if (CursusInventoryItemUtil.inAvailableTimeWindow(item, null)) {
                                    count += 1;
                                }
                            }
                        }

                        return count;
                    }
                }

                Collections.sort(list, new StoreCategoryComparator());

                JSONArray orderedTitlesJSONArray = new JSONArray();
                for (JSONObject element : list) {
                    orderedTitlesJSONArray.put(element);
                }
                return orderedTitlesJSONArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A JSONException at index i leaves that entry and every later one null, while the array keeps
     * its full length.
     */
    private String[] jsonToTitleDescriptionStringArray(){
        String [] returnThis;
        returnThis = new String[titlesJsonArray.length()];
        try {
            for (int i = 0; i< titlesJsonArray.length(); i++){
                returnThis[i] = titlesJsonArray.getJSONObject(i).getString("inventoryTitleDescription");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnThis;
    }

    @Override
    public int getCount() {
        // Show total pages.
        return tabNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames[position];
    }

	/**
	 * Updates the already created tab fragments, found by their tags, with the current favorites.
	 * @param fragmentManager manager used to look up the fragments
	 */
    public void updateFragments(FragmentManager fragmentManager) {
        // If favorites does not parse as a JSON array, an empty array is passed to updateStore.
        // updateFragmentBundle still receives the raw string.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(favorites);
        }catch (Exception ex){
            //We don't care about a favorites failure.
        }
        int count = getCount();
        for(int i = 0; i < count; i++){
            BaseSlidingTabFragment slidingTabFragment;
            String nextFragmentTag = getFragmentTag(i);

            // Pages never instantiated have tag "" and are skipped, and so is a tag whose fragment
            // the manager no longer holds.
            if(nextFragmentTag.equalsIgnoreCase("")){
                slidingTabFragment = null;
            }
            else{
                slidingTabFragment = (BaseSlidingTabFragment) fragmentManager.findFragmentByTag(nextFragmentTag);
            }
            if (slidingTabFragment != null) {
                slidingTabFragment.updateFragmentBundle(favorites);
                slidingTabFragment.updateStore(jsonArray);
            }
        }
    }


}
