/*
 * Extends the base activity with a toolbar cart and search menu: onCreateOptionsMenu picks a
 * filled or empty cart icon from the shopping cart state, and onResume invalidates the menu so
 * that icon is rebuilt each time the screen returns. Choosing the cart with items parses the
 * current store's inventory from shared preferences via getStoreInventory and hands it as Gson
 * JSON to CursusCart. It also compares order dates against a fixed 1900 default and opens the map
 * manager's activity for a point of interest.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CursusActivityCartIconBase extends CursusActivityBase {
    /**
     * Any exception from reading the cart counts as no items, as does a null cart or item list.
     */
    private boolean hasCartItem(){
        try {
            GrabCart shoppingCart = GrabCartHelper.getShoppingCart();
            if (shoppingCart != null && shoppingCart.getOrderItems() != null && shoppingCart.getOrderItems().size() > 0){
                return true;
            }
        }catch(Exception ex) {

        }
        return false;
    }

    /**
     * Builds one InventoryItemSub per entry of inventoryItemMains in the stored store JSON, taking
     * cost, calories and sub ids from element 0 of its inventoryItemSubs; a missing key or
     * malformed JSON throws JSONException, which is logged and ends the loop, returning whatever
     * was added.
     */
    public List<InventoryItemSub> getStoreInventory() {
        List<InventoryItemSub> inventoryItemSubs = new ArrayList<>();
        SharedPreferences sp = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
        try {
            JSONObject json = new JSONObject(sp.getString(SharedPreferencesKeys.currentStoreKey, ""));

            int count = json.getJSONArray("inventoryItemMains").length();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    InventoryItemSub sub = new InventoryItemSub();
                    JSONObject jsonSubItem = json.getJSONArray("inventoryItemMains").getJSONObject(i);
                    JSONObject jsonSubItemInnner = jsonSubItem.getJSONArray("inventoryItemSubs").getJSONObject(0);
                    sub.setInventoryOrder(jsonSubItem.getString("inventoryOrder"));
                    sub.setInventoryID(jsonSubItem.getString("inventoryItemID"));
                    sub.setCost(jsonSubItemInnner.getString("cost"));
                    // optInt keeps a missing calorieCount at 0; every other field here is read
                    // with a throwing getter.
                    sub.calorieCount = jsonSubItemInnner.optInt("calorieCount", 0);
                    sub.setName(jsonSubItem.getString("inventoryItemName"));
                    sub.setDescription(jsonSubItem.getString("inventoryItemDescription"));
                    sub.setInventoryUpsell(jsonSubItem.getBoolean("inventoryUpsaleItem"));
                    sub.setImageName(jsonSubItem.getString("inventoryItemImageName"));
                    // Added before tax rate and sub ids are set, so if one of those lookups
                    // throws, the returned list already holds this item without them.
                    inventoryItemSubs.add(sub);
                    sub.setTaxRate(jsonSubItem.getDouble("taxRate"));
                    sub.setInventorySubID(jsonSubItemInnner.getString("inventoryItemSubID"));
                    sub.setInventorySubName(jsonSubItemInnner.getString("inventoryItemSubName"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inventoryItemSubs;
    }

    public boolean isOrderDateBiggerThanDefaultDate(String orderDate) {
        boolean isDateBigger = false;
        // Day-first pattern with 12-hour hh and an English am/pm marker. For example, "2/3/2020 2:00:00
        // PM" parses as 2 March, 14:00. An unparsable date returns false.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aaa", Locale.US);
        try {
            Date defaultDate = formatter.parse("1/1/1900 12:00:00 AM");
            Date actualDate = formatter.parse(orderDate);
            // Strictly after, so the default date itself also yields false.
            if (actualDate.after(defaultDate)) {
                isDateBigger = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isDateBigger;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppResources.menu.menu_cursus_cart, menu);
        // With items, the icon stacks the empty cart and the fill layer, each tinted by its own
        // style color; otherwise only the empty cart is shown, tinted by the background color.
        if (hasCartItem()){
            MenuItem iCart = menu.findItem(AppResources.id.cart_settings);
            if (iCart != null){
                Resources resources = getResources();
                Drawable emptyCart = resources.getDrawable(AppResources.drawable.icon_toolbar_cart_empty);
                Drawable cartColor = resources.getDrawable(AppResources.drawable.icon_toolbar_cart_fill);
                if (Grab.getGrabStyles().getCartButtonBackgroundColor() != 0){
                    emptyCart.setColorFilter(Grab.getGrabStyles().getCartButtonBackgroundColor(), PorterDuff.Mode.SRC_IN);
                }
                if (Grab.getGrabStyles().getCartButtonDotColor() != 0){
                    cartColor.setColorFilter(Grab.getGrabStyles().getCartButtonDotColor(), PorterDuff.Mode.SRC_IN);
                }
                LayerDrawable cartBackground = new LayerDrawable(new Drawable[]{emptyCart, cartColor});
                iCart.setIcon(cartBackground);
            }
        }else{

            MenuItem iCart = menu.findItem(AppResources.id.cart_settings);
            if (iCart != null){
                iCart.setIcon(AppResources.drawable.icon_toolbar_cart_empty);
                if (Grab.getGrabStyles().getCartButtonBackgroundColor() != 0){
                    iCart.getIcon().setColorFilter(Grab.getGrabStyles().getCartButtonBackgroundColor(), PorterDuff.Mode.SRC_IN);
                }
            }
        }
        // Returning true makes the menu show.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Search falls through to super; any other item except the cart is consumed here by
        // returning true; the cart opens checkout only when it has items, then also reaches super.
        if (itemId != AppResources.id.search_settings) {
            if (itemId != AppResources.id.cart_settings) {
                return true;
            }
            if (hasCartItem()) {
                Intent checkoutActivity = new Intent(this, CursusCart.class);
                Gson gson = new Gson();
                // The inventory travels as a Gson JSON string under bundle_extra_store_inventory,
                // and CLEAR_TOP removes activities above an existing CursusCart.
                checkoutActivity.putExtra("bundle_extra_store_inventory", gson.toJson(getStoreInventory()));
                checkoutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(checkoutActivity);
            }
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to run again so the cart icon reflects changes made on other
        // screens.
        invalidateOptionsMenu();
    }

    public void showPoiOnMap(final String airportIdentifier, final String terminalName){
        SharedPreferences settings = SharedPreferencesKeys.getSharedPreferencesCommon();
        // The stored airport identifier is preferred; terminalName is only the fallback when none
        // is stored, and the result is lowercased for the map manager.
        String mapsIdentifier = settings.getString(SharedPreferencesKeys.currentAirportIdentifierKey, terminalName);
        if (Grab.getMapManager().mapsEnabled()){
            // Nothing happens when maps are disabled; the result returns to onActivityResult with
            // request code 6.
            startActivityForResult(Grab.getMapManager().getMapsActivity(mapsIdentifier.toLowerCase(), airportIdentifier, this),
                    6);
        }
    }
}
