/*
 * Shows one store's inventory as sliding tabs over a view pager, with a featured-item card above
 * them. The store JSON is read from shared preferences in onCreate, and the intent or saved-state
 * bundle supplies the gate, category, store name and POI ID. The JSON text of the favorites is
 * held both here and in the pager adapter, and is synced whenever the featured heart or a tab
 * fragment changes it. Tapping the featured card checks whether the store is open and whether the
 * cart belongs to another store. It then writes the item to shared preferences and opens the
 * shopping screen. setFeaturedItemData must run after the views are bound and inventoryItems and
 * favorites are parsed, which is why onCreate calls it last.
 */
package com.welsanix.sky.grabsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.welsanix.sky.grabsdk.commonview.CursusStoreTopBarWrapper;
import com.welsanix.sky.grabsdk.component.CursusTabColorizer;
import com.welsanix.sky.grabsdk.component.SlidingTabFragmentPagerAdapter;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.StoreUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreInventoryActivity extends CursusActivityCartIconBase implements View.OnClickListener,
        BaseSlidingTabFragment.SlidingTabFragmentClickListener {

    public SlidingTabLayout mSlidingTabs;
    public JSONObject categoryStore;
    public CardView mFeaturedItemRoot;
    public StyledTextView mFeaturedItemTitle;
    public StyledTextView mFeaturedItemDescription;
    public StyledTextView mFeaturedItemPrice;
    public ImageView mFeaturedItemFavorite;
    /**
     * JSON array text of favorited items, each matched by its inventoryItemName. It is replaced
     * wholesale by server or fragment responses, and stays "" if the store JSON lacked
     * "favorites".
     */
    public String favorites = "";
    /**
     * inventoryItemID of the featured item, sent when saving a favorite and logged on card taps;
     * it stays "" when no item is featured.
     */
    public String featureItemId = "";
    /**
     * Whether the featured item is currently a favorite; the heart click sends its negation, and
     * the callback flips it.
     */
    public boolean featureItemFavorite = false;
    /**
     * Index into inventoryItems, not an item ID. It stays 0 when nothing is featured, but the card
     * then stays GONE, so navigateToItemDetails is not reached through it.
     */
    public int featuredItemId = 0;
    public CursusTabColorizer mTabColorizer;
    public String nearestGate;
    public String waypointId;
    public JSONArray titlesJsonArray;
    public JSONArray inventoryItems;
    public String category;
    public String categoryImageName;
    public String storeName;
    public CursusStoreTopBarWrapper topBarWrapper;
    public ViewPager mViewPager;
    public String storeId;
    public static final String TAG = "StoreInventoryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String poiId = "";
        super.onCreate(savedInstanceState);
        // super.onCreate may already have called finish; skip all layout binding in that case.
        if(isFinishing())
            return;
        setContentView(AppResources.layout.activity_store_inventory);

        // Bind UI
        mFeaturedItemRoot = (CardView) findViewById(AppResources.id.featured_item_llRoot);
        mFeaturedItemRoot.setVisibility(View.GONE);
        mFeaturedItemRoot.setOnClickListener(this);
        // A style color of 0 means "not configured", so the layout's own colors are kept.
        if(Grab.getGrabStyles().getStoreMenuInfoBackgroundColor() != 0) {
            findViewById(AppResources.id.store_appbar).setBackgroundColor(Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());
            findViewById(AppResources.id.retail_store_detail_background).setBackgroundColor(Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());
            CollapsingToolbarLayout toolbarLayout = findViewById(AppResources.id.store_inventory_collapsing_toolbar);
            toolbarLayout.setBackgroundColor(Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());
            toolbarLayout.setContentScrimColor(Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());
        }
        if(Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor() != 0) {
            // getParent returns a ViewParent, which is not always a View, so the cast is guarded.
            if(View.class.isAssignableFrom(mFeaturedItemRoot.getParent().getClass())) {
                ((View) mFeaturedItemRoot.getParent()).setBackgroundColor(Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor());
                mFeaturedItemRoot.findViewById(AppResources.id.featured_item_lineFeaturedItem).setBackgroundColor(Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor());
            }
        }
        mFeaturedItemTitle = (StyledTextView) findViewById(AppResources.id.featured_item_tvFeaturedItemTitle);
        mFeaturedItemDescription = (StyledTextView) findViewById(AppResources.id.featured_item_tvFeaturedItemDescription);
        mFeaturedItemPrice = (StyledTextView) findViewById(AppResources.id.featured_item_tvFeaturedItemPrice);
        mFeaturedItemFavorite = (ImageView) findViewById(AppResources.id.featured_item_ivFavorite);
        mFeaturedItemFavorite.setOnClickListener(this);
        // The heart is shown only to logged-in users, because saving a favorite sends the user's
        // email.
        mFeaturedItemFavorite.setVisibility(Grab.getLoginManager().isUserLoggedIn(this)? View.VISIBLE: View.GONE);

        if(Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            TextView featuredTitle = mFeaturedItemRoot.findViewById(AppResources.id.featured_item_tvFeatured);
            featuredTitle.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }

        // Load intent data
        try {
            BaseBundle bundle = initializeBundle(savedInstanceState);
            nearestGate = bundle.getString("nearestGate");
            category = bundle.getString("category");
            SharedPreferences app_prefs = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, 0);
            // The store comes from shared preferences saved before launch, not from the intent. If
            // the key is absent the empty string makes JSONObject throw, and every field after
            // this stays null; without inventoryItems or titlesJsonArray the screen closes.
            this.categoryStore = new JSONObject(app_prefs.getString(SharedPreferencesKeys.currentStoreKey, ""));
            // The order of these reads matters. If "categories" is empty or "storeWaypointID" is
            // missing, the throw comes before the two arrays are set, and the screen closes. If
            // only "favorites" or "storeID" is missing, the screen stays open with favorites ""
            // and storeId null.
            this.categoryImageName = categoryStore.getJSONArray("categories").getJSONObject(0).getString("categoryImageName");
            waypointId = categoryStore.getString("storeWaypointID");
            titlesJsonArray = categoryStore.getJSONArray("inventoryTitles");
            inventoryItems = categoryStore.getJSONArray("inventoryItemMains");
            this.storeName = bundle.getString("storeName", "");
            poiId = bundle.getString("poiID");
            this.favorites = categoryStore.getString("favorites");
            storeId = categoryStore.getString("storeID");
        } catch (JSONException e) {
            e.printStackTrace();
            if(titlesJsonArray == null || inventoryItems == null) {
                finish();
                return;
            }
        }

        // Logs the store view with its waypoint ID; the action code string is passed through
        // unchanged.
        new CursusLog().logCustomerAction(this, "6", "storeWaypointID:" + this.waypointId);

        // Top bar
        this.topBarWrapper = new CursusStoreTopBarWrapper(this, this.categoryStore, poiId);

        // Toolbar
        toolbar = (Toolbar) findViewById(AppResources.id.store_inventory_toolbar_small);
        toolbar.setNavigationIcon(getTintedBackButton());
        setSupportActionBar(toolbar);

        // Bottom bar
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));


        // Text in toolbar
        TextView title = new StyledTextView(this, "medium");
        title.setTextSize(Utils.convertSpToPixel(this, 5.7f));
        title.setText(storeName);

        // Text and back button Toolbar color
        if(Grab.getGrabStyles().getNavigationControllerBackgroundColor() != 0
                && Grab.getGrabStyles().getNavigationControllerTextColor() != 0) {
            title.setTextColor(Grab.getGrabStyles().getNavigationControllerTextColor());
        } else {
            title.setTextColor(getResources().getColor(android.R.color.white));
        }

        // Title
        toolbar.addView(title);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The back arrow closes this screen directly instead of relying on parent-activity
        // navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reorders the tabs using the parsed inventory items. The colorizer and the page listener
        // both read this reordered array, so tab position i maps to titleIDS[i].
        titlesJsonArray = SlidingTabFragmentPagerAdapter.getReorderedTitlesJSONArray(titlesJsonArray, CursusInventoryItem.parseCursusItems(inventoryItems));

        // Sliding Tabs
        mTabColorizer = new CursusTabColorizer(this, jsonToTitleIdStringArray(titlesJsonArray));
        mSlidingTabs = (SlidingTabLayout) findViewById(AppResources.id.sliding_tab_store_inventory);
        mSlidingTabs.setDistributeEvenly(true);
        mSlidingTabs.setCustomTabView(AppResources.layout.store_category_item, AppResources.id.tab_name);
        mSlidingTabs.setSelectedIndicatorColors(getResources().getColor(AppResources.color.cursus_white));
        mSlidingTabs.setShowDivider(false);
        mSlidingTabs.setCustomTabColorizer(mTabColorizer);
        if(Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor() != 0) {
            mSlidingTabs.setBackgroundColor(Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor());

            mSlidingTabs.setBackgroundColor(Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor());
        }


        mViewPager = (ViewPager) findViewById(AppResources.id.pager);

        SlidingTabFragmentPagerAdapter sampleFragmentPagerAdapter = new SlidingTabFragmentPagerAdapter(getSupportFragmentManager(), categoryStore, this);
        // The adapter creates a StoreInventoryFragment for each tab. This activity is passed as
        // the listener, so fragments report favorite changes back to
        // onSlidingTabFragmentFavoriteClicked.
        sampleFragmentPagerAdapter.baseSlidingTabFragmentClass = StoreInventoryFragment.class;
        sampleFragmentPagerAdapter.tabColorizer = mTabColorizer;

        mViewPager.setAdapter(sampleFragmentPagerAdapter);
        // The pager must already have its adapter here, because the tab strip builds its tabs from
        // the adapter's pages.
        mSlidingTabs.setViewPager(mViewPager);
        mSlidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The ID array is rebuilt on every selection from the current titlesJsonArray.
                    // For example, with three titles, selecting position 2 logs titleIDS[2]. Any
                    // failure, such as an index out of range, is swallowed so that logging never
                    // disturbs paging.
                    String[] titleIDS  = jsonToTitleIdStringArray(titlesJsonArray);
                    new CursusLog().logCustomerAction(StoreInventoryActivity.this, "36", "titleID:" + titleIDS[position]);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Bottom Navigation fix margins
        if(bottomNavigationView.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mViewPager.getLayoutParams();
            marginLayoutParams.bottomMargin = Utils.convertDpToPixelInt(this, 40);
        }

        // Must run last: it needs the bound featured views, inventoryItems and favorites.
        setFeaturedItemData();
    }

    /**
     * Returns one slot per title. A title without "inventoryTitleID" leaves its slot null instead
     * of aborting the rest, so selecting that tab logs "titleID:null".
     */
    private String[] jsonToTitleIdStringArray(JSONArray titlesJsonArray) {
        String[] titleIDS = new String[titlesJsonArray.length()];
        for(int i=0;i<titlesJsonArray.length();i++) {
            try {
                titleIDS[i] = titlesJsonArray.getJSONObject(i).getString("inventoryTitleID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return titleIDS;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The two flags are checked independently: with both set, the order history opens first
        // and then this screen finishes.
        if(intent.getExtras() != null && intent.getExtras().getBoolean("LAUNCH_ORDERS", false)) {
            intent.getExtras().remove("LAUNCH_ORDERS");
            Intent intent2 = new Intent(getApplicationContext(), OrdersHistoryActivity.class);
            intent2.putExtra("loadOrdersFromCache", true);
            startActivity(intent2);
        }

        if(intent.getExtras() != null && intent.getExtras().getBoolean("FINISH_AFTER_LAUNCH", false)) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the store-closed screen started from onClick. Only result code 1
        // closes this screen as well; any other result keeps the inventory open.
        if(1 == requestCode) {
            if(resultCode == 1) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the first item with inventoryFeatureItem true is shown and cached, and later ones are
     * ignored. An item missing that key throws and skips both the featured fill and the favorite
     * check.
     */
    private void setFeaturedItemData() {
        try {
            for (int i = 0; i < inventoryItems.length(); i++) {
                if(inventoryItems.getJSONObject(i).getBoolean("inventoryFeatureItem")) {
                    JSONObject item = inventoryItems.getJSONObject(i);
                    mFeaturedItemRoot.setVisibility(View.VISIBLE);
                    mFeaturedItemTitle.setText(item.getString("inventoryItemName"));
                    mFeaturedItemDescription.setText(item.getString("inventoryItemDescription"));
                    mFeaturedItemPrice.setText(item.getString("costDisplay"));
                    this.featureItemId = item.getString("inventoryItemID");
                    this.featuredItemId = i;

                    // Cache it in Shared Preferences
                    SharedPreferences.Editor prefsEditor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
                    prefsEditor.putString(SharedPreferencesKeys.grabCacheFeaturedItem, item.getString("inventoryItemID"));
                    prefsEditor.apply();
                    break;
                }
            }
            // An empty or malformed favorites string throws here, before the heart is reset, so
            // the heart keeps its previous image.
            JSONArray favoritesArrayJson = new JSONArray(favorites);

            // The heart is reset to outline first, so a repeat call after favorites change clears
            // a stale filled heart.
            mFeaturedItemFavorite.setImageResource(AppResources.drawable.icon_item_fav_line_gray);
            featureItemFavorite = false;
            for(int i=0;i<favoritesArrayJson.length();i++) {
                JSONObject favItem = favoritesArrayJson.getJSONObject(i);
                // Favorites are matched by item name against the displayed title text, not by item
                // ID.
                if(favItem.getString("inventoryItemName").equals(mFeaturedItemTitle.getText().toString())) {
                    mFeaturedItemFavorite.setImageResource(AppResources.drawable.icon_item_fav_fill);
                    featureItemFavorite = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads preferences on every call, so it reflects changes written after onCreate; it
     * returns null if the stored text does not parse.
     */
    private JSONObject getStoreJsonObject() {
        try {
            SharedPreferences app_prefs = getSharedPreferences(SharedPreferencesKeys.commonStoreName, 0);
            return new JSONObject(app_prefs.getString(SharedPreferencesKeys.currentStoreKey, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == AppResources.id.featured_item_ivFavorite) {
            StoreProvider sp = new StoreProvider();
            // Sends the opposite of the current favorite state. The callback flips the state it
            // sees when the response arrives, not the state at request time.
            sp.saveCustomerFavorite(this, Grab.getLoginManager().getUserEmail(this), waypointId, featureItemId, !featureItemFavorite, true, new Procedure<HttpGenericResponse<JSONArray>>() {
                @Override
                public void execute(HttpGenericResponse<JSONArray> response) {
                    String message;
                    if (featureItemFavorite) {
                        mFeaturedItemFavorite.setImageResource(AppResources.drawable.icon_item_fav_line_gray);
                        message = getString(AppResources.string.removed_from_favorites);
                        featureItemFavorite = false;
                    } else {
                        mFeaturedItemFavorite.setImageResource(AppResources.drawable.icon_item_fav_fill);
                        message = getString(AppResources.string.added_to_favorites);
                        featureItemFavorite = true;
                    }

                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(mFeaturedItemRoot, message, 0).show();

                    SlidingTabFragmentPagerAdapter adapter = (SlidingTabFragmentPagerAdapter) mViewPager.getAdapter();
                    // The response string becomes the new favorites list here and in the adapter,
                    // and the fragments are then refreshed from it.
                    favorites = response.ResponseString;
                    adapter.favorites = favorites;
                    adapter.notifyDataSetChanged();
                    adapter.updateFragments(getSupportFragmentManager());
                }
            });
        }
        else if (i == AppResources.id.featured_item_llRoot) {
            try {
                new CursusLog().logCustomerAction(StoreInventoryActivity.this, "12", "inventoryItemID:" + this.featureItemId);
            } catch (Exception e) {

            }

            // A closed store opens the closed screen with request code 1, whose result is handled
            // in onActivityResult. If reading the store JSON fails, the tap falls through to the
            // cart check.
            if(StoreUtils.isClosed(this.getStoreJsonObject())) {
                try {
                    JSONObject storeInfo = this.getStoreJsonObject();
                    Intent lIntent = new Intent(this, StoreClosedActivity.class);
                    lIntent.putExtra("restaurantName", storeInfo.getString("storeName"));
                    lIntent.putExtra("openingTime", storeInfo.getString("localStartTimeToday"));
                    // Reason is "error" when the store is inside its operating window yet reported
                    // closed, and "closed" otherwise.
                    String closedReason = StoreUtils.inStoreOperationTimeWindow(this.getStoreJsonObject())? "error": "closed";
                    lIntent.putExtra("closedReason", closedReason);
                    this.startActivityForResult(lIntent, 1);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if(checkCart()) {
                navigateToItemDetails();
            } else {
                // Cart contains another store items!
                String storeName = "";
                try {
                    JSONObject internalStore = getStoreJsonObject();
                    storeName = internalStore.getString("storeName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GrabCart cart = GrabCartHelper.getShoppingCart();
                // The message names the cart's store first and this store second. The right-hand
                // "YES" button discards the cart and proceeds.
                showPopupMessage(this, Grab.getAlertTitle(), String.format(getString(AppResources.string.cart_has_items), cart.getStoreName(), storeName), "NO", "YES");
            }
        }
    }

    /**
     * Stores the featured item's JSON under currentItemKey for the shopping screen to read. If the
     * lookup fails, the error is swallowed and the screen still opens, leaving whatever value that
     * key held before.
     */
    private void navigateToItemDetails() {
        Intent startIntent = new Intent(this, StoreShoppingActivity.class);

        Application app = getApplication();
        SharedPreferences store_prefs = app.getSharedPreferences(SharedPreferencesKeys.commonStoreName, 0);
        SharedPreferences.Editor prefsEditor = store_prefs.edit();

        try {
            prefsEditor.putString(SharedPreferencesKeys.currentItemKey, inventoryItems.getJSONObject(this.featuredItemId).toString());
        } catch (Exception e) {
        }
        prefsEditor.apply();

        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startIntent);
    }

    /**
     * Returns true when the featured item may be added. A missing cart is created and saved; a
     * cart for this store and waypoint is kept; a cart for another store with items returns false;
     * and another store's empty cart is replaced by a fresh one.
     */
    private boolean checkCart() {
        GrabCart cart = GrabCartHelper.getShoppingCart();
        if(cart == null) {
            // Create cart
            GrabCartHelper.updateCart(new GrabCart(), this);
            return true;
        } else if(cart.getStoreID().equals(storeId) && cart.getStoreWaypointID().equals(waypointId)) {
            // Cart contains this store items!
            return true;
        } else if (cart.getOrderItems() != null && cart.getOrderItems().size() != 0){
            // Cart contains another store items!
            return false;
        } else {
            // Empty cart!
            GrabCartHelper.updateCart(new GrabCart(), this);
            return true;
        }
    }

    /**
     * Called by tab fragments with the new favorites JSON. The featured heart is recomputed from
     * it, and the adapter's copy is updated so the other tabs match.
     */
    @Override
    public void onSlidingTabFragmentFavoriteClicked(String response) {
        this.favorites = response;
        setFeaturedItemData();

        SlidingTabFragmentPagerAdapter adapter = (SlidingTabFragmentPagerAdapter) mViewPager.getAdapter();
        adapter.favorites = this.favorites;
        adapter.updateFragments(getSupportFragmentManager());
    }

    /**
     * The left button only dismisses. The right button saves a new empty cart, dropping the other
     * store's items, and then opens the featured item.
     */
    public void showPopupMessage(Context context, String title, String message, String leftButton, String rightButton){
        final YesNoPromptDialog dialog = new YesNoPromptDialog(context, title, message, leftButton, rightButton);

        dialog.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                GrabCartHelper.updateCart(new GrabCart(), StoreInventoryActivity.this);
                navigateToItemDetails();
            }
        });

        dialog.showDialog();
    }
}
