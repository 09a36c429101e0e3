/*
 * Shows one store item for ordering and puts it in the shared shopping cart. onCreate reads the
 * current store and item JSON from shared preferences, fills the header, and hands the item to a
 * ShoppingMainAdapter, which reports running totals back through onTotalChanged. Tapping the
 * add-to-cart view validates the adapter's selections and then calls addToCart. addToCart updates
 * or creates the cart, optionally attaches the user's first promotion, and calls
 * getShoppingCartCosts. A successful cost reply stores the cart and opens the cart screen. The
 * activity finishes itself once it has launched the cart.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.format.CalorieFormatter;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is responsible for loading the Shopping Main Fragment(ShoppingMainAdapter.java) and Shopping Sub-Menu
 * Fragment(ShoppingSubMenuAdapter.java) according to the the user navigation.
 *
 */
public class StoreShoppingActivity extends CursusActivityCartIconBase implements ShoppingSubMenuAdapter.TotalChangeListner,
        ShoppingMainAdapter.TotalChangeListner, View.OnClickListener
{
    public RecyclerView mCheckoutRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    public RecyclerView.Adapter mCheckoutAdapter;
    public ShoppingMainAdapter mShoppingMainAdapter;
    /**
     * Item JSON parsed from the currentItemKey preference; it supplies the title fields, the
     * adapter's data and the inventoryItemID used in logging.
     */
    public JSONObject itemDetail;
    public TextView totalPrice;
    public RelativeLayout mAddToCardView;
    /**
     * Passed to the adapter at creation, so changing it later has no effect on the list.
     */
    public boolean mShowCalorieCount = false;
    /**
     * Read only by setupCalorieCountForItemTitle to decide whether the calorie line under the item
     * name may be shown.
     */
    public boolean mShowCalorieDisplay = false;
    /**
     * Set from the IS_EDIT_ITEM intent extra; when true, addToCart replaces the cart entry at
     * iEditItemCartPosition instead of appending.
     */
    public boolean bIsEditItem;
    /**
     * Index into the existing cart's item list, from the EDIT_ITEM_POSITION extra; -1 when the
     * extra is absent.
     */
    public int iEditItemCartPosition;
    public String sEditItemNotes;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the base class already finished the activity during its own onCreate, stop before any
        // views are inflated.
        if (isFinishing())
            return;

        setContentView(AppResources.layout.activity_store_shopping_new);
        toolbar = (Toolbar) findViewById(AppResources.id.app_bar);
        StyledTextView name = (StyledTextView) findViewById(AppResources.id.item_name);
        StyledTextView cal = (StyledTextView) findViewById(AppResources.id.item_calorie);
        StyledTextView itemDescription = (StyledTextView) findViewById(AppResources.id.item_description);
        totalPrice = (TextView) findViewById(AppResources.id.total_price);

        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar above, so these two calls
        // must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

        // Load up the calorie flags.
        boolean bSpecialNotes = true;
        // Defaults that stay in effect if the store JSON below cannot be read.
        bIsEditItem = false;
        iEditItemCartPosition = -1;

        try {
            SharedPreferences sp = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
            // The store record is read first so the calorie flags and special-notes flag are known
            // before the adapter is built.
            JSONObject restJson = new JSONObject(sp.getString(SharedPreferencesKeys.currentStoreKey, ""));
            mShowCalorieCount = restJson.optBoolean("bShowCalorieCount", false);
            mShowCalorieDisplay = restJson.optBoolean("bShowCalorieDisplay", false);

            // getString throws when storeName is absent, so the special-notes flag and both intent
            // extras below are then skipped and keep their defaults; for example, an edit request
            // would be treated as a new add.
            getSupportActionBar().setTitle(getActionBarTitleWithCustomFont(restJson.getString("storeName")));

            bSpecialNotes = restJson.optBoolean("bSpecialNotes", true);
            bIsEditItem = getIntent().getBooleanExtra("IS_EDIT_ITEM", false);
            iEditItemCartPosition = getIntent().getIntExtra("EDIT_ITEM_POSITION", -1);

        } catch (JSONException e) {

        }


        // The toolbar's back arrow just closes this screen without touching the cart.
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            SharedPreferences sp = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
            // Parsed separately from the store JSON so a failure here still leaves the store flags
            // and title set above.
            itemDetail = new JSONObject(sp.getString(SharedPreferencesKeys.currentItemKey, ""));
            name.setText(itemDetail.getString("inventoryItemName"));
            itemDescription.setText(itemDetail.getString("inventoryItemDescription"));
            setupCalorieCountForItemTitle(cal, itemDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mAddToCardView = (RelativeLayout) findViewById(AppResources.id.item_options_add_to_cart_view);
        mAddToCardView.setOnClickListener(this);

        // A zero color means no custom continue-button style, so the layout's own background is
        // kept.
        int nColorActionStart = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();
        if ( nColorActionStart != 0 )
        {
            // derive the pressed state from the base color
            int selectedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            // The base color is used for two of the states and the derived pressed color for two
            // more, with light gray for the remaining pair and a 3dp value converted to pixels.
            mAddToCardView.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                                                                             Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                                                                             selectedColor, selectedColor,
                                                                             getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray),
                                                                             Utils.convertDpToPixelInt(this, 3),
                                                                             0) );
        }
        mCheckoutRecyclerView = (RecyclerView) findViewById(AppResources.id.item_checkout);
        mCheckoutRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the item JSON and the flags gathered above; the edit flag lets it start
        // from the item being edited.
        mShoppingMainAdapter = new ShoppingMainAdapter(this, itemDetail, mShowCalorieCount, bSpecialNotes, bIsEditItem);
        mCheckoutRecyclerView.setAdapter(mShoppingMainAdapter);
        // Both adapter listeners point back here, so totals from the main list and from sub-menus
        // both reach onTotalChanged.
        mShoppingMainAdapter.setListner(this);
        mShoppingMainAdapter.setSubMenuListner(this);

        // log stats
        try {
           // The action code and the item ID are sent as given; any failure, including a missing
           // inventoryItemID, only skips the log.
           new CursusLog().logCustomerAction(this, "7", "inventoryItemID:" + itemDetail.getString("inventoryItemID"));
        } catch (Exception e) {
            // nothing to do.  just means no logging but nothing else affected
        }
    }

    /**
     * Called by the adapters whenever the selection changes; formats the float total with the
     * current airport's currency symbol before display.
     */
    @Override
    public void onTotalChanged(float total) {
        String totalPriceStr = CurrencyFormatter.format(total, CursusData.retrieveCurrencySymbolForCurrentAirport());
        totalPrice.setText(totalPriceStr);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the add-to-cart view are handled; other views registered with this listener
        // are ignored.
        if (mAddToCardView.getId() == v.getId()) {
            // Quantities are checked before choices, so with no quantity and a missing choice only
            // the quantity message is shown.
            if ( !mShoppingMainAdapter.quantitiesValidated() ) {
                alertMessage("Please add at least one item.");
            }  else if ( !mShoppingMainAdapter.choicesValidated() ) {
                alertMessage("Please make a selection on all Choices.");
            } else {
                // The log runs only after both checks pass and just before the cart is changed.
                try { new CursusLog().logCustomerAction(this, "37", "inventoryItemId:" + itemDetail.getString("inventoryItemID"));
                } catch (Exception ex) {}// do nothing if we fail here

                 addToCart();
            }
        }
    }

    /**
     * Adds product to shopping cart (saved in shared preferences),
     * navigates to cart view
     */
    public void addToCart()
    {
        GrabCartHelper cartHelper = new GrabCartHelper();
        // A null cart means nothing has been ordered yet, so a fresh cart is built from the stored
        // store record; otherwise the existing cart is reused.
        GrabCart shoppingCart = GrabCartHelper.getShoppingCart();
        GrabOrderItem oi;
        List<GrabOrderItem> itemList;

        if (shoppingCart == null) {
            shoppingCart = new GrabCart();
            SharedPreferences sp = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
            // The airport identifier is read outside the JSON try block, so it is set even if the
            // store record fails to parse.
            shoppingCart.setAirportIdentifier(sp.getString(SharedPreferencesKeys.currentAirportIdentifierKey,""));
            try {
                JSONObject obj = new JSONObject(sp.getString(SharedPreferencesKeys.currentStoreKey, ""));
                shoppingCart.setStoreWaypointID(obj.getString("storeWaypointID"));
                shoppingCart.setStoreName(obj.getString("storeName"));
                shoppingCart.setStoreNearGate(obj.getString("nearGate"));
                shoppingCart.setStorePrepTime(obj.getString("storePrepTime"));
                shoppingCart.setStoreID(obj.getString("storeID"));
                shoppingCart.setStoreWaypointDescription(obj.getString("storeWaypointDescription"));

                // Delivery details and the user's email are taken from the same store record; any
                // JSON failure skips them and the remaining store fields.
                shoppingCart.checkForDeliveryInformation(obj);
                shoppingCart.setUserEmail( Grab.getLoginManager().getUserEmail(this) );

            } catch (JSONException e) { }

            // A new cart always starts with just the adapter's item; the edit position is not used
            // in this branch.
            itemList = new ArrayList<GrabOrderItem>();
            itemList.add(mShoppingMainAdapter.getInventoryItem());
            shoppingCart.setOrderItems(itemList);
        }
        else
        {
            // are we editing from the cart?
            oi = mShoppingMainAdapter.getInventoryItem();

            // For an existing cart, an edit overwrites the entry in place, so a 3-item cart edited
            // at position 1 still has 3 items with the second replaced, while a new add makes 4.
            itemList = shoppingCart.getOrderItems();

            if ( bIsEditItem ) {
                itemList.set(iEditItemCartPosition, oi);
            } else {
                itemList.add(oi);
            }

            shoppingCart.setOrderItems(itemList);
        }

        // in order to be able to obtain what promotions are available to the user we need to be logged in.  Only do this if they
        // are logged in
        if ( Grab.getLoginManager().isUserLoggedIn(this) )
        {
            // The anonymous callback below can only capture an effectively final variable, hence
            // this copy of the cart.
            final GrabCart cartFinal = shoppingCart;
            // we're good to go; lets grab any promotions available
            PromotionProvider responseHandler = new PromotionProvider();
            // Promotions need a logged-in user's email, so they are only requested in this branch;
            // the callback then continues to the cost request.
            responseHandler.getCustomerPromotionsByEmail(this, Grab.getLoginManager().getUserEmail(this), shoppingCart.getStoreWaypointID(), true, new Procedure<HttpGenericResponse<JSONObject>>() {
                @Override
                public void execute(HttpGenericResponse<JSONObject> responseObj) {
                    if (responseObj.Error == null) {
                        try {
                            JSONArray promoArray = responseObj.ResponseObject.getJSONArray("promotions");
                            // Only the first promotion in the reply is applied; with three
                            // returned, entries 1 and 2 are ignored.
                            if ( promoArray != null && promoArray.length() > 0) {
                                GrabPromotion currentPromotion = GrabPromotion.promotionFromPromotionResponse(promoArray.getJSONObject(0) );
                                cartFinal.setPromotion(currentPromotion);
                                GrabCartHelper.storeShoppingCart(cartFinal);
                            }
                        } catch ( Exception e) {
                        }
                    }
                    // Runs after both success and failure of the promotion request, so a failed
                    // promotion lookup never blocks adding the item.
                    getShoppingCartCosts(cartFinal);
                }
            });
        } else {
            getShoppingCartCosts(shoppingCart);
        }
    }


    /**
     * Sends the cart to the order service for costs; on success it records the upsale item ID,
     * stores the cart, logs the add and opens the cart screen, and on error it shows a failure
     * message and leaves the cart unsaved by this method.
     */
    public void getShoppingCartCosts(GrabCart shoppingCart)
    {
        // Weak references so the response handler skips its work once the cart or activity is gone.
        final WeakReference<GrabCart> weakShoppingCart = new WeakReference<>(shoppingCart);
        final WeakReference<StoreShoppingActivity> weakReference = new WeakReference<StoreShoppingActivity>(this);

        OrderProvider responseHandler = new OrderProvider();
        responseHandler.getShoppingCartTaxFree( this, shoppingCart, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute( HttpGenericResponse<JSONObject> responseObj ) {
                if ( responseObj.Error != null )
                {
                    alertMessage(getResources().getString(AppResources.string.upsell_failed_to_add));
                }
                else
                {
                    //Checking for object references here
                    if(weakShoppingCart.get() != null && weakReference.get() != null) {
                        JSONObject orderResponseObj = responseObj.ResponseObject;
                        // optString yields an empty string when upsaleInventoryItemID is absent,
                        // so the cart always gets a non-null value.
                        weakShoppingCart.get().setUpsaleInventoryItemID(orderResponseObj.optString(("upsaleInventoryItemID")));
                        // This store is what persists a cart that did not go through the promotion
                        // path.
                        GrabCartHelper.storeShoppingCart(weakShoppingCart.get());
                        mShoppingMainAdapter.getInventoryItem().logItemAddToAnswers(false, weakShoppingCart.get().getStoreName());
                        navigateToCart();
                    }
                }
            }
        } );
    }

    /**
     * Auto launches the shopping cart activity
     */
    private void navigateToCart()
    {
        // pass the store inventory along to the cart
        String allInventoryJSON = new Gson().toJson(getStoreInventory());

        // The store inventory is serialized with Gson into a string extra for the cart screen.
        Intent shoppingCart = new Intent(getApplicationContext(), CursusCart.class);
        shoppingCart.putExtra("bundle_extra_store_inventory",allInventoryJSON);
        startActivity(shoppingCart);
        // Finishing here means going back from the cart does not return to this item screen.
        finish();
    }

    /**
     * Builds out a test cart with a single item
     */
    private void buildTestItems(GrabCart cart)
    {
        cart.getOrderItems().clear(); // test code, need to clear things out

        GrabOrderItem oi = new GrabOrderItem();
        oi.setBasePrice(15.99);
        oi.setInstructions("Make it spicy!");
        oi.setInventoryItemID("123");
        oi.setInventoryOrder("321");
        oi.setInventorySubID("1");
        oi.setQuantity(1);
        oi.setInventoryItemName("Spicy Garlic Wings");

        GrabInventoryOption options[] = new GrabInventoryOption[3];
        GrabInventoryOption miso = new GrabInventoryOption();
        options[0] = miso;
        miso.setInventoryOptionId("1");
        miso.setInventoryOptionName("Extra sauce");
        miso.setInventoryOptionPrice(.99);

        GrabInventoryOption ms = new GrabInventoryOption();
        options[1] = ms;
        ms.setInventoryOptionId("2");
        ms.setInventoryOptionName("Celery");
        ms.setInventoryOptionPrice(.99);

        GrabInventoryOption mt = new GrabInventoryOption();
        options[2] = mt;
        mt.setInventoryOptionId("3");
        mt.setInventoryOptionName("Napkins");
        mt.setInventoryOptionPrice(0);

        oi.setInventoryOptions(options);

        cart.getOrderItems().add(oi);
        GrabCartHelper.storeShoppingCart(cart);
    }

    /**
     * Shows the item's calorie display under its name, if there is one to show
     */
    private void setupCalorieCountForItemTitle( StyledTextView v, JSONObject restJson )
    {
        // Hidden first so that every early exit below leaves the calorie line hidden.
        v.setVisibility(View.GONE);
        if (mShowCalorieDisplay == false) {
            return;
        }

        // we're to show the calorie display view
        JSONArray itemSubs = restJson.optJSONArray("inventoryItemSubs");
        // With zero or several sub-items there is no single calorie value, so a list of two subs
        // leaves the line hidden.
        if ( itemSubs != null && itemSubs.length() == 1)
        {
            // we only have it if there is only a single sub item.

            try {
                JSONObject sub = itemSubs.getJSONObject(0);
                String calorie = sub.optString("calorieDisplay", "");

                // An empty or missing calorieDisplay also keeps the line hidden.
                if ( !TextUtils.isEmpty(calorie) )
                {
                    calorie = CalorieFormatter.formatCalorie(calorie, true);
                    v.setText(calorie);
                    v.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // just means we don't show the calorie view
                e.printStackTrace();
            }
        }

    }

}
