/*
 * Shows a store's inventory as tabbed category pages. onCreate reads storeName and poiID from the
 * launch bundle. loadOrder then loads the current store JSON from shared preferences, reorders its
 * inventory titles to match the parsed items, and builds a tab colorizer from the title IDs. After
 * that, the toolbar, the sliding tab strip and the view pager are set up in that order. The pager
 * attaches to the tab strip found in setupCategoriesSlidingTab, and the strip, the pager and the
 * store top bar all share categoryStore or mTabColorizer. isRetailStore is a standalone static
 * check on a store JSON.
 */
package com.welsanix.sky.grabsdk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.welsanix.sky.grabsdk.commonview.CursusStoreTopBarWrapper;
import com.welsanix.sky.grabsdk.component.CursusTabColorizer;
import com.welsanix.sky.grabsdk.component.SlidingTabFragmentPagerAdapter;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetailInventoryActivity extends CursusActivityCartIconBase
        implements BaseSlidingTabFragment.SlidingTabFragmentClickListener {
    public final String TAG = RetailInventoryActivity.class.getSimpleName();

    public JSONObject categoryStore;

    public SlidingTabLayout mSlidingTab;
    public NonSwipeableViewPager mViewPager;

    public CursusTabColorizer mTabColorizer;

    public CursusStoreTopBarWrapper topBarWrapper;

    /**
     * Returns true only when the first category flagged primaryCategory has categoryType "Retail",
     * ignoring case. A missing or empty categories array, no primary category, or a JSON error all
     * give false. Example: [{primaryCategory:false, categoryType:"Retail"}, {primaryCategory:true,
     * categoryType:"Food"}] returns false, because only the primary entry is consulted.
     */
    public static boolean isRetailStore(JSONObject jsonObject) {
        JSONArray categoryArray = jsonObject.optJSONArray("categories");

        if (categoryArray == null || categoryArray.length() == 0) {
            return false;
        }

        try {
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject categoryObject = categoryArray.getJSONObject(i);
                boolean isPrimaryCategory = categoryObject.optBoolean("primaryCategory", false);

                if (isPrimaryCategory) {
                    String categoryString = categoryObject.optString("categoryType");
                    // Returning here means no later category is examined, even one also marked
                    // primary.
                    return categoryString.equalsIgnoreCase("Retail");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Maps each title object to its inventoryTitleID. An entry that fails to parse leaves a null
     * at its index instead of shrinking the array, so indexes stay aligned with tab positions.
     */
    private String[] jsonToTitleIdStringArray(JSONArray jsonArray) {
        String[] stringArray = new String[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                stringArray[i] = jsonArray.getJSONObject(i).getString("inventoryTitleID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return stringArray;
    }

    public JSONArray titlesJsonArray;

    public String storeName;
    public String poiID;

    /**
     * Any JSONException stops the rest of this method. Depending on where it happens,
     * categoryStore, titlesJsonArray or mTabColorizer may keep their earlier values for the setup
     * steps that follow.
     */
    private void loadOrder(Bundle b) {

        try {
            storeName = b.getString("storeName", "");
            // poiID has no default here, so it is null when the bundle lacks it.
            poiID = b.getString("poiID");

            SharedPreferences sharedPreferences =
                    getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, MODE_PRIVATE);
            // An empty stored value makes the JSONObject constructor throw, and the catch below
            // handles it.
            categoryStore = new JSONObject(
                    sharedPreferences.getString(SharedPreferencesKeys.currentStoreKey, ""));

            // If a later step in this block throws, the field keeps these unreordered titles.
            titlesJsonArray = categoryStore.getJSONArray("inventoryTitles");

            JSONArray itemsArray = categoryStore.getJSONArray("inventoryItemMains");

            List<CursusInventoryItem> items = CursusInventoryItem.parseCursusItems(itemsArray);
            // Reorder the titles to match the parsed items
            titlesJsonArray =
                    SlidingTabFragmentPagerAdapter.getReorderedTitlesJSONArray(titlesJsonArray,
                            items);

            String[] tabData = jsonToTitleIdStringArray(titlesJsonArray);

            // The same colorizer instance goes to the tab strip and the pager adapter, so it has
            // to exist before setupCategoriesSlidingTab and setupPager run.
            mTabColorizer = new CursusTabColorizer(this, tabData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupCategoriesSlidingTab() {

        // A style colour of 0 counts as unset, and the layout's own colours stay in place.
        if (Grab.getGrabStyles().getStoreMenuInfoBackgroundColor() != 0) {
            findViewById(AppResources.id.retail_appbar).setBackgroundColor(
                    Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());
            findViewById(AppResources.id.retail_store_detail_background).setBackgroundColor(
                    Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());


            CollapsingToolbarLayout retail_inventory_collapsing_toolbar = findViewById(AppResources.id.retail_inventory_collapsing_toolbar);
            retail_inventory_collapsing_toolbar.setBackgroundColor(Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());
            // The content scrim gets the same colour, so the collapsed toolbar matches the
            // expanded header.
            retail_inventory_collapsing_toolbar.setContentScrimColor(Grab.getGrabStyles().getStoreMenuInfoBackgroundColor());
        }

        mSlidingTab = findViewById(AppResources.id.sliding_tab_retail_inventory);

        mSlidingTab.setDistributeEvenly(true);

        mSlidingTab.setCustomTabView(AppResources.layout.store_category_item,
                AppResources.id.tab_name);

        mSlidingTab.setSelectedIndicatorColors(getResources().getColor(AppResources.color.cursus_white));

        mSlidingTab.setShowDivider(false);

        mSlidingTab.setCustomTabColorizer(mTabColorizer);

        if (Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor() != 0) {
            mSlidingTab.setBackgroundColor(Grab.getGrabStyles().getMenuFeaturedItemBackgroundColor());
        }


        // On each page selection, the ID array is rebuilt from titlesJsonArray and the title ID at
        // that position is logged. Any exception, such as a position past the array's end, is
        // swallowed so paging carries on.
        mSlidingTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    String tmpIds[] = jsonToTitleIdStringArray(titlesJsonArray);

                    new CursusLog().logCustomerAction(RetailInventoryActivity.this, "36",
                            "titleID:" + tmpIds[position]);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
    }

    /**
     * The adapter receives the whole store JSON and this activity as its click listener. Setting
     * RetailInventoryFragment as the page class makes every tab page an instance of it.
     */
    private void setupPager() {
        SlidingTabFragmentPagerAdapter pagerAdapter =
                new SlidingTabFragmentPagerAdapter(getSupportFragmentManager(), categoryStore, this);
        pagerAdapter.tabColorizer = mTabColorizer;
        pagerAdapter.baseSlidingTabFragmentClass = RetailInventoryFragment.class;

        mViewPager = findViewById(AppResources.id.pager);
        mViewPager.setAdapter(pagerAdapter);

        // Has to run after setupCategoriesSlidingTab, because mSlidingTab is only looked up there.
        mSlidingTab.setViewPager(mViewPager);
    }

    private void setupToolbar() {
        toolbar = findViewById(AppResources.id.retail_inventory_toolbar_small);

        toolbar.setNavigationIcon(getTintedBackButton());

        setSupportActionBar(toolbar);

        // The store name appears in a TextView added directly to the toolbar, styled as an inverse
        // action-bar title in white.
        TextView storeField = new TextView(this);
        storeField.setText(storeName);

        storeField.setTextAppearance(this,
                android.R.style.TextAppearance_Material_Widget_ActionBar_Title_Inverse);
        storeField.setTextColor(getResources().getColor(android.R.color.white));

        toolbar.addView(storeField);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes this screen.
                finish();
            }
        });

        // When set, this colour replaces the app bar and collapsing toolbar backgrounds.
        // setupCategoriesSlidingTab runs afterwards, so where the store-menu info colour is also
        // set, it overwrites these same two views.
        if (Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor() != 0) {
            findViewById(AppResources.id.retail_appbar).setBackgroundColor(
                    Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor());
            findViewById(AppResources.id.retail_inventory_collapsing_toolbar)
                           .setBackgroundColor(
                                   Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor());
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the base onCreate has already begun finishing the activity, no layout or store data
        // is loaded.
        if (isFinishing()) {
            return;
        }

        setContentView(AppResources.layout.activity_retail_inventory);

        // This bundle supplies storeName and poiID to loadOrder.
        Bundle bundle = initializeBundle(savedInstanceState);

        loadOrder(bundle);

        // Needs categoryStore from loadOrder, so these two calls must keep this order.
        topBarWrapper = new CursusStoreTopBarWrapper(this, categoryStore, poiID);

        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

        // setupToolbar reads storeName, and setupPager needs the tab strip that
        // setupCategoriesSlidingTab finds, so this order is required.
        setupToolbar();
        setupCategoriesSlidingTab();
        setupPager();
    }

    @Override
    public void onSlidingTabFragmentFavoriteClicked(String itemID) {
    }
}
