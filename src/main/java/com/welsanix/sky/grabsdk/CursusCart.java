/*
 * Shows the shopping cart as a list, lets the user swipe item rows away, and sends the cart to
 * checkout, first offering one upsell item if the store has one. The cart is read from
 * GrabCartHelper storage in onCreate and again on every onResume. Each edit, whether an adapter
 * recalculation or a swipe removal, is repriced through OrderProvider.getShoppingCartTaxFree
 * before it is stored and redrawn. When the server reports cart exceptions, the flagged items are
 * pruned and unavailableAlert takes over, reloading store inventory and then either restarting or
 * closing this screen. The dialogs and network callbacks all read the shared _GrabCart, adapter
 * and swipePosition fields.
 */
package com.welsanix.sky.grabsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.responses.GetShoppingCartTaxFreeResponse;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CursusCart extends CursusActivityBase {
    /**
     * Set to this activity in onCreate and passed to handleCheckout; because it is static, it
     * holds the most recently created cart screen.
     */
    public static Context _context;
    public GrabCart _GrabCart;
    public StyledTextView _AddMore;
    public RecyclerView _CartItemsLV;
    /**
     * Created once in onCreate and afterwards only updated in place, since the RecyclerView keeps
     * the instance it was given.
     */
    public CursusCartItemListAdapter _cartItemListAdapter = null;

    /**
     * Click handler shared by the place-order button and the adapter, which receives it in its
     * constructor; it branches on the clicked view's id.
     */
    public View.OnClickListener _ButtonHandler;
    /**
     * Intent extra key; a non-empty value under it is shown as an alert when the screen is
     * created.
     */
    public static String EXTRA_BUY_AGAIN_MSG = "buyAgainMsg";
    /**
     * Store inventory decoded from the launching intent; it stays null when no extras arrive, and
     * the place-order handler then skips the upsell offer.
     */
    public List<InventoryItemSub> _StoreItems;
    public Button _PlaceOrder;
    public Button _PickUpLater;
    public RecyclerView.ViewHolder _CartViewHolder;
    /**
     * Set once the upsell screen is launched, so place order offers it at most once per created
     * screen; onCreate resets it.
     */
    public Boolean offered = false;
    /**
     * Order-item index, not adapter row, of the last swiped row; the YES button of the removal
     * dialog reads it later.
     */
    public int swipePosition = 0;

    /**
     * Called by the adapter with its edited cart. The cart is adopted as _GrabCart and repriced on
     * the server before it is stored, so the stored copy reflects the server's answer whenever
     * that answer parses.
     */
    public CursusCartItemListAdapter.RecalculateCartCostListener recalculateCartCostListener =
            new CursusCartItemListAdapter.RecalculateCartCostListener() {
                @Override
                public void recalculateCartCost(final GrabCart cart) {
                    _GrabCart = cart;

                    final OrderProvider cartTaxFreeProvider = new OrderProvider();

                    cartTaxFreeProvider.getShoppingCartTaxFree(
                            CursusCart.this,
                            _GrabCart,
                            false,
                            new Procedure<HttpGenericResponse<JSONObject>>() {
                                @Override
                                public void execute(HttpGenericResponse<JSONObject> result) {
                                    // A response that cannot be parsed, or that lacks
                                    // cartExceptions, throws here and falls through to the plain
                                    // store-and-refresh step below.
                                    try {
                                        GetShoppingCartTaxFreeResponse getShoppingCartTaxFreeResponse = new Gson().fromJson(result.ResponseString, GetShoppingCartTaxFreeResponse.class);
                                        if (!getShoppingCartTaxFreeResponse.cartExceptions.isEmpty()) {
                                            // removeExceptions drops the flagged items and returns
                                            // the text to show; if that empties the cart, the
                                            // alert is told to close the screen on Continue
                                            // instead of restarting it.
                                            String message = _GrabCart.removeExceptions(getShoppingCartTaxFreeResponse.cartExceptions);
                                            boolean removedAllItems = _GrabCart.getOrderItems().isEmpty();
                                            unavailableAlert(message, removedAllItems);
                                            // The emptied cart is still stored and redrawn, and
                                            // the return skips the finish below so the alert stays
                                            // up until the user presses Continue.
                                            if (removedAllItems) {
                                                GrabCartHelper.storeShoppingCart(_GrabCart);
                                                _cartItemListAdapter.updateItemsFromCart(_GrabCart);
                                                _cartItemListAdapter.notifyDataSetChanged();
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                    GrabCartHelper.storeShoppingCart(_GrabCart);
                                    // Remaining items are redrawn; an empty cart with no
                                    // exceptions closes the screen at once.
                                    if (_GrabCart.getOrderItems().size() > 0) {
                                        _cartItemListAdapter.updateItemsFromCart(_GrabCart);
                                        _cartItemListAdapter.notifyDataSetChanged();
                                    } else {
                                        finish();
                                    }
                                }
                            }
                    );
                }
            };

    /**
     * Get the cart's upsell item from the store items, unless it is already in the cart
     */
    private InventoryItemSub getUpsellItem() {
        InventoryItemSub upsellItem = null;
        String upsellItemId = null;
        if (_GrabCart != null)
            upsellItemId = _GrabCart.getUpsaleInventoryItemID();
        // Matching is case-insensitive, and the result is null when there is no cart or no upsell
        // id; _StoreItems must be non-null once an id exists, which the place-order handler checks
        // first.
        if (!StringHelpers.isNullOrEmpty(upsellItemId)) {
            for (InventoryItemSub item : _StoreItems) {
                if (item.getInventoryID().equalsIgnoreCase(upsellItemId)) {
                    upsellItem = item;
                    break;
                }
            }
        }
        // An item already in the cart is never offered: store item "abc" with an order item "ABC"
        // yields null.
        if (upsellItem != null && _GrabCart != null) {
            for (GrabOrderItem orderItem : _GrabCart.getOrderItems()) {
                if (orderItem.getInventoryItemID().equalsIgnoreCase(upsellItem.getInventoryID())) {
                    upsellItem = null;
                    break;
                }
            }
        }
        return upsellItem;
    }

    /**
     * Logs one customer action for each order item whose id matches the featured id cached in
     * common preferences, so two order lines for that item log twice; an empty cached id logs
     * nothing, and any failure is ignored.
     */
    private void logFeaturedItemInCart() {
        try {
            String featuredItemID;
            CursusLog log = new CursusLog();
            SharedPreferences spCommon = SharedPreferencesKeys.getSharedPreferencesCommon();
            featuredItemID = spCommon.getString(SharedPreferencesKeys.grabCacheFeaturedItem, "");
            List<GrabOrderItem> orderItems = _GrabCart.getOrderItems();
            if (!StringHelpers.isNullOrEmpty(featuredItemID)) {
                for (int x = 0; x < orderItems.size(); x++) {
                    if (orderItems.get(x).getInventoryItemID().equalsIgnoreCase(featuredItemID)) {
                        log.logCustomerAction(CursusCart.this, "11", "inventoryItemID:" + orderItems.get(x).getInventoryItemID());
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Confirmation dialog for the swiped item, built on Grab's current activity. YES removes the
     * item at swipePosition and reprices; NO cancels, and the cancel listener redraws the list.
     */
    @Override
    public void alertMessage(String alertText) {
        AlertDialog alertDialog;
        View alertLayout = LayoutInflater.from(Grab.getInstance().getCurrentActivity()).inflate(
                AppResources.layout.post_webservice_alert_prompt, null);
        StyledTextView okBtn = alertLayout.findViewById(AppResources.id.okayConfirmation);
        StyledTextView cancelBtn = alertLayout.findViewById(AppResources.id.cancelConfirmation);
        TextView title = alertLayout.findViewById(AppResources.id.alertHeader);
        TextView desc = alertLayout.findViewById(AppResources.id.alertText);
        cancelBtn.setVisibility(View.VISIBLE);
        okBtn.setText("YES");
        cancelBtn.setText("NO");
        title.setText(Grab.getAlertTitle());
        desc.setText(alertText);
        // A color of 0 means no custom style, so the default text colors stay.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            okBtn.setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            cancelBtn.setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(Grab.getInstance().getCurrentActivity());
        alert.setView(alertLayout);
        alert.setCancelable(true);
        alertDialog = alert.create();
        // The log runs before the removal, so the logged id is the item being removed; the dialog
        // stays open until the repricing callback dismisses it.
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    CursusLog log = new CursusLog();
                    log.logCustomerAction(CursusCart.this, "39", "inventoryItemId:" + _GrabCart.getOrderItems().get(swipePosition).getInventoryItemID());
                } catch (Exception ex) {
                }
                // Removes by list index, so swipePosition must be the order-item index computed in
                // onSwiped.
                _GrabCart.getOrderItems().remove(swipePosition);
                updateCartOrderCost(alertDialog);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    // Cancelling refreshes the shown adapter from the unchanged cart. This redraws the row the
    // swipe pushed off screen.
    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            _cartItemListAdapter.updateItemsFromCart(_GrabCart);
            _cartItemListAdapter.notifyDataSetChanged();
            }
        });
    alertDialog.show();
    }

    /**
     * Reprices the cart after a swipe removal and closes the confirmation dialog once the server
     * answers, handling cart exceptions the same way the adapter listener does.
     */
    private void updateCartOrderCost(final AlertDialog alertDialog) {
        OrderProvider orderProvider = new OrderProvider();
        orderProvider.getShoppingCartTaxFree(this, _GrabCart, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> result) {
                try {
                    // Parse failures fall through to storing the cart with the swiped item already
                    // removed.
                    GetShoppingCartTaxFreeResponse getShoppingCartTaxFreeResponse = new Gson().fromJson(result.ResponseString, GetShoppingCartTaxFreeResponse.class);
                    if (!getShoppingCartTaxFreeResponse.cartExceptions.isEmpty()) {
                        String message = _GrabCart.removeExceptions(getShoppingCartTaxFreeResponse.cartExceptions);
                        boolean removedAllItems = _GrabCart.getOrderItems().isEmpty();
                        unavailableAlert(message, removedAllItems);
                        if (removedAllItems) {
                            GrabCartHelper.storeShoppingCart(_GrabCart);
                            _cartItemListAdapter.updateItemsFromCart(_GrabCart);
                            _cartItemListAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                GrabCartHelper.storeShoppingCart(_GrabCart);
                if (_GrabCart.getOrderItems().size() > 0) {
                    // The shown adapter is updated in place, so later onResume calls still reach
                    // the adapter on screen.
                    _cartItemListAdapter.updateItemsFromCart(_GrabCart);
                    _cartItemListAdapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                } else {
                    // The removed item was the last one, so the screen closes and the dialog is
                    // dismissed with it.
                    finish();
                    alertDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the activity is already finishing after super.onCreate, no views or cart are set up.
        if (this.isFinishing()) {
            return;
        }
        offered = false;
        Bundle extras = initializeBundle(savedInstanceState);
        _context = this;
        setContentView(AppResources.layout.activity_cart);

        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Your Cart"));
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));
        if (extras != null) {
            // The inventory arrives as a JSON array; the TypeToken keeps the element type, so Gson
            // builds InventoryItemSub objects rather than maps.
            String jsonStoreInventory =
                    extras.getString("bundle_extra_store_inventory", "");
            Type listType = new TypeToken<ArrayList<InventoryItemSub>>(){}.getType();
            _StoreItems = new Gson().fromJson(jsonStoreInventory, listType);

            String buyAgain = extras.getString(EXTRA_BUY_AGAIN_MSG, "");

            // The message is shown as soon as the screen is created, using the two-argument
            // alertMessage rather than the swipe-confirmation override.
            if (!StringHelpers.isNullOrEmpty(buyAgain))
                alertMessage(buyAgain, false);
        }

        // Read from storage before the adapter below is built from it.
        _GrabCart = GrabCartHelper.getShoppingCart();

        _CartItemsLV = (RecyclerView)findViewById(AppResources.id.cart_list);

        _ButtonHandler = new View.OnClickListener() {
            public void onClick(View view) {
                int id = view.getId();
                // Place order: if store items are known and no upsell has been offered yet, an
                // upsell item not already in the cart diverts to CursusCartUpsell, and checkout
                // then continues from onActivityResult. Otherwise the featured-item log runs and
                // checkout starts directly.
                if (id == AppResources.id.cart_place_order_btn) {
                    if (_StoreItems != null && !offered) {
                        InventoryItemSub upsellItem = getUpsellItem();
                        if (upsellItem != null) {
                            String itemJSON = new Gson().toJson(upsellItem);
                            try {
                                CursusLog log = new CursusLog();
                                log.logCustomerAction(CursusCart.this, "8", "inventoryItemID:" + upsellItem.getInventoryID());
                            } catch (Exception ex) {
                            }

                            Intent upsell = new Intent(getApplicationContext(), CursusCartUpsell.class);
                            upsell.putExtra("bundle_extra_upsell_item", itemJSON);
                            // Request code 5 is the one onActivityResult handles.
                            CursusCart.this.startActivityForResult(upsell, 5);
                            // After the upsell screen returns with OK, the next tap skips the
                            // offer and checks out.
                            offered = true;
                            return;
                        }
                        logFeaturedItemInCart();
                    }
                    Grab.getCheckoutManager().handleCheckout(_context, _GrabCart);
                }else if (id == AppResources.id.cart_header_add_more) {
                    try {
                        CursusLog log = new CursusLog();
                        log.logCustomerAction(CursusCart.this, "38", "");
                    } catch (Exception ex) {
                    }
                    finish();
                }
            }
        };

        //Set the Layout Manager
        _CartItemsLV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the cart, the shared click handler and the repricing listener.
        _cartItemListAdapter = new CursusCartItemListAdapter(_GrabCart, _ButtonHandler, recalculateCartCostListener);

        _CartItemsLV.setAdapter(_cartItemListAdapter);

        _PlaceOrder = (Button)findViewById(AppResources.id.cart_place_order_btn);
        // Builds a state background from the continue color and its pressed variant; a color of 0
        // keeps the layout's own background.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            int pressedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            _PlaceOrder.setBackground(Utils.getButtonBackgroundWithStates(
                    Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    pressedColor,
                    pressedColor,
                    getResources().getColor(AppResources.color.grab_text_light_gray),
                    getResources().getColor(AppResources.color.grab_text_light_gray),
                    Utils.convertDpToPixelInt(this, 3),
                    0));
        }
        _PlaceOrder.setOnClickListener(_ButtonHandler);

        // Only left swipes are enabled, and dragging is turned off because onMove returns false.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // The first and last adapter rows can never be swiped.
                if (viewHolder.getAdapterPosition() == 0 ||
                        (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1)) return 0;
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                //Ask the user to confirm removal of the swiped item
                _CartViewHolder = viewHolder;
                // Adapter rows are offset by one from order items: a swipe on row 3 refers to
                // order item 2.
                swipePosition = viewHolder.getAdapterPosition() - 1;
                GrabOrderItem swappedItem = _GrabCart.getOrderItems().get(swipePosition);
                // The swiped row stays pushed aside until YES reprices and redraws the list, or a
                // cancel redraws it.
                alertMessage("Would you like to remove " + swappedItem.getInventoryItemName() + "?");
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(_CartItemsLV);
    }

    /**
     * Reloads the stored cart on every return to the screen and pushes it into the existing
     * adapter.
     */
    @Override
    public void onResume() {
        super.onResume();

        _GrabCart = GrabCartHelper.getShoppingCart();
        _cartItemListAdapter.updateItemsFromCart(_GrabCart);
        _cartItemListAdapter.notifyDataSetChanged();
    }

    /**
     * Request 5 is the upsell screen. OK replaces the cart with the JSON returned under "upsell"
     * and stays here, while cancel goes straight to checkout with the current cart. Other request
     * codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent returnCart) {
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    try {
                        // A missing extra or bad JSON only prints the stack trace and leaves the
                        // cart unchanged.
                        String updatedCartString = returnCart.getExtras().getString("upsell");
                        _GrabCart = new Gson().fromJson(updatedCartString, GrabCart.class);
                        _cartItemListAdapter.updateItemsFromCart(_GrabCart);
                        _cartItemListAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Grab.getCheckoutManager().handleCheckout(_context, _GrabCart);
                }
        }
    }

    /**
     * Shows the server's unavailable-items message. Continue reloads the current store's
     * inventory, then restarts the cart screen on top of the cleared task. finishOnContinue is
     * true when nothing was left in the cart, and then the screen is closed instead.
     */
    public void unavailableAlert(String alertText, final boolean finishOnContinue) {
        AlertDialog alertDialog;
        AlertDialog.Builder alert;
        View alertLayout = LayoutInflater.from(Grab.getInstance().getCurrentActivity()).inflate(
                AppResources.layout.post_webservice_alert_prompt, null);
        StyledTextView okBtn = alertLayout.findViewById(AppResources.id.okayConfirmation);
        TextView title = alertLayout.findViewById(AppResources.id.alertHeader);
        TextView desc = alertLayout.findViewById(AppResources.id.alertText);
        okBtn.setText("Continue");
        title.setText(Grab.getAlertTitle());
        desc.setText(alertText);
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            okBtn.setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
        }

        alert = new AlertDialog.Builder(Grab.getInstance().getCurrentActivity())
                .setView(alertLayout)
                .setCancelable(true);
        alertDialog = alert.create();

        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The current store's storeWaypointID comes from the stored store JSON; if
                    // that value is missing or not valid JSON, the exception is caught and nothing
                    // further happens.
                    SharedPreferences prefs = getSharedPreferences(
                            SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
                    // reload store
                    String json = prefs.getString(SharedPreferencesKeys.currentStoreKey, "");
                    JSONObject jsonObject = new JSONObject(json);
                    final String storeID = jsonObject.getString("storeWaypointID");
                    final StoreProvider storeProvider = new StoreProvider();
                    storeProvider.getStoreInventory(
                            CursusCart.this,
                            Grab.getLoginManager().getUserEmail(CursusCart.this),
                            storeID,
                            true,
                            new Procedure<HttpGenericResponse<JSONObject>>() {
                                @Override
                                public void execute(HttpGenericResponse<JSONObject> result) {
                                    // The refreshed inventory replaces the stored store JSON only
                                    // when the request succeeded; either way the screen then
                                    // closes or restarts.
                                    if (result.Error == null) {
                                        prefs.edit().putString(SharedPreferencesKeys.currentStoreKey, result.ResponseString).apply();
                                    }
                                    if (finishOnContinue) {
                                        alertDialog.dismiss();
                                        CursusCart.this.finish();
                                    } else {
                                        // The new cart screen reads the pruned, stored cart in its
                                        // own onCreate, and this instance is finished.
                                        Intent cartIntent = new Intent(getApplicationContext(), CursusCart.class);
                                        cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(cartIntent);
                                        CursusCart.this.finish();
                                        alertDialog.dismiss();
                                    }
                                }
                            }
                    );
                } catch (Exception ex) {
                    // not too much we can do... move on
                }
            }
        });
        alertDialog.show();
    }
}
