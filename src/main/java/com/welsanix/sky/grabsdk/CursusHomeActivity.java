/*
 * Shows the stores of the airport saved in the common shared preferences, split over three
 * radio-button tabs whose index picks a category name from CATEGORY_TYPES. onCreate wires the
 * toolbar, buttons and tabs, then calls loadAirport, which either opens the airport selector or
 * requests the airport's information. A good response reaches onAirportLoaded, which keeps it,
 * shows the airport's name, builds or refreshes the tagged StoreFragment through showStores and
 * then looks for a store requested by waypoint or POI id. activeAirportObject, loadedAirportIdent
 * and selectedTab are the state these steps share. The selector and filter screens report back
 * through onActivityResult, and onResume reloads on a refresh flag or on a changed saved airport.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welsanix.sky.grabsdk.util.CursusAirportCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's home screen, which Grab starts: the current airport's stores in food, retail and
 * services tabs (StoreFragment), filtered by the saved cuisine and terminal filters. Asks for an
 * airport when none is chosen, loads the airport's information (stores, terminals, categories,
 * the airport list) and keeps it in the "cursus" file the other screens read. A store named by
 * POI or waypoint at start is opened directly.
 */
public class CursusHomeActivity extends CursusActivityCartIconBase {

    /**
     * Indexed by selectedTab: 0 is food, 1 retail, 2 services. The same index goes to
     * StoreFragment and picks the category handed to the filter screen.
     */
    public static final String[] CATEGORY_TYPES = {"Food", "Retail", "Services"};
    /**
     * showStores and openRequestedStore both find the single store list fragment through this tag.
     */
    public static final String STORE_FRAGMENT_TAG = "grab_home_stores";

    /**
     * Null until the first good response, and showStores does nothing while it is null.
     */
    public JSONObject activeAirportObject;
    /**
     * Empty until a load succeeds. It is compared, ignoring case, with the saved airport
     * identifier and with the airport the filters were saved for.
     */
    public String loadedAirportIdent = "";
    public int selectedTab = 0;
    public TextView airportNameView;
    public RadioGroup tabsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is already finishing after the base onCreate, no layout is set and no
        // airport load starts.
        if (isFinishing()) {
            return;
        }
        setContentView(AppResources.layout.activity_cursus_home);
        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont(Grab.getAlertTitle()));
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

        airportNameView = findViewById(AppResources.id.grab_home_airport_name);
        Button changeAirport = findViewById(AppResources.id.grab_home_change_airport_button);
        changeAirport.setOnClickListener(v -> chooseAirport());
        Button myOrders = findViewById(AppResources.id.grab_home_my_orders_button);
        myOrders.setOnClickListener(v -> {
            Intent orders = new Intent(this, OrdersHistoryActivity.class);
            orders.putExtra(OrdersHistoryActivity.EXTRA_LOAD_ORDERS_LOCAL, true);
            startActivity(orders);
        });
        if (Grab.getHideRetailServices()) {
            findViewById(AppResources.id.grab_home_tab_retail).setVisibility(View.GONE);
            findViewById(AppResources.id.grab_home_tab_services).setVisibility(View.GONE);
        }
        tabsGroup = findViewById(AppResources.id.grab_home_tabs);
        // The food tab is checked before the listener is set, so this first check does not call
        // showStores.
        tabsGroup.check(AppResources.id.grab_home_tab_food);
        tabsGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the retail or services button, the food button included,
            // gives tab 0.
            selectedTab = checkedId == AppResources.id.grab_home_tab_retail ? 1 : checkedId == AppResources.id.grab_home_tab_services ? 2 : 0;
            showStores();
        });

        loadAirport();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon(this);
        String ident = prefs.getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
        // The flag is removed as soon as it is read, so only this resume reloads because of it.
        boolean refresh = prefs.getBoolean(SharedPreferencesKeys.refreshHomeActivityOnResume, false);
        if (refresh) {
            prefs.edit().remove(SharedPreferencesKeys.refreshHomeActivityOnResume).apply();
        }
        // A changed saved airport reloads only once some airport has been loaded. Before that, the
        // load started in onCreate is still pending. A saved "abc" against a loaded "ABC" counts
        // as the same airport.
        if (refresh || (!StringHelpers.isNullOrEmpty(ident) && !ident.equalsIgnoreCase(loadedAirportIdent) && activeAirportObject != null)) {
            loadAirport();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent whose extras hold FINISH_AFTER_LAUNCH set to true closes this screen. Any
        // other new intent changes nothing here.
        if (intent.getExtras() != null && intent.getExtras().getBoolean("FINISH_AFTER_LAUNCH", false)) {
            finish();
        }
    }

    public void chooseAirport() {
        Intent selectAirport = new Intent(this, AirportSelectorActivity.class);
        startActivityForResult(selectAirport, CursusData.REQUEST_CODE_GET_AIRPORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data saves the chosen identifier and version and reloads.
        // The version becomes 0 when the extra is absent. A cancelled selector leaves the current
        // airport in place.
        if (requestCode == CursusData.REQUEST_CODE_GET_AIRPORT && resultCode == RESULT_OK && data != null) {
            SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon(this).edit();
            SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentAirportIdentifierKey, data.getStringExtra(CursusData.BUNDLE_EXTRA_KEY_AIRPORT_IDENT));
            editor.putInt(SharedPreferencesKeys.currentAirportVersionKey, data.getIntExtra(CursusData.BUNDLE_EXTRA_KEY_AIRPORT_VERSION, 0));
            editor.apply();
            loadAirport();
        } else if (requestCode == CursusData.REQUEST_FILTER && resultCode == RESULT_OK) {
            // The filter screen saved new filters, so the current tab's list is rebuilt from them.
            showStores();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter screen opens only after an airport has loaded, and it receives the current
        // tab's category name.
        if (item.getItemId() == AppResources.id.search_settings && !StringHelpers.isNullOrEmpty(loadedAirportIdent)) {
            Intent filter = new Intent(this, CursusMobileShoppingSortFragmentHolder.class);
            filter.putExtra(CursusMobileShoppingSortFragmentHolder.EXTRAS_APT_CODE, loadedAirportIdent);
            filter.putExtra("CATEGORYVIEWTYPE", CATEGORY_TYPES[selectedTab]);
            startActivityForResult(filter, CursusData.REQUEST_FILTER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Loads the chosen airport's information, or asks for an airport first. */
    public void loadAirport() {
        SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon(this);
        final String ident = prefs.getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
        // With no saved airport the selector opens instead. Its result comes back to
        // onActivityResult, which saves the choice and calls this method again.
        if (StringHelpers.isNullOrEmpty(ident)) {
            chooseAirport();
            return;
        }
        // The version held in the cache for this airport is sent along with the request.
        int version = new CursusAirportCache(this).getAirportVersion(ident);
        new AirportProvider().getAirportInformationByAirportIdentV3(this, Grab.getLoginManager().getUserEmail(this), ident, version, true,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> response) {
                        // An error or empty response is dropped. The fields and the shown list
                        // stay as they were.
                        if (response.Error != null || response.ResponseObject == null) {
                            return;
                        }
                        // ident is the identifier read when the request started, not one read
                        // again on arrival.
                        onAirportLoaded(ident, response);
                    }
                });
    }

    public void onAirportLoaded(String ident, HttpGenericResponse<JSONObject> response) {
        // Both fields are set first, so the filter lookup in showStores and the store search below
        // already work on the new airport.
        activeAirportObject = response.ResponseObject;
        loadedAirportIdent = ident;
        CursusData.writeToFile(this, response.ResponseString, "cursus");
        // Without a currentAirport object, the cache, the currency symbol and the shown name stay
        // as they were, but the stores are still shown. Otherwise the symbol falls back to "$" and
        // the name to the identifier.
        JSONObject currentAirport = activeAirportObject.optJSONObject("currentAirport");
        if (currentAirport != null) {
            new CursusAirportCache(this).updateAirport(ident, currentAirport);
            CursusData.storeCurrencySymbolForCurrentAirport(currentAirport.optString("currencySymbol", "$"));
            airportNameView.setText(currentAirport.optString("airportName", ident));
        }
        CursusData.SaveAirportPOIs(activeAirportObject);
        // The list is built before the search, since openRequestedStore opens the store through
        // the fragment made here.
        showStores();
        openRequestedStore();
    }

    /** The stores of the selected tab, through the saved filters of this airport. */
    public JSONArray getStoresForTab(int tab) {
        SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon(this);
        String cuisineFilter = "Show All";
        String locationFilter = "Show All";
        // Filters saved for another airport are ignored, so both stay "Show All". When the
        // airports match, an empty saved filter also becomes "Show All".
        if (loadedAirportIdent.equalsIgnoreCase(prefs.getString(SharedPreferencesKeys.currentFilterAirport, ""))) {
            cuisineFilter = emptyToShowAll(prefs.getString(SharedPreferencesKeys.currentCuisineFilter, ""));
            locationFilter = emptyToShowAll(prefs.getString(SharedPreferencesKeys.currentLocationFilter, ""));
        }
        return CursusData.getStoresByAlphabetic(activeAirportObject, CATEGORY_TYPES[tab], cuisineFilter, locationFilter);
    }

    private static String emptyToShowAll(String filter) {
        return StringHelpers.isNullOrEmpty(filter) ? "Show All" : filter;
    }

    public void showStores() {
        if (activeAirportObject == null) {
            return;
        }
        JSONArray stores = getStoresForTab(selectedTab);
        StoreFragment fragment = (StoreFragment) getSupportFragmentManager().findFragmentByTag(STORE_FRAGMENT_TAG);
        // A fragment that has no view is replaced with a new one built from the stores as JSON
        // text. One that has a view gets the new tab index and stores in place.
        if (fragment == null || fragment.getView() == null) {
            fragment = StoreFragment.getInstance(selectedTab, stores.toString(), Grab.getMapManager().mapsEnabled());
            fragment.airportIdent = loadedAirportIdent;
            // commitNow runs the transaction at once, so findFragmentByTag in openRequestedStore
            // finds this fragment right after.
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.id.grab_home_store_list, fragment, STORE_FRAGMENT_TAG)
                    .commitNow();
        } else {
            fragment.airportIdent = loadedAirportIdent;
            fragment.position = selectedTab;
            fragment.updateCategoryDictionary(stores);
        }
    }

    /** Opens the store a host asked for by waypoint or POI id, once. */
    public void openRequestedStore() {
        SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon(this);
        String waypointId = prefs.getString(SharedPreferencesKeys.currentWaypointId, "");
        String poiId = prefs.getString(SharedPreferencesKeys.currentPoiId, "");
        if (StringHelpers.isNullOrEmpty(waypointId) && StringHelpers.isNullOrEmpty(poiId)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Both ids are cleared before the search, so a request is tried only once even when no
        // store matches it.
        SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentWaypointId, "");
        SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentPoiId, "");
        editor.apply();
        // Tabs are searched in the order food, retail, services, using the same filters as the
        // lists. A store hidden by a filter is therefore not found, and the first match wins.
        for (int tab = 0; tab < CATEGORY_TYPES.length; tab++) {
            JSONArray stores = getStoresForTab(tab);
            for (int i = 0; i < stores.length(); i++) {
                JSONObject waypoint = stores.optJSONObject(i).optJSONObject("object");
                if (waypoint != null && (waypointId.equalsIgnoreCase(waypoint.optString("waypointID"))
                        || (!StringHelpers.isNullOrEmpty(poiId) && poiId.equalsIgnoreCase(waypoint.optString("poiID"))))) {
                    // When this changes the checked tab, the listener sets selectedTab and
                    // rebuilds the list for that tab before the store is opened.
                    tabsGroup.check(tab == 1 ? AppResources.id.grab_home_tab_retail : tab == 2 ? AppResources.id.grab_home_tab_services : AppResources.id.grab_home_tab_food);
                    StoreFragment fragment = (StoreFragment) getSupportFragmentManager().findFragmentByTag(STORE_FRAGMENT_TAG);
                    if (fragment != null) {
                        // i is the store's position in the tab's filtered list, which is the same
                        // list the fragment was just given.
                        fragment.onstoreClicked(i);
                    }
                    return;
                }
            }
        }
    }
}
