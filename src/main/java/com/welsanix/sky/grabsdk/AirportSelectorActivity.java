/*
 * Shows a searchable list of airports and returns the one the user taps to the calling activity.
 * onCreate reads flags from the launch bundle, then loads either the stored cursus data or the
 * delivery-airport list from CursusData and picks a current airport. getAirports places that
 * current airport first in the list. Typing in the menu's search view, or an ACTION_SEARCH intent,
 * filters the adapter through showResults. itemClicked sends back the airport identifier and
 * version with RESULT_OK, first updating stored geo preferences outside delivery mode.
 */
package com.welsanix.sky.grabsdk;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportSelectorActivity extends CursusActivityBase implements AirportSelectorAdapter.ClickListener {

    /**
     * These are the bundle keys read in onCreate. The first three hold booleans and the fourth
     * holds the delivery airport identifier.
     */
    public static String EXTRA_CURSUS_ONLY = "cursusOnlyAirports";
    public static String EXTRA_MENU_AVAILABLE_ONLY = "menuAvailableOnly";
    public static String EXTRA_DELIVERY_AIRPORTS_ONLY = "deliveryAirportsObnly";
    public static String EXTRA_DELIVERY_AIRPORT_CURRENT = "deliveryAirportCurrent";

    public RecyclerView mAllAirportsRecyclerView;
    public AirportSelectorAdapter mAllairportsAdapter;
    public boolean mShowOnlyCursusAirports = true;
    /**
     * When true, getAirports drops list airports without an enabled grab menu. The pinned current
     * airport is still added.
     */
    public boolean mShowOnlyAirportsWithGrabMenu = false;
    /**
     * Makes onCreate load delivery airports instead of the cursus data. It also makes getAirports
     * skip the version and geo fields and itemClicked skip the geo preference update.
     */
    public boolean mShowDeliveryAirportsOnly = false;
    /**
     * Identifier of the delivery airport to pin first. When it is empty, no airport is pinned.
     */
    public String mCurrentDeliveryAirport = "";

    /**
     * Built once in onCreate and handed to the adapter. It stays null when the airport data cannot
     * be read.
     */
    public List<CursusAirport> mAirports = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after the base setup, no views are built.
        if (isFinishing()) {
            return;
        }

        setContentView(AppResources.layout.activity_select_airport);
        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View bnv = findViewById(AppResources.id.common_bottom_navigation);
        setupBottomNavigation(bnv);

        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                AirportSelectorActivity.this.finish();
            }
        });

        // initializeBundle may return null, in which case every flag keeps its field default.
        BaseBundle bundle = initializeBundle(savedInstanceState);
        if (bundle != null) {
            mShowOnlyCursusAirports = bundle.getBoolean(EXTRA_CURSUS_ONLY, true);
            mShowOnlyAirportsWithGrabMenu = bundle.getBoolean(EXTRA_MENU_AVAILABLE_ONLY, false);
            mShowDeliveryAirportsOnly = bundle.getBoolean(EXTRA_DELIVERY_AIRPORTS_ONLY, false);
            mCurrentDeliveryAirport = bundle.getString(EXTRA_DELIVERY_AIRPORT_CURRENT, "");
            // showNotAtAirportModal is read under a plain key rather than one of the EXTRA
            // constants.
            if (bundle.getBoolean("showNotAtAirportModal", false)) {
                alertMessage("Looks like you're not at an airport right now.  Select which airport you want to browse.");
            }
        }

        JSONArray airports = null;
        JSONObject currentAirport = null;
        if (!mShowDeliveryAirportsOnly) {

            try {
                // Without the cursus file, the built-in default list is used and its first entry
                // becomes current. On an empty array getJSONObject(0) throws JSONException, which
                // the catch below turns into no list.
                if (!CursusData.fileExists(this, "cursus")) {
                    airports = CursusData.getInitialDefaultCursusAirports();
                    currentAirport = airports.getJSONObject(0);
                } else {
                    // The file holds one JSON object with a cursusAirports array and a
                    // currentAirport object.
                    JSONObject json = new JSONObject(CursusData.readFromFile(this, "cursus"));

                    airports = json.getJSONArray("cursusAirports");
                    currentAirport = json.getJSONObject("currentAirport");
                }

                // The saved identifier overrides the stored current airport when it names another
                // airport in the list, compared case-insensitively. With no match, the stored one
                // is kept. For example, if the stored current airport is X and the saved value is
                // y, an entry Y in the list becomes current.
                String identifier = SharedPreferencesKeys.getString(SharedPreferencesKeys.getSharedPreferencesCommon(), SharedPreferencesKeys.currentAirportIdentifierKey);
                if (!currentAirport.getString("airportIdent").equalsIgnoreCase(identifier)) {
                    for (int i = 0; i < airports.length(); i++) {
                        // A malformed entry is skipped so that one bad element does not end the
                        // search.
                        try {
                            if (airports.getJSONObject(i).getString("airportIdent").equalsIgnoreCase(identifier)) {
                                currentAirport = airports.getJSONObject(i);
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (JSONException e) {
                // Unreadable airport data: show no list at all
                airports = null;
                currentAirport = null;
            }
        } else {
            // Delivery mode ignores the cursus file. currentAirport is set only when
            // mCurrentDeliveryAirport matches an entry case-insensitively; otherwise it stays null
            // and nothing is pinned.
            airports = CursusData.getDeliveryAirports();

            if (!StringHelpers.isNullOrEmpty(mCurrentDeliveryAirport)) {
                for (int i = 0; i < airports.length(); i++) {
                    JSONObject airport = airports.optJSONObject(i);
                    // optJSONObject gives null for entries that are not objects, and those entries
                    // are skipped.
                    if (airport != null) {
                        String airportIdent = airport.optString("airportIdent", "");
                        if (airportIdent.equalsIgnoreCase(mCurrentDeliveryAirport)) {
                            currentAirport = airports.optJSONObject(i);
                            break;
                        }
                    }
                }
            }
        }

        mAllAirportsRecyclerView = findViewById(AppResources.id.airport_selector_recyclerview);
        mAllAirportsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // When airports is null, no adapter is set and mAllairportsAdapter stays null. showResults
        // then does nothing, and itemClicked is never reached.
        if (airports != null) {
            mAirports = getAirports(airports, currentAirport);
            mAllairportsAdapter = new AirportSelectorAdapter(getApplicationContext(), mAirports);
            mAllAirportsRecyclerView.setAdapter(mAllairportsAdapter);
            mAllairportsAdapter.setClickListener(AirportSelectorActivity.this);
        }

        // Runs after the adapter exists, so a search intent that launched the activity can filter
        // the list straight away.
        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(AppResources.menu.menu_airport_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem menuItem = menu.findItem(AppResources.id.search_airports);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        // The action view may be absent, in which case no search wiring is done.
        if (searchView != null) {
            // Shows the field expanded, then clears focus so it does not hold focus when the
            // screen opens.
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();

            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the default SearchView handling, since
                    // filtering already happens on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every text change refilters the adapter, and returning true marks the change
                    // as handled.
                    showResults(newText);
                    return true;
                }
            });
        }

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new search intent delivered to this running instance refilters the existing list.
        handleIntent(intent);
    }


    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents carry a query; any other intent leaves the list unfiltered.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            showResults(query);
        }
    }

    private void showResults(String query) {
        // Covers the case where no adapter was created because the airport data could not be read.
        if (mAllairportsAdapter != null) {
            mAllairportsAdapter.getFilter().filter(query);
        }
    }

    @Override  public void itemClicked(View view, int position) {
        CursusAirport airport = mAllairportsAdapter.getAirportFromPosition(position);

        // In delivery mode getAirports never fills in coordinates, so the geo preferences are
        // updated only in normal mode.
        if (!mShowDeliveryAirportsOnly) {
            CursusData.UpdateGeoPrefs(airport.getAirportIdentification(), airport.getAirportLatitude(), airport.getAirportLongitude());
        }

        Intent output = new Intent();
        output.putExtra("bundle_extra_key_airport_ident", airport.getAirportIdentification());
        // In delivery mode getAirports never sets the version, so this returns whatever
        // CursusAirport holds by default.
        output.putExtra("bundle_extra_key_airport_version", airport.getAirportVersion());

        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK, output);
        finish();
    }

    /**
     * Builds the display list: the current airport first if there is one, then every other entry
     * whose identifier differs from it case-insensitively. When mShowOnlyAirportsWithGrabMenu is
     * set, entries without an enabled grab menu are left out.
     */
    private List<CursusAirport> getAirports(JSONArray airports, JSONObject current) {

        List<CursusAirport> mList = new ArrayList<>(airports.length());

        CursusAirport airport = new CursusAirport();
        if (current != null) {
            try {
                airport.setAirportIdentification(current.getString("airportIdent"));
                airport.setAirportName(current.getString("airportName"));

                if (!mShowDeliveryAirportsOnly) {
                    airport.setAirportVersion(current.optInt("grabAirportVersion", 0));

                    airport.setAirportLatitude(current.getString("airportLatitude"));
                    airport.setAirportLongitude(current.getString("airportLongitude"));
                    airport.setCity(current.getString("city"));
                    airport.setGrabMenuEnabled(current.getBoolean("grabMenuEnabled"));
                }
            } catch (JSONException e) {
                // A missing field stops filling in the current airport, but it is still added with
                // whatever was already set, because mList.add comes after the catch.
                e.printStackTrace();
            }
            mList.add(airport);
        }

        for (int i = 0; i < airports.length(); i++) {
            try {
                // Skipping entries that match the current airport's identifier keeps it from
                // appearing twice.
                if (!airports.getJSONObject(i).getString("airportIdent").equalsIgnoreCase(airport.getAirportIdentification())) {
                    CursusAirport listAirport = new CursusAirport();
                    listAirport.setAirportIdentification(airports.getJSONObject(i).getString("airportIdent"));
                    listAirport.setAirportName(airports.getJSONObject(i).getString("airportName"));

                    if (!mShowDeliveryAirportsOnly) {
                        listAirport.setAirportVersion(airports.getJSONObject(i).optInt("grabAirportVersion", 0));
                        listAirport.setAirportLatitude(airports.getJSONObject(i).getString("airportLatitude"));
                        listAirport.setAirportLongitude(airports.getJSONObject(i).getString("airportLongitude"));
                        listAirport.setCity(airports.getJSONObject(i).getString("city"));
                        listAirport.setGrabMenuEnabled(airports.getJSONObject(i).getBoolean("grabMenuEnabled"));
                    }
                    // The menu filter applies only to these entries, never to the pinned current
                    // airport.
                    if (!mShowOnlyAirportsWithGrabMenu || listAirport.getGrabMenuEnabled()) {
                        mList.add(listAirport);
                    }
                }
            } catch (JSONException e) {
                // A malformed entry is left out, and the rest of the list is still built.
                e.printStackTrace();
            }
        }
        return mList;
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }
}
