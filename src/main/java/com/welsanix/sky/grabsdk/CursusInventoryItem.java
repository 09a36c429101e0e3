/*
 * Turns one inventory JSON object into a flat item model with display-ready fields, and turns an
 * array of such objects into a list. parseFromJSONObject does all the reading: it formats the
 * price from the first sub-entry, copies names, title, order, tax rate and time window, merges
 * attribute types into a set, and marks the item as favorite when its id appears in an optional
 * array of highlighted entries. parseCursusItems creates one item per array element and calls
 * parseFromJSONObject with no highlighted entries. Getters and setters give plain access to the
 * public fields.
 */
package com.welsanix.sky.grabsdk;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CursusInventoryItem {
    /**
     * Not filled by parseFromJSONObject; only setInventoryItemCategory writes it.
     */
    public String inventoryItemCategory;
    /**
     * A display string, not a number: the formatted cost of the first sub-entry, with a trailing
     * "+" when there are several sub-entries.
     */
    public String inventoryItemCost;
    public String calorieDisplay;
    public String inventoryItemDescription;
    public String inventoryItemName;
    public String inventoryItemImage;
    public String inventoryItemId;
    public String inventoryItemTitleId;
    public String inventoryItemTitleDescription;
    /**
     * Becomes true only through a match in the highlighted array or through setFavorite; parsing
     * never resets it to false.
     */
    public boolean isFavorite;
    /**
     * Like the category, this is written only through its setter.
     */
    public String inventoryItemStoreWaypointId;

    public String inventoryItemOrder;
    public double inventoryItemTaxRate;

    public String startTimeLocal;
    public String endTimeLocal;

    /**
     * After parsing, this holds the same "inventoryItemID" value as inventoryItemId, but only
     * inventoryItemId has a getter.
     */
    public String inventoryItemID;

    /**
     * Starts empty and only grows during parsing, so duplicate attribute types from the JSON
     * collapse into one entry.
     */
    public HashSet<String> inventoryItemAttributeTypes = new HashSet<>();


    /**
     * A null array gives an empty list, and elements that are not JSON objects become null entries
     * because optJSONObject returns null for them.
     */
    private ArrayList<JSONObject> convertJsonArrayIntoStringArrayList(JSONArray jsonArray) {
        if (jsonArray == null)
            return new ArrayList<>();
        ArrayList<JSONObject> stringFavoritesList = new ArrayList<>(jsonArray.length());
        for (int i=0;i<jsonArray.length();i++)
        {
            stringFavoritesList.add(jsonArray.optJSONObject(i));
        }
        return stringFavoritesList;
    }

    /**
     * An element that fails to parse is logged and skipped, so the result can be shorter than the
     * input; a partly filled item is never added, because add follows only a successful parse.
     * Because the highlighted array is null, every returned item has isFavorite false.
     */
    public static List<CursusInventoryItem> parseCursusItems(JSONArray jsonObject){
        List<CursusInventoryItem> ret = new LinkedList<>();
        for (int i = 0; i<jsonObject.length(); ++i){
            try {
                CursusInventoryItem item = new CursusInventoryItem();
                item.parseFromJSONObject(jsonObject.getJSONObject(i), null);
                ret.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return ret;
    }

    /**
     * A missing or non-array "inventoryItemAttributes" gives an empty list. An element that is not
     * an object, or that lacks a string "inventoryItemAttributeType", throws, and that aborts the
     * whole item parse.
     */
    private List<String> parseInventoryItemTypes(JSONObject cursus) throws JSONException {
        JSONArray array = cursus.optJSONArray("inventoryItemAttributes");
        if (array == null){
            return new LinkedList<>();
        }

        List<String> ret = new LinkedList<>();
        for (int i = 0; i < array.length(); ++i){
            ret.add(array.getJSONObject(i).getString("inventoryItemAttributeType"));
        }
        return ret;
    }

    public String getCalorieDisplay() {
        return calorieDisplay;
    }

    public HashSet<String> getInventoryItemAttributeTypes() {
        return inventoryItemAttributeTypes;
    }

    public String getInventoryItemCategory() {
        return inventoryItemCategory;
    }

    public String getInventoryItemCost() {
        return inventoryItemCost;
    }

    public String getInventoryItemDescription() {
        return inventoryItemDescription;
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public String getInventoryItemImage() {
        return inventoryItemImage;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public String getInventoryItemStoreWaypointId() {
        return inventoryItemStoreWaypointId;
    }

    public String getInventoryItemTitleDescription() {
        return inventoryItemTitleDescription;
    }

    public String getInventoryItemTitleId() {
        return inventoryItemTitleId;
    }

    public boolean isFavorite(){
        return isFavorite;
    }

    /**
     * Required keys are read with getters that throw JSONException when the key is absent, and
     * fields are assigned in order, so a failure leaves the fields set before it in place.
     * "inventoryItemSubs" and "inventoryTitles" must each hold at least one element, and only
     * index 0 of each is read.
     */
    public void parseFromJSONObject(JSONObject obj, JSONArray highlightedSubsArray) throws JSONException {
        JSONArray subs = obj.getJSONArray("inventoryItemSubs");
        // With three subs, the cost reads as the formatted first cost followed by "+". A single
        // sub gives the formatted cost alone.
        if (subs.length()>1){
            setInventoryItemCost(CurrencyFormatter.format(subs.getJSONObject(0).getString("cost"), CursusData.retrieveCurrencySymbolForCurrentAirport()) + "+");
        } else {
            setInventoryItemCost(CurrencyFormatter.format(subs.getJSONObject(0).getString("cost"), CursusData.retrieveCurrencySymbolForCurrentAirport()));
        }
        setCalorieDisplay(subs.getJSONObject(0).getString("calorieDisplay"));
        setInventoryItemID(obj.getString("inventoryItemID"));
        setInventoryItemDescription(obj.getString("inventoryItemDescription"));
        setInventoryItemName(obj.getString("inventoryItemName"));
        setInventoryItemImage(obj.getString("inventoryItemImageName"));

        setInventoryItemId(obj.getString("inventoryItemID"));
        setInventoryItemTitleId(obj.getJSONArray("inventoryTitles").getJSONObject(0).getString("inventoryTitleID"));
        setInventoryItemTitleDescription(obj.getJSONArray("inventoryTitles").getJSONObject(0).getString("inventoryTitleDescription"));

        inventoryItemOrder = obj.getString("inventoryOrder");
        inventoryItemTaxRate = obj.getDouble("taxRate");

        startTimeLocal = obj.getString("startTimeLocal");
        endTimeLocal = obj.getString("endTimeLocal");

        // addAll merges into the existing set, so parsing the same instance twice keeps the
        // attribute types from both calls.
        inventoryItemAttributeTypes.addAll(parseInventoryItemTypes(obj));

        // Parse Favorites
        ArrayList<JSONObject> stringFavoritesList = convertJsonArrayIntoStringArrayList(highlightedSubsArray);
        // Only the first entry whose "inventoryItemID" equals this item's id counts, and the loop
        // stops there. Removing that entry changes only the local list built from the array.
        for (int j=0; j<stringFavoritesList.size(); j++) {
            if (getInventoryItemId().equals(stringFavoritesList.get(j).getString("inventoryItemID"))) {
                setFavorite(true);
                stringFavoritesList.remove(j);
                break;
            }
        }
    }


    public void setCalorieDisplay(String calorieDisplay) {
        this.calorieDisplay = calorieDisplay;
    }

    public void setFavorite(boolean favorite){
        isFavorite = favorite;
    }

    public void setInventoryItemAttributeTypes(HashSet<String> inventoryItemAttributeTypes) {
        this.inventoryItemAttributeTypes = inventoryItemAttributeTypes;
    }

    public void setInventoryItemCategory(String inventoryItemCategory) {
        this.inventoryItemCategory = inventoryItemCategory;
    }

    public void setInventoryItemCost(String inventoryItemCost) {
        this.inventoryItemCost = inventoryItemCost;
    }

    public void setInventoryItemDescription(String inventoryItemDescription) {
        this.inventoryItemDescription = inventoryItemDescription;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
    }

    public void setInventoryItemId(String inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }

    public void setInventoryItemImage(String inventoryItemImage) {
        this.inventoryItemImage = inventoryItemImage;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public void setInventoryItemStoreWaypointId(String inventoryItemStoreWaypointId) {
        this.inventoryItemStoreWaypointId = inventoryItemStoreWaypointId;
    }

    public void setInventoryItemTitleDescription(String inventoryItemTitleDescription) {
        this.inventoryItemTitleDescription = inventoryItemTitleDescription;
    }

    public void setInventoryItemTitleId(String inventoryItemTitleId) {
        this.inventoryItemTitleId = inventoryItemTitleId;
    }

}
