/*
 * Keeps the shopping cart as one Gson JSON string under a single SharedPreferences key, where the
 * empty string means there is no cart. clearShoppingCart writes that empty string, so
 * getShoppingCart returns null afterwards. storeShoppingCart is the one writer of a filled cart,
 * and refreshCartEmail and updateCart both finish through it. updateCart fills the cart from the
 * stored current airport and store JSON before saving it.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabCartHelper {

    /**
     * Reads the cart with the Context overload of the store lookup, while the other methods use
     * the no-argument overload. It rewrites only the email, and nothing happens when no cart is
     * stored.
     */
    public static void refreshCartEmail(Context context){

        SharedPreferences commonStore = SharedPreferencesKeys.getSharedPreferencesCommon(context);
        String cartString = commonStore.getString(SharedPreferencesKeys.shoppingCartKey, "");

        if (cartString != null && !cartString.isEmpty()){

            Gson gson = new Gson();
            GrabCart cart = gson.fromJson(cartString, GrabCart.class);
            // The email comes from the login manager, so after a sign-in change the saved cart
            // carries the current user's address.
            cart.setUserEmail(Grab.getLoginManager().getUserEmail(context));
            GrabCartHelper.storeShoppingCart(cart);

        }
    }

    public static void clearShoppingCart(){
        SharedPreferences commonStore = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor commonStoreEditor = commonStore.edit();

        // Writing "" instead of removing the key still makes getShoppingCart and refreshCartEmail
        // treat the cart as absent.
        commonStoreEditor.putString(SharedPreferencesKeys.shoppingCartKey, "");

        commonStoreEditor.apply();
    }

    /**
     * Returns a new object parsed on each call, or null when nothing is stored. Changes to it last
     * only after storeShoppingCart.
     */
    public static GrabCart getShoppingCart(){

        SharedPreferences commonStore = SharedPreferencesKeys.getSharedPreferencesCommon();
        String cartString = commonStore.getString(SharedPreferencesKeys.shoppingCartKey, "");
        GrabCart returnCart = null;

        if (cartString != null && !cartString.isEmpty()){
            Gson gson = new Gson();
            returnCart = gson.fromJson(cartString, GrabCart.class);
        }

        return returnCart;
    }

    public static void storeShoppingCart(GrabCart cart){

        Gson gson = new Gson();
        String cartString = gson.toJson(cart);

        // Only a non-empty serialization is written. apply() updates the in-memory store at once
        // and writes to disk later.
        if (cartString != null && !cartString.isEmpty()){
            SharedPreferences commonStore = SharedPreferencesKeys.getSharedPreferencesCommon();
            SharedPreferences.Editor commonStoreEditor = commonStore.edit();
            commonStoreEditor.putString(SharedPreferencesKeys.shoppingCartKey, cartString);
            commonStoreEditor.apply();
        }
    }

    /**
     * Every call replaces the order items with an empty list, so it starts the cart over for the
     * current store.
     */
    public static void updateCart(GrabCart cart, Activity ctx){

        SharedPreferences commonStore = ctx.getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);

        cart.setAirportIdentifier(commonStore.getString(SharedPreferencesKeys.currentAirportIdentifierKey, ""));

        try {
            // An empty or missing store entry makes this constructor throw. The catch then skips
            // every store field and the email, yet the cart is still saved below. A missing key
            // throws partway, and the fields set before it stay set.
            JSONObject currentStoreInfo = new JSONObject(commonStore.getString(SharedPreferencesKeys.currentStoreKey, ""));

            cart.setStoreWaypointID(currentStoreInfo.getString("storeWaypointID"));
            cart.setStoreName(currentStoreInfo.getString("storeName"));
            cart.setStoreNearGate(currentStoreInfo.getString("nearGate"));
            cart.setStorePrepTime(currentStoreInfo.getString("storePrepTime"));
            cart.setStoreID(currentStoreInfo.getString("storeID"));
            cart.setStoreWaypointDescription(currentStoreInfo.getString("storeWaypointDescription"));
            // Unlike the string fields, prepTimeMax must be an integer in the JSON, or this
            // throws.
            cart.setMealPreparationTime(currentStoreInfo.getInt("prepTimeMax"));
            cart.checkForDeliveryInformation(currentStoreInfo);
            cart.setOrderItems(new ArrayList<>());

            cart.setUserEmail(Grab.getLoginManager().getUserEmail(ctx));

            if (cart.getOrderItems() == null) {
                cart.setOrderItems(new ArrayList<>());
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }

        // Runs whether or not parsing succeeded.
        storeShoppingCart(cart);
    }
}
