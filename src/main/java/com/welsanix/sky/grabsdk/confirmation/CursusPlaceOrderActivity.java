/*
 * Submits the final order. onCreate reads the shared cart from GrabCartHelper and closes at once
 * when it is missing or empty; otherwise it shows the store and the total and wires the button to
 * placeOrder. placeOrder builds the request from the cart and the card token extra and sends it
 * through OrderProvider.saveOrderV2. The callback treats a failed call, an unreadable body or a
 * non-empty exception text as a refusal, and anything else as placed. A placed order clears the
 * cart before the listener, the history and the home navigation receive it.
 */
package com.welsanix.sky.grabsdk.confirmation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.GrabCart;
import com.welsanix.sky.grabsdk.GrabCartHelper;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.OrderHelper;
import com.welsanix.sky.grabsdk.OrderProvider;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.SharedPreferencesKeys;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.responses.SaveOrderV3Response;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import org.json.JSONObject;

/**
 * The last step for a signed-in customer or a free order: shows the store and the total and
 * places the order with the chosen saved card (extra btCardToken, "" for a free order). A placed
 * order leaves the cart empty, joins the local order history and returns to the home screen,
 * which shows its status; a refused one shows the server's reason or the SDK's message.
 */
public class CursusPlaceOrderActivity extends CursusActivityBase {

    public static final String EXTRA_CARD_TOKEN = "btCardToken";

    public GrabCart cart;
    public TextView errorView;
    public Button placeOrderButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity in its own onCreate, and then no
        // layout is set.
        if (isFinishing()) {
            return;
        }
        setContentView(AppResources.layout.activity_place_order);
        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Place Order"));
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(v -> finish());
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation), false);

        cart = GrabCartHelper.getShoppingCart();
        TextView storeView = findViewById(AppResources.id.place_order_store_name);
        TextView totalView = findViewById(AppResources.id.place_order_total);
        errorView = findViewById(AppResources.id.place_order_error);
        placeOrderButton = findViewById(AppResources.id.place_order_button);
        // Finishing here keeps cart non-null and non-empty for placeOrder, which uses it without a
        // check.
        if (cart == null || cart.getOrderItems() == null || cart.getOrderItems().isEmpty()) {
            finish();
            return;
        }
        storeView.setText(cart.getStoreName());
        totalView.setText(CurrencyFormatter.format(cart.getOrderCost().getOrderTotal(), CursusData.retrieveCurrencySymbolForCurrentAirport()));
        placeOrderButton.setOnClickListener(v -> placeOrder());
    }

    public void placeOrder() {
        // The button is disabled while the request runs, so a second tap sends no second order.
        // The callback enables it again on any answer.
        placeOrderButton.setEnabled(false);
        errorView.setVisibility(View.GONE);
        String cardToken = getIntent().getStringExtra(EXTRA_CARD_TOKEN);
        // A missing extra is sent as "", the same token as a free order.
        JSONObject order = cart.buildOrderRequest(false, cardToken == null ? "" : cardToken);
        new OrderProvider().saveOrderV2(this, order, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                placeOrderButton.setEnabled(true);
                SaveOrderV3Response saved = null;
                // Only a response without Error is parsed. A parse failure leaves saved null,
                // which is handled like a failed call.
                if (response.Error == null) {
                    try {
                        saved = new Gson().fromJson(response.ResponseString, SaveOrderV3Response.class);
                    } catch (Exception ignored) {
                    }
                }
                // An exception that is null, empty or the text "null" in any case counts as
                // success. For example, "Card declined" is shown as it is, while a failed call
                // shows the SDK message with the store name filled in.
                if (saved == null || !(StringHelpers.isNullOrEmpty(saved.exception) || saved.exception.equalsIgnoreCase("null"))) {
                    String message = saved != null ? saved.exception
                            : String.format(getString(AppResources.string.order_cannot_be_processed), cart.getStoreName());
                    errorView.setText(message);
                    errorView.setVisibility(View.VISIBLE);
                    return;
                }
                // From here on the order counts as placed, so the cart is emptied first.
                GrabCartHelper.clearShoppingCart();
                if (Grab.getOnGrabOrderListener() != null) {
                    Grab.getOnGrabOrderListener().onGrabOrderSuccessful(OrderHelper.getOrderDetails(response.ResponseObject));
                }
                // History receives the raw response object, the same one the listener's order
                // details are built from.
                OrderHelper.addOrderToLocalHistory(response.ResponseObject);
                Bundle extras = new Bundle();
                // With the host's post-checkout setting on, the home screen gets
                // FINISH_AFTER_LAUNCH in its extras.
                if (Grab.getPostCheckoutLeaveGrab()) {
                    extras.putBoolean("FINISH_AFTER_LAUNCH", true);
                }
                // The order ID is saved under openSnackbarForOrderID in the common preferences for
                // the home screen to pick up. No ID means nothing is saved.
                if (!StringHelpers.isNullOrEmpty(saved.orderID)) {
                    SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon(CursusPlaceOrderActivity.this).edit();
                    SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.openSnackbarForOrderID, saved.orderID);
                    editor.apply();
                }
                goToMainMenu(null, extras);
                // finish removes this screen, so back does not return to an order that is already
                // placed.
                finish();
            }
        });
    }
}
