/*
 * Shows one retail item and lets the user add it to a shopping cart. The item and its store are
 * read as JSON from shared preferences. The user picks images, a size and options, and a quantity.
 * onCreate parses the item and then builds four UI wrappers, which share the activity's
 * inventoryItem, itemCount and unitPrice. The add button runs validSelection, then addToCart, an
 * optional promotion lookup for logged-in users, and getShoppingCartCosts. That last step stores
 * the cart and opens the cart screen. Picking a size in the first spinner replaces unitPrice, and
 * updatePrice then refreshes the count, total and price labels.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welsanix.sky.grabsdk.commonclasses.CursusSmoothScroller;
import com.welsanix.sky.grabsdk.component.CursusCirclePageIndicator;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetailShoppingActivity extends CursusActivityCartIconBase {

    /**
     * Parsed in onCreate. Spinner listeners set the choiceSelected flags on its choice objects,
     * and createGrabOrderItem and validSelection read those flags.
     */
    public RetailInventoryItem inventoryItem;
    public JSONObject itemJSON;
    /**
     * Filled in setupToolbar and used here only for the toolbar title; addToCart parses its own
     * local copy instead.
     */
    public JSONObject storeJson;

    public TopUIPartWrapper topUIPartWrapper;
    public MiddleUIPartWrapper middleUIPartWrapper;
    public BottomUIPartWrapper bottomUIPartWrapper;
    public OptionsUIPartWrapper optionsUIPartWrapper;

    /**
     * Starts at 1. The minus button never takes it below 1, and the plus button caps it at
     * retailQuantity unless that is 0.
     */
    public int itemCount = 1;
    /**
     * Set from retailPrice in onCreate, then replaced by a size choice's parsed price when a size
     * is picked in the size spinner.
     */
    public double unitPrice = 0.0;

    /**
     * Builds an order line from the current selections. The options array is always empty and the
     * instructions always blank. The base price is unitPrice, which already reflects a chosen
     * size, and the quantity is itemCount. A successful add calls this twice: once for the cart
     * entry and once for logging.
     */
    public GrabOrderItem createGrabOrderItem() {
        GrabOrderItem returnItem = new GrabOrderItem();

        returnItem.setInventoryChoices(inventoryItem.getSelectedChoices());
        returnItem.setInventoryOptions(new GrabInventoryOption[0]);

        returnItem.setInstructions("");

        returnItem.setInventorySubID(inventoryItem.firstSubItemId);
        returnItem.setInventorySubName(inventoryItem.firstSubItemName);
        // The selected size, when there is one, replaces the first size.
        for (RetailInventoryItem.MainOptionChoice size : inventoryItem.inventoryItemSubs.optionChoices) {
            // If several sizes were flagged, the last one wins, but the spinner listener clears a
            // group before flagging one choice, so at most one is set.
            if (size.choiceSelected) {
                returnItem.setInventorySubID(size.choiceID);
                returnItem.setInventorySubName(size.choiceDescription);
            }
        }
        returnItem.setInventoryUpsellItem(false);
        returnItem.setInventoryOrder(inventoryItem.inventoryItemOrder);
        returnItem.setInventoryItemID(inventoryItem.getInventoryItemId());
        returnItem.setInventoryItemName(inventoryItem.getInventoryItemName());
        returnItem.setTaxRate(inventoryItem.inventoryItemTaxRate);
        returnItem.setBasePrice(unitPrice);
        returnItem.setQuantity(itemCount);

        return returnItem;
    }

    /**
     * Asks OrderProvider for the tax-free cart costs. On an error it shows the
     * upsell_failed_to_add alert and the user stays on this screen. On success it records the
     * upsale item ID on the cart, persists the cart, logs the add and opens the cart screen.
     */
    public void getShoppingCartCosts(final GrabCart cart) {


        final WeakReference<GrabCart> weakCart = new WeakReference<>(cart);
        final WeakReference<RetailShoppingActivity> weakThis = new WeakReference<>(this);

        OrderProvider orderProvider = new OrderProvider();
        orderProvider.getShoppingCartTaxFree(this, cart, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> httpResponse) {
                if (httpResponse.Error != null) {
                    alertMessage(getResources().getString(AppResources.string.upsell_failed_to_add));
                } else {
                    // The success path does nothing if either the cart or the activity reference
                    // has been cleared.
                    if ((weakCart.get() != null) && (weakThis.get() != null)) {
                        // optString yields an empty string when the response lacks the key, so the
                        // cart is never given null here.
                        weakCart.get().setUpsaleInventoryItemID(httpResponse.ResponseObject.optString("upsaleInventoryItemID"));

                        GrabCartHelper.storeShoppingCart(weakCart.get());

                        // A fresh order item built only for logging; it matches the cart entry
                        // because no selection can change between the two builds.
                        GrabOrderItem item = createGrabOrderItem();
                        item.logItemAddToAnswers(false,weakCart.get().getStoreName());
                        navigateToCart();
                    }
                }
            }
        });
    }

    /**
     * Loads the stored cart or starts a new one, then appends the current item. For a logged-in
     * user it first tries to attach a customer promotion. Both paths end in getShoppingCartCosts,
     * which persists the cart and navigates.
     */
    private void addToCart() {

        GrabCartHelper cartHelper = new GrabCartHelper();
        GrabCart shoppingCart = GrabCartHelper.getShoppingCart();

        // A fresh cart is filled with store and user data from preferences and the current item.
        if (shoppingCart == null) {
            shoppingCart = new GrabCart();

            SharedPreferences preferences = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, MODE_PRIVATE);

            // Missing airport identifier falls back to an empty string rather than null.
            shoppingCart.setAirportIdentifier(preferences.getString(SharedPreferencesKeys.currentAirportIdentifierKey, ""));

            // Any missing store key or unparsable store JSON throws here and is swallowed. The
            // remaining store fields stay unset, and so does the user email, because it is set
            // inside the same block.
            try {
                // An absent preference yields "", which JSONObject rejects with a JSONException,
                // so the catch below also covers a missing store.
                JSONObject storeJson = new JSONObject(preferences.getString(SharedPreferencesKeys.currentStoreKey, ""));
                shoppingCart.setStoreWaypointID(storeJson.getString("storeWaypointID"));
                shoppingCart.setStoreName(storeJson.getString("storeName"));
                shoppingCart.setStoreNearGate(storeJson.getString("nearGate"));
                shoppingCart.setStorePrepTime(storeJson.getString("storePrepTime"));
                shoppingCart.setStoreID(storeJson.getString("storeID"));
                shoppingCart.setStoreWaypointDescription(storeJson.getString("storeWaypointDescription"));

                shoppingCart.checkForDeliveryInformation(storeJson);

                shoppingCart.setUserEmail(Grab.getLoginManager().getUserEmail(this));

            } catch (JSONException e) {
            }

            List<GrabOrderItem> orderItems = new ArrayList<>();
            orderItems.add(createGrabOrderItem());
            shoppingCart.setOrderItems(orderItems);
        } else {
            // Adding a new item to the cart.
            GrabOrderItem item = createGrabOrderItem();
            // Appending never merges: adding the same item twice gives two separate order lines.
            List<GrabOrderItem> orderItems = shoppingCart.getOrderItems();

            orderItems.add(item);

            shoppingCart.setOrderItems(orderItems);
        }

        // Only logged-in users get a promotion lookup; everyone else goes straight to the cost
        // request.
        if (Grab.getLoginManager().isUserLoggedIn(this)) {
            // Get customer promotions by email if we have one.
            final GrabCart cartFinal = shoppingCart;

            PromotionProvider promotionProvider = new PromotionProvider();
            promotionProvider.getCustomerPromotionsByEmail(this, Grab.getLoginManager().getUserEmail(this), shoppingCart.getStoreWaypointID(), true, new Procedure<HttpGenericResponse<JSONObject>>() {
                @Override
                public void execute(HttpGenericResponse<JSONObject> httpResponse) {
                    // A failed lookup just skips the promotion; the flow still continues to the
                    // cost request below.
                    if (httpResponse.Error == null) {

                        try {
                            // getJSONArray throws when "promotions" is absent, and the catch below
                            // treats that the same as no promotions.
                            JSONArray promotionsArray = httpResponse.ResponseObject.getJSONArray("promotions");
                            if ((promotionsArray != null) && (promotionsArray.length() > 0)) {
                                // Only the first promotion in the response is used, and it
                                // replaces any promotion already on the cart.
                                GrabPromotion promotion = GrabPromotion.promotionFromPromotionResponse(promotionsArray.getJSONObject(0));
                                cartFinal.setPromotion(promotion);
                                GrabCartHelper.storeShoppingCart(cartFinal);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Runs whether or not a promotion was found, so the add always reaches the
                    // cost request.
                    getShoppingCartCosts(cartFinal);
                }
            });
        } else {
            getShoppingCartCosts(shoppingCart);
        }
    }

    /**
     * Serializes the store inventory from the base class with Gson and passes it to the cart
     * screen. finish() removes this screen, so going back from the cart does not return to the
     * item.
     */
    private void navigateToCart() {
        Gson gson = new Gson();
        String inventoryJson = gson.toJson(getStoreInventory());
        Intent intent = new Intent(getApplicationContext(), CursusCart.class);
        intent.putExtra("bundle_extra_store_inventory", inventoryJson);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity during super.onCreate; returning
        // here skips the layout and parsing.
        if (isFinishing()) {
            return;
        }
        setContentView(AppResources.layout.activity_retail_shopping);

        try {
            initializeBundle(savedInstanceState);
            SharedPreferences preferences = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, MODE_PRIVATE);

            // The item comes from shared preferences, not from the intent. A parse failure is only
            // printed, and setup continues.
            itemJSON = new JSONObject(preferences.getString(SharedPreferencesKeys.currentItemKey, ""));

            inventoryItem = new RetailInventoryItem();

            inventoryItem.parseFromJSONObject(itemJSON, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The default unit price; a later size selection overwrites it.
        unitPrice = inventoryItem.retailPrice;

        setupToolbar();

        // Construction order matters. BottomUIPartWrapper's constructor calls updateCount, which
        // uses middleUIPartWrapper, so the middle part must exist first.
        topUIPartWrapper = new TopUIPartWrapper();
        middleUIPartWrapper = new MiddleUIPartWrapper();
        // Its updateCount immediately replaces the price text the middle part set with the
        // formatted unitPrice.
        bottomUIPartWrapper = new BottomUIPartWrapper();
        // Built last, but the add button reads it only when clicked, so the order is safe for that
        // handler.
        optionsUIPartWrapper = new OptionsUIPartWrapper();

        try {

            CursusLog cursusLog = new CursusLog();
            String message = "inventoryItemID";
            message += ":" + inventoryItem.getInventoryItemId();

            // Logging errors are swallowed so they never stop the screen from opening.
            cursusLog.logCustomerAction(this, "7", message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, after onCreate has built the wrappers, so the slideshow height
        // follows the current display width.
        topUIPartWrapper.setupRecyclerViewWidthHeightRatio();
    }

    /**
     * Sets the app bar as the action bar with an up arrow, and the bottom navigation. The title
     * becomes the store name when the stored store JSON parses; otherwise the title is left
     * unchanged. The back icon simply finishes the activity.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(AppResources.id.app_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

        try {
            SharedPreferences preferences = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, MODE_PRIVATE);

            storeJson = new JSONObject(preferences.getString(SharedPreferencesKeys.currentStoreKey, ""));

            getSupportActionBar().setTitle(getActionBarTitleWithCustomFont(storeJson.getString("storeName")));
        } catch (JSONException e) {
        }

        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Refreshes the count, the total and the middle price label together; the size spinner calls
     * it after changing unitPrice.
     */
    private void updatePrice() {
        bottomUIPartWrapper.updateCount();
    }

    /**
     * Runs the image slideshow. currentIndex is the page shown, and the pager dots and the list
     * follow it. programaticallyScrolling is raised before each smooth scroll so the scroll
     * listener ignores the motion that scroll causes.
     */
    public class TopUIPartWrapper {
        public RelativeLayout slideshowContainer;
        public RecyclerView recyclerView;
        public CursusCirclePageIndicator pagerIndicator;
        public RetailSlidingImageAdapter slidingImageAdapter;

        public int currentIndex;
        public boolean programaticallyScrolling = false;

        public TopUIPartWrapper() {

            findViewById(AppResources.id.activity_retail_top_previous_imageview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps backwards: with 3 images at index 0, previous moves to index 2.
                    currentIndex--;
                    if (currentIndex < 0) {
                        currentIndex = inventoryItem.retailImageUrls.size() - 1;
                    }
                    programaticallyScrolling = true;
                    updateUIForNewImage();
                }
            });
            findViewById(AppResources.id.activity_retail_top_next_imageview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentIndex++;
                    // Wraps forwards: with 3 images at index 2, next gives 3, which equals the
                    // size, so it returns to 0.
                    if (currentIndex == inventoryItem.retailImageUrls.size()) {
                        currentIndex = 0;
                    }
                    programaticallyScrolling = true;
                    updateUIForNewImage();
                }
            });

            pagerIndicator = (CursusCirclePageIndicator) findViewById(AppResources.id.activity_retail_top_pager);
            pagerIndicator.setPageCount(inventoryItem.retailImageUrls.size());
            pagerIndicator.setCurrentPageIndex(0);
            // A color of 0 means no style color was configured, and the indicator keeps its
            // default.
            if (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0) {
                pagerIndicator.setSelectedColor(Grab.getGrabStyles().getMenuOptionSelectionColor());
            }

            slidingImageAdapter = new RetailSlidingImageAdapter(RetailShoppingActivity.this, inventoryItem);
            slideshowContainer = (RelativeLayout) findViewById(AppResources.id.activity_retail_top_image_slideshow);

            recyclerView = findViewById(AppResources.id.activity_retail_top_recyclerview);
            recyclerView.setAdapter(slidingImageAdapter);
            // Horizontal orientation, not reversed.
            recyclerView.setLayoutManager(new CursusSmoothScroller(RetailShoppingActivity.this, 0, false));
            recyclerView.setHasFixedSize(true);

            // Snaps the list to whole pages after a drag or fling, treating each image as one list
            // width.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public boolean scrollDirectionIsLeft = false;
                public boolean isSwiped = false;

                // Picks the page nearest the scroll offset. Example: width 1000 and offset 1400
                // give 1.4, which rounds to page 1. A short swipe that rounds back to the current
                // page still moves one page in the swipe direction. The result is clamped to the
                // valid image range.
                private void moveToNearestLocation() {
                    double pct = (double) recyclerView.computeHorizontalScrollOffset() / (double) recyclerView.getWidth();
                    long newLocation = Math.round(pct);
                    if (isSwiped && currentIndex == newLocation) {
                        // Example: at page 1, a small swipe toward lower offsets leaves the offset
                        // near 1100, which rounds to 1, so the page steps back to 0.
                        newLocation += (scrollDirectionIsLeft ? -1 : 1);
                    }

                    if (newLocation < 0) {
                        newLocation = 0;
                    } else if (newLocation >= inventoryItem.retailImageUrls.size()) {
                        newLocation = inventoryItem.retailImageUrls.size() - 1;
                    }

                    currentIndex = (int) newLocation;
                    programaticallyScrolling = true;
                    updateUIForNewImage();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    // Settling means a fling was released. A user fling is snapped at once and
                    // marked as a swipe; settling caused by our own smooth scroll is ignored.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // Settling after a swipe.

                        if (programaticallyScrolling) {
                            return;
                        }
                        isSwiped = true;
                        moveToNearestLocation();
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The idle that ends our own smooth scroll clears the flag. A fling still
                        // needs its swipe mark cleared below, so it falls through.
                        if (programaticallyScrolling) {
                            programaticallyScrolling = false;
                            if (!isSwiped) {
                                return;
                            }
                        }

                        // A slow drag that ends without a fling reaches idle directly, with
                        // neither flag set, so it is snapped here.
                        if (isSwiped) {
                            isSwiped = false;
                        } else {
                            moveToNearestLocation();
                        }
                    } else {
                        // Other states, such as dragging, get the default handling.
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Records the direction of each scroll step; the last one before settling
                    // decides the extra step in moveToNearestLocation.
                    scrollDirectionIsLeft = dx < 0;
                }
            });
        }

        /**
         * Hides the slideshow when there are no images. Otherwise it sets the height to 8/15 of
         * the display width; for example, a width of 1080 gives a height of 576.
         */
        private void setupRecyclerViewWidthHeightRatio() {
            if (inventoryItem.retailImageUrls.size() == 0) {
                slideshowContainer.setVisibility(View.GONE);
            } else {
                int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                double ratio = 8 / 15d;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width * ratio));
                slideshowContainer.setLayoutParams(layoutParams);
            }
        }

        /**
         * Moves the dots and the list to currentIndex together so they never disagree.
         */
        private void updateUIForNewImage() {
            pagerIndicator.setCurrentPageIndex(currentIndex);
            recyclerView.smoothScrollToPosition(currentIndex);
        }
    }

    /**
     * Fills the name, description, brand logo, price, stock, limitation, tax-free and promotion
     * labels from inventoryItem, and wires the two dialog links.
     */
    public class MiddleUIPartWrapper {
        public StyledTextView nameTextView;
        public StyledTextView descriptionTextView;
        public ImageView branLogoImageView;
        public StyledTextView priceTextView;
        public StyledTextView inStockTextView;
        public StyledTextView taxFreeTextView;
        public StyledTextView promotionTitleTextView;
        public StyledTextView limitationsTextView;
        public StyledTextView promotionDetailTextView;

        public MiddleUIPartWrapper() {
            nameTextView = findViewById(AppResources.id.activity_retail_shopping_middle_name);
            descriptionTextView = findViewById(AppResources.id.activity_retail_shopping_middle_description);
            branLogoImageView = (ImageView) findViewById(AppResources.id.activity_retail_shopping_middle_brandlogo_imageview);
            priceTextView = findViewById(AppResources.id.activity_retail_shopping_middle_price);
            inStockTextView = findViewById(AppResources.id.activity_retail_shopping_middle_in_stock);
            taxFreeTextView = findViewById(AppResources.id.activity_retail_shopping_middle_tax_free);
            promotionTitleTextView = findViewById(AppResources.id.activity_retail_shopping_middle_promotion_title);
            limitationsTextView = findViewById(AppResources.id.activity_retail_shopping_middle_item_limitations);
            promotionDetailTextView = findViewById(AppResources.id.activity_retail_shopping_middle_promotion_details);

            nameTextView.setText(inventoryItem.getInventoryItemName());
            descriptionTextView.setText(inventoryItem.getInventoryItemDescription());

            setupBrandLogo();

            // When the first sub item has a cost, it is formatted with the airport currency
            // symbol; otherwise the item's own cost string is shown as is. BottomUIPartWrapper
            // then overwrites this through updatePrice.
            priceTextView.setText(StringHelpers.isNullOrEmpty(inventoryItem.firstSubItemCost) ? inventoryItem.getInventoryItemCost() : CurrencyFormatter.format(inventoryItem.firstSubItemCost, CursusData.retrieveCurrencySymbolForCurrentAirport()));
            inStockTextView.setVisibility(inventoryItem.retailInStock ? View.VISIBLE : View.GONE);
            limitationsTextView.setVisibility(inventoryItem.retailItemLimitation ? View.VISIBLE : View.GONE);
            // The details link needs a promotion title longer than one character, while the title
            // label below needs only a non-empty one. A one-character title therefore shows the
            // title without the link.
            promotionDetailTextView.setVisibility(StringHelpers.isNullOrEmpty(inventoryItem.retailPromotionTitle) || (inventoryItem.retailPromotionTitle.length() <= 1) ? View.GONE : View.VISIBLE);

            // A color of 0 means no highlight style, and the labels keep their layout colors.
            if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
                inStockTextView.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                limitationsTextView.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                promotionDetailTextView.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());

                limitationsTextView.setBackground(Utils.getButtonBackgroundWithStates(Color.WHITE, Grab.getGrabStyles().getGrabHighlightedTextColor(), 0, 0, 0, 0, 3, 1));
                promotionDetailTextView.setBackground(Utils.getButtonBackgroundWithStates(Color.WHITE, Grab.getGrabStyles().getGrabHighlightedTextColor(), 0, 0, 0, 0, 3, 1));
            }

            if (StringHelpers.isNullOrEmpty(inventoryItem.retailPromotionTitle)) {
                promotionTitleTextView.setVisibility(View.GONE);
            } else {
                promotionTitleTextView.setVisibility(View.VISIBLE);
                promotionTitleTextView.setText(inventoryItem.retailPromotionTitle);
            }

            // Only hidden here; when the item is tax free, the label keeps the visibility it has
            // in the layout.
            if (!inventoryItem.retailTaxFree) {
                taxFreeTextView.setVisibility(View.GONE);
            }

            limitationsTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DutyFreeLimitationsDialogFragment.showDutyFreeLimitationsDialog(RetailShoppingActivity.this);
                }
            });

            promotionDetailTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotionDetailDialogFragment.showPromotionDetail(inventoryItem, RetailShoppingActivity.this);
                }
            });

        }

        /**
         * Hides the logo container when there is no brand image URL. Otherwise it loads the image
         * through the shared Volley ImageLoader; only spaces are escaped, as %20.
         */
        private void setupBrandLogo() {
            if (StringHelpers.isNullOrEmpty(inventoryItem.retailBrandImage)) {
                findViewById(AppResources.id.activity_retail_shopping_middle_brandlogo_container).setVisibility(View.GONE);
            } else {
                String url = inventoryItem.retailBrandImage.replace(" ", "%20");
                final WeakReference<ImageView> weakImageView = new WeakReference<>(branLogoImageView);

                ImageLoader imageLoader = Grab.getInstance().getImageLoader();
                imageLoader.get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // The weak reference lets a late response skip a view that has already
                        // been collected.
                        if (weakImageView.get() == null) {
                            return;
                        }

                        // Volley may first call back immediately with no bitmap while the request
                        // is pending; that call is ignored and a later call brings the image.
                        if (response.getBitmap() == null) {
                        } else {
                            Drawable imageDrawable = new BitmapDrawable(getResources(), response.getBitmap());
                            weakImageView.get().setImageDrawable(imageDrawable);
                        }
                    }
                });
            }
        }

        /**
         * Shows the current unitPrice, replacing the item cost text set in the constructor.
         */
        public void updatePrice() {
            priceTextView.setText(CurrencyFormatter.format(unitPrice, CursusData.retrieveCurrencySymbolForCurrentAirport()));
        }
    }

    /**
     * The quantity stepper, the total and the add-to-cart button. The stepper and the button
     * appear only for purchasable items.
     */
    public class BottomUIPartWrapper {
        public StyledTextView amountTextView;
        public StyledTextView totalTextView;

        public BottomUIPartWrapper() {
            findViewById(AppResources.id.activity_retail_shopping_bottom_count_container).setVisibility(inventoryItem.retailIsPurchasable ? View.VISIBLE : View.GONE);
            findViewById(AppResources.id.activity_retail_shopping_bottom_count_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity never drops below 1; pressing minus at 1 does nothing.
                    if (itemCount > 1) {
                        itemCount--;

                        try {
                            CursusLog cursusLog = new CursusLog();
                            String message = "minus, new value:" + itemCount;

                            cursusLog.logCustomerAction(RetailShoppingActivity.this, "35", message);
                        } catch (Exception e) {
                        }

                        updateCount();
                    }
                }
            });
            findViewById(AppResources.id.activity_retail_shopping_bottom_count_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retailQuantity of 0 means no cap. Example: with a limit of 3, pressing
                    // plus at 3 does nothing.
                    if ((inventoryItem.retailQuantity == 0) || (itemCount < inventoryItem.retailQuantity)) {
                        itemCount++;

                        try {
                            CursusLog cursusLog = new CursusLog();
                            String message = "plus, new value:" + itemCount;

                            cursusLog.logCustomerAction(RetailShoppingActivity.this, "35", message);
                        } catch (Exception e) {
                        }

                        updateCount();
                    }
                }
            });

            amountTextView = findViewById(AppResources.id.activity_retail_shopping_bottom_count);
            totalTextView = findViewById(AppResources.id.activity_retail_shopping_bottom_total);
            View addToCartButton = findViewById(AppResources.id.activity_retail_shopping_bottom_add_to_cart);
            addToCartButton.setVisibility(inventoryItem.retailIsPurchasable ? View.VISIBLE : View.GONE);
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // validSelection shows its own alert when it fails, so a failed check just
                    // skips the add.
                    if (optionsUIPartWrapper.validSelection()) {
                        addToCart();
                    }
                }
            });
            if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
                int pressedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
                addToCartButton.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), pressedColor, pressedColor, getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray), Utils.convertDpToPixelInt(RetailShoppingActivity.this, 5), 0));
            }

            // Shows the initial count and total. This needs middleUIPartWrapper to exist already.
            updateCount();
        }

        /**
         * Example: a quantity of 3 at a unit price of 12.5 shows 3 and a total of 37.5 in the
         * airport currency.
         */
        public void updateCount() {
            amountTextView.setText("" + itemCount);
            totalTextView.setText(CurrencyFormatter.format(itemCount * unitPrice, CursusData.retrieveCurrencySymbolForCurrentAirport()));
            middleUIPartWrapper.updatePrice();
        }
    }

    /**
     * Shows one spinner per option group, with the size group first when the item has one.
     * validSelection checks that a size and every required group have a selection before the item
     * can be added.
     */
    public class OptionsUIPartWrapper {
        public ResizingNonScrollableListView mListView;

        public OptionsUIPartWrapper() {
            mListView = (ResizingNonScrollableListView) findViewById(AppResources.id.activity_retail_shopping_options_listview);

            // With neither a size option nor any option groups, the whole options section is
            // hidden and no adapter is set.
            if (!inventoryItem.hasSelectSizeOption() && (inventoryItem.mainOptionChoiceGroups.size() <= 0)) {
                View view = findViewById(AppResources.id.activity_retail_shopping_options_container);
                view.setVisibility(View.GONE);
            } else {
                List<RetailInventoryItem.MainOptionChoiceGroup> groups = new ArrayList<>();
                if (inventoryItem.hasSelectSizeOption()) {
                    // The group name becomes the spinner's header text through setupChoice.
                    inventoryItem.inventoryItemSubs.groupName = getString(AppResources.string.retail_select_size);
                    groups.add(inventoryItem.inventoryItemSubs);
                }
                groups.addAll(inventoryItem.mainOptionChoiceGroups);
                RetailInventoryItem.MainOptionChoiceGroup[] groupList = groups.toArray(new RetailInventoryItem.MainOptionChoiceGroup[groups.size()]);
                RetailItemOptionsAdapter adapter = new RetailItemOptionsAdapter(getApplicationContext(), AppResources.layout.retail_store_item_options_spinner, groupList);
                mListView.setAdapter(adapter);
            }
        }

        /**
         * When there is more than one size, one must be chosen; otherwise the size alert is shown
         * and false is returned. Then every required group needs a selected choice, and any gaps
         * produce one combined choice alert. With one size or none, no size check is made, and
         * createGrabOrderItem falls back to the first sub item.
         */
        public boolean validSelection() {
            boolean result = true;

            if ((inventoryItem.inventoryItemSubs != null) && (inventoryItem.inventoryItemSubs.optionChoices.size() > 1)) {
                result = false;
                for (RetailInventoryItem.MainOptionChoice choice : inventoryItem.inventoryItemSubs.optionChoices) {
                    result |= choice.choiceSelected;
                    if (result) {
                        break;
                    }
                }
                if (!result) {
                    alertMessage(getString(AppResources.string.retail_select_size_alert));
                    return false;
                }
            }

            for (RetailInventoryItem.MainOptionChoiceGroup group : inventoryItem.mainOptionChoiceGroups) {
                if (group.requiredToBeSelected) {
                    boolean hasSelected = false;
                    for (RetailInventoryItem.MainOptionChoice choice : group.optionChoices) {
                        hasSelected |= choice.choiceSelected;
                        if (hasSelected) {
                            break;
                        }
                    }
                    // Example: with two required groups and only one of them chosen, result
                    // becomes false.
                    result &= hasSelected;
                }
            }

            if (!result) {
                alertMessage(getString(AppResources.string.retail_select_choice_alert));
            }

            return result;
        }

        /**
         * Builds one list row per option group, each with its own spinner over that group's
         * choices.
         */
        public class RetailItemOptionsAdapter extends ArrayAdapter<RetailInventoryItem.MainOptionChoiceGroup> {
            public RetailInventoryItem.MainOptionChoiceGroup[] options;
            /**
             * Replaced on every getView call, so it holds only the spinner adapter built last.
             */
            public OptionsSpinnerAdapter adapter;

            public RetailItemOptionsAdapter(Context context, int resource, RetailInventoryItem.MainOptionChoiceGroup[] objects) {
                super(context, resource, objects);

                options = objects;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }


            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A fresh row and spinner are inflated on each call; convertView is not reused.
                View view = RetailShoppingActivity.this.getLayoutInflater().inflate(AppResources.layout.retail_store_item_options_spinner, parent, false);

                adapter = new OptionsSpinnerAdapter(options[position]);

                Spinner spinner = (Spinner) view.findViewById(AppResources.id.retail_store_item_options_spinner);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Deselect all.
                        for (RetailInventoryItem.MainOptionChoice choice : options[position].optionChoices) {
                            choice.choiceSelected = false;
                        }

                        // Position 0 is the header row, so spinner position 2 maps to
                        // optionChoices[1].
                        if (pos != 0) {
                            RetailInventoryItem.MainOptionChoice choice = options[position].optionChoices.get(pos - 1);
                            choice.choiceSelected = true;

                            // Only the size group, which optionsUIPartWrapper puts first, changes
                            // the unit price.
                            if ((position == 0) && (options[position] == inventoryItem.inventoryItemSubs)) {
                                unitPrice = choice.getParsedPrice();
                                updatePrice();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                return view;
            }
        }

        /**
         * Wraps a group's choices with an extra header row at position 0 that shows the group
         * name. Both view methods shift the position back by one to find the choice.
         */
        public class OptionsSpinnerAdapter extends ArrayAdapter<RetailInventoryItem.MainOptionChoice> {
            public RetailInventoryItem.MainOptionChoiceGroup group;

            public OptionsSpinnerAdapter(RetailInventoryItem.MainOptionChoiceGroup group) {
                super(RetailShoppingActivity.this.getApplicationContext(), AppResources.layout.retail_store_item_options_spinner_item, group.optionChoices);

                this.group = group;
            }

            @Override
            public int getCount() {
                // One more than the number of choices, to make room for the header row.
                return super.getCount() + 1;
            }

            /**
             * Loads a choice image through the shared ImageLoader. The weak reference and the
             * null-bitmap check work as they do for the brand logo.
             */
            private void downloadImage(ImageView imageView, String url) {
                final WeakReference<ImageView> weakImageView = new WeakReference<>(imageView);

                ImageLoader imageLoader = Grab.getInstance().getImageLoader();
                imageLoader.get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (weakImageView.get() == null) {
                            return;
                        }

                        if (response.getBitmap() != null) {
                            Drawable imageDrawable = new BitmapDrawable(getResources(), response.getBitmap());
                            weakImageView.get().setImageDrawable(imageDrawable);
                        }
                    }
                });
            }

            /**
             * A null choice means the header row, which shows the group name. In the closed
             * spinner the header is light gray and a chosen item dark gray; dropdown rows keep
             * their layout colors.
             */
            private void setupChoice(RetailInventoryItem.MainOptionChoice mainOptionChoice, View view, boolean viewSelected) {
                StyledTextView textView = view.findViewById(AppResources.id.retail_store_item_options_spinner_item_name);
                ImageView imageView = view.findViewById(AppResources.id.retail_store_item_options_spinner_item_image);

                if (textView != null) {
                    textView.setText(mainOptionChoice == null ? group.groupName : mainOptionChoice.choiceDescription);

                    if (viewSelected) {
                        textView.setTextColor(getResources().getColor(mainOptionChoice == null ? AppResources.color.grab_text_light_gray : AppResources.color.grab_text_dark_gray));
                    }
                }

                // Images load only for real choices with an image URL, and only when the layout
                // has an image view.
                if ((mainOptionChoice != null) && (imageView != null) && !StringHelpers.isNullOrEmpty(mainOptionChoice.choiceImage)) {
                    downloadImage(imageView, mainOptionChoice.choiceImage);
                }
            }

            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                // Convert from more items position to options position.
                RetailInventoryItem.MainOptionChoice mainOptionChoice = position == 0 ? null : group.optionChoices.get(position - 1);
                // Picks the header layout for position 0, the image layout for choices with an
                // image URL, and the plain layout otherwise.
                int res = mainOptionChoice == null ? AppResources.layout.retail_store_item_options_spinner_dropitem_title : StringHelpers.isNullOrEmpty(mainOptionChoice.choiceImage) ? AppResources.layout.retail_store_item_options_spinner_dropitem : AppResources.layout.retail_store_item_options_spinner_dropitem_with_image;
                View view = RetailShoppingActivity.this.getLayoutInflater().inflate(res, null, false);
                setupChoice(mainOptionChoice, view, false);
                return view;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Convert from more items position to options position.
                RetailInventoryItem.MainOptionChoice mainOptionChoice = position == 0 ? null : group.optionChoices.get(position - 1);
                // The closed spinner always uses the simple item layout, whether or not the choice
                // has an image.
                View view = RetailShoppingActivity.this.getLayoutInflater().inflate(AppResources.layout.retail_store_item_options_spinner_item, null, false);
                setupChoice(mainOptionChoice, view, true);
                return view;
            }
        }
    }
}
