/*
 * Activity that shows one upsell item, received as JSON in its launch bundle, and lets the user
 * add it to the cart or decline it. onCreate wires both buttons to one shared click listener and
 * fills the name, description, cost and image views from the parsed item. Adding builds an order
 * item, appends it to the stored cart or to a new cart built from saved store preferences, and
 * sends the cart to the order provider before storing it. On success the activity returns
 * RESULT_OK with the whole cart serialized under "upsell"; declining returns RESULT_CANCELED, and
 * both choices are logged as customer actions first.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.ImageLoader;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CursusCartUpsell extends CursusActivityBase {

    /**
     * Assigned to this activity in onCreate.
     */
    public static Context _context;

    public StyledTextView btnYes, btnNo, upsellName, upsellCost, upsellDescription;
    public ImageView upsellImage;

    /**
     * Parsed in onCreate from the bundle extra and read by the click handlers and addToCart.
     */
    public InventoryItemSub _Item;

    /**
     * Builds a quantity-one order item with empty option and choice arrays; the activity finishes
     * only from the provider callback, not here.
     */
    private void addToCart() {

        GrabOrderItem orderItem = new GrabOrderItem();
        orderItem.setInventoryOptions(new GrabInventoryOption[0]);
        orderItem.setInventoryChoices(new GrabInventoryChoice[0]);
        orderItem.setInventorySubID(_Item.getInventorySubID());
        orderItem.setSingleSubItem(true);
        orderItem.setInventorySubName(_Item.getInventorySubName());
        orderItem.setInventoryUpsellItem(_Item.getInventoryUpsell());
        // These three setters share one try whose exceptions are ignored, so a failure leaves the
        // later fields unset while the item is still added.
        try {
            orderItem.setInventoryOrder(_Item.getInventoryOrder());
            orderItem.setInventoryItemID(_Item.getInventoryID());
            orderItem.setInventoryItemName(_Item.getName());
        } catch (Exception e) {
        }
        // Cost is held as a string: "4.99" becomes 4.99, while a value that fails to parse, such
        // as "free", falls back to a base price of 0.0.
        try {
            orderItem.setBasePrice(Double.valueOf(_Item.getCost()));
        } catch (NumberFormatException e) {
            orderItem.setBasePrice(0.0);
            e.printStackTrace();
        }
        orderItem.setQuantity(1);

        GrabCart grabCart = GrabCartHelper.getShoppingCart();

        // With no stored cart, a new one is tied to the current airport and store read from shared
        // preferences.
        if (grabCart == null) {

            grabCart = new GrabCart();

            SharedPreferences settings = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, MODE_PRIVATE);

            grabCart.setAirportIdentifier(settings.getString(SharedPreferencesKeys.currentAirportIdentifierKey, ""));

            // If the saved store JSON is empty or lacks a key, the JSONException is swallowed;
            // setters before the failing key keep their values and the email and delivery
            // information stay unset.
            try {
                JSONObject jo = new JSONObject(settings.getString(SharedPreferencesKeys.currentStoreKey, ""));

                grabCart.setStoreWaypointID(jo.getString("storeWaypointID"));
                grabCart.setStoreName(jo.getString("storeName"));
                grabCart.setStoreNearGate(jo.getString("nearGate"));
                grabCart.setStorePrepTime(jo.getString("storePrepTime"));
                grabCart.setStoreID(jo.getString("storeID"));
                grabCart.setStoreWaypointDescription(jo.getString("storeWaypointDescription"));

                grabCart.setUserEmail(Grab.getLoginManager().getUserEmail(this));

                grabCart.checkForDeliveryInformation(jo);

            } catch (JSONException e) {

            }

            // this list becomes the new cart's order items
            List<GrabOrderItem> iList = new ArrayList<>();

            // The new cart gets the upsell item as its only order item.
            iList.add(orderItem);
            grabCart.setOrderItems(iList);
        } else {

            // An existing cart gets the new item appended to its current list, which is then set
            // back on the cart.
            List<GrabOrderItem> currentItems = grabCart.getOrderItems();

            currentItems.add(orderItem);

            grabCart.setOrderItems(currentItems);
        }

        // Final copies so the anonymous callback can reach the cart and item.
        final GrabCart finalGrabCart = grabCart;
        final GrabOrderItem finalOrderItem = orderItem;

        ((OrderProvider) new OrderProvider()).getShoppingCartTaxFree(this, grabCart, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> result) {

                // The cart is stored and the result returned only when the response has no error;
                // otherwise an alert is shown and the activity stays open.
                if (result.Error == null) {

                    GrabCartHelper.storeShoppingCart(finalGrabCart);

                    finalOrderItem.logItemAddToAnswers(true, finalGrabCart.getStoreName());

                    // The caller receives the entire cart as JSON, not only the added item.
                    String orderItemString = new Gson().toJson(finalGrabCart);

                    Intent returnIntent = new Intent();

                    returnIntent.putExtra("upsell", orderItemString);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();

                } else {
                    alertMessage(getResources().getString(AppResources.string.upsell_failed_to_add));
                }

            }
        });

    }

    /**
     * True when the view holds a drawable and, for a BitmapDrawable, only when its bitmap is
     * non-null.
     */
    private boolean hasImage(@NonNull ImageView view) {

        boolean hasImage = (view.getDrawable() != null);

        if (hasImage && (view.getDrawable() instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
        }

        return hasImage;
    }

    /**
     * One listener serves both buttons and dispatches on the clicked view's id.
     */
    public View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == AppResources.id.cart_upsell_button_nothanks) {

                // A logging failure is swallowed so the decline still sets its result and
                // finishes.
                try {
                    CursusLog logInst = new CursusLog();

                    // customer action code for declining the upsell item
                    logInst.logCustomerAction(CursusCartUpsell.this, "10", "inventoryItemID:" + _Item.getInventoryID());
                } catch (Exception e) {

                }

                setResult(Activity.RESULT_CANCELED);
                finish();

            } else if (id == AppResources.id.cart_upsell_button_add) {

                try {
                    CursusLog logInst = new CursusLog();

                    // customer action code for adding the upsell item
                    logInst.logCustomerAction(CursusCartUpsell.this, "9", "inventoryItemID:" + _Item.getInventoryID());
                } catch (Exception e) {

                }

                // Logging runs before the add; the result and finish happen later in the provider
                // callback.
                addToCart();

            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setBypassOrientationSet(true);

        super.onCreate(savedInstanceState);

        // If the base setup already finished the activity, layout and view wiring are skipped.
        if (this.isFinishing()) {
            return;
        }

        BaseBundle bundle = this.initializeBundle(savedInstanceState);

        _context = this;

        setContentView(AppResources.layout.activity_cart_upsell);

        // Without a bundle the layout is shown but neither button gets a listener.
        if (bundle != null) {

            btnYes = (StyledTextView) findViewById(AppResources.id.cart_upsell_button_add);
            btnYes.setOnClickListener(onClick);

            btnNo = (StyledTextView) findViewById(AppResources.id.cart_upsell_button_nothanks);
            btnNo.setOnClickListener(onClick);

            // A highlighted color of 0 is treated as no custom color, so the layout's colors stay.
            if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
                btnYes.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                btnNo.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            }

            String jsonString = bundle.getString("bundle_extra_upsell_item", "");

            Gson inst = new Gson();

            // A missing extra defaults to an empty string, which Gson parses to null, so the item
            // views below are left unfilled.
            _Item = inst.fromJson(jsonString, InventoryItemSub.class);

            if (_Item != null) {

                upsellImage = (ImageView) findViewById(AppResources.id.cart_upsell_image);
                upsellName = (StyledTextView) findViewById(AppResources.id.cart_upsell_item_name);
                upsellDescription = (StyledTextView) findViewById(AppResources.id.cart_upsell_item_description);
                upsellCost = (StyledTextView) findViewById(AppResources.id.cart_upsell_item_price);

                try {
                    // The loader delivers the image through the listener; if no bitmap is set
                    // synchronously, for example when it is not cached, the placeholder background
                    // is shown until the listener replaces it.
                    Grab.getInstance().getImageLoader().get(CursusData.getMenuImagePath(_Item.getImageName()), ImageLoader.getImageListener(upsellImage, 0, 0));

                    if (!hasImage(upsellImage)) {
                        upsellImage.setImageResource(AppResources.drawable.upsell_bg);
                    }

                } catch (Exception e) {

                    // Any exception while building the path or requesting the image falls back to
                    // the placeholder.
                    upsellImage.setImageResource(AppResources.drawable.upsell_bg);
                }

                upsellName.setText(_Item.getName());
                upsellDescription.setText(_Item.getDescription());
                // The cost string is shown exactly as received, without currency formatting.
                upsellCost.setText(_Item.getCost());

            }
        }

    }

}
