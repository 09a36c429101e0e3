/*
 * Shows every country in a searchable list and returns the one the user taps to the calling
 * activity. onCreate preselects a country from the incoming intent and builds the adapter; the
 * adapter's selection listener sets the result and finishes. The options menu's search view sends
 * each text change to the adapter's filter, so it relies on the adapter field set in onCreate.
 * Search view text, hints and icons are recoloured from the shared Grab style.
 */
package com.welsanix.sky.grabsdk.countryselector;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.Utils;

import java.util.List;

public class CountrySelectorActivity extends CursusActivityBase {
    /**
     * Serves as the intent extra key both ways: the caller passes an initial country code under
     * it, and the chosen code comes back under the same key.
     */
    public static final String COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY = "COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY";

    public RecyclerView recyclerView = null;
    public CountrySelectorAdapter adapter = null;

    /**
     * Walks the view tree depth first, recolouring leaves and recursing only into ViewGroups.
     * EditText is tested before TextView because EditText is a TextView subclass, and only that
     * branch also sets the hint colour. A style colour of 0 is treated as unset and leaves the
     * view unchanged.
     */
    private void changeSearchViewTextColor(View view) {
        if (view != null) {
            if (view instanceof EditText) {
                EditText textView = (EditText) view;
                if (Grab.getGrabStyles().getNavigationControllerTextColor() != 0) {
                    textView.setTextColor(Grab.getGrabStyles().getNavigationControllerTextColor());
                    textView.setHintTextColor(Utils.getHintColor(Grab.getGrabStyles().getNavigationControllerTextColor()));
                }
                return;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (Grab.getGrabStyles().getNavigationControllerTextColor() != 0) {
                    textView.setTextColor(Grab.getGrabStyles().getNavigationControllerTextColor());
                }
                return;
            }

            if (view instanceof ImageView) {
                ImageView image = (ImageView) view;
                if (Grab.getGrabStyles().getNavigationControllerTextColor() != 0) {
                    image.setColorFilter(Grab.getGrabStyles().getNavigationControllerTextColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
                return;
            }

            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    changeSearchViewTextColor(viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Codes are compared ignoring case, so an extra of "GB" matches "gb". With no extra or no
     * match it falls back to "us", then to the first list element. An empty list makes the final
     * get(0) throw.
     */
    private CursusCountry getDefaultCountry(List<CursusCountry> countries, Intent intent) {

        if ((intent != null) && (intent.getStringExtra(COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY) != null)) {
            String countryCode = intent.getStringExtra(COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY);
            for (CursusCountry country : countries) {
                if (country.countryCode.equalsIgnoreCase(countryCode)) {
                    return country;
                }
            }
        }

        for (CursusCountry country : countries) {
            if (country.countryCode.equalsIgnoreCase("us")) {
                return country;
            }
        }

        return countries.get(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_select_country);

        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final View bottomNav = findViewById(AppResources.id.common_bottom_navigation);
        setupBottomNavigation(bottomNav);

        // Back navigation finishes without setResult, so the caller receives the default
        // RESULT_CANCELED and no country code.
        toolbar.setNavigationIcon(this.getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView = findViewById(AppResources.id.country_selector_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Build the list of countries and pick the initially selected one
        List<CursusCountry> countryList = CursusCountry.getAllCountries();
        // The default country fills the adapter's "current selection" row and gets the check mark
        // in the list.
        CursusCountry currentCountry = getDefaultCountry(countryList, getIntent());
        adapter = new CountrySelectorAdapter(getApplicationContext(), countryList, currentCountry);
        adapter.setOnCountrySelectedListener(new CountrySelectorAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(CursusCountry selectedCountry) {
                // RESULT_OK is always set, but the code extra is added only for a non-null
                // country. The caller must handle an OK result that has no extra.
                Intent returnIntent = new Intent();
                if (selectedCountry != null) {
                    returnIntent.putExtra(COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY, selectedCountry.countryCode);
                }
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppResources.menu.menu_airport_search, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The view comes from the menu item's action view. If it is null, the menu still shows but
        // no search or filtering is wired up.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(AppResources.id.search_airports));
        if (searchView != null) {
            searchView.setQueryHint(getResources().getString(AppResources.string.country_selector_search_hint));
            // Expands the field permanently. The following clearFocus keeps it unfocused when the
            // screen opens.
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();

            // Runs after the hint is set, so the recursive pass can colour the query and hint text
            // inside the search view.
            changeSearchViewTextColor(searchView);

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only drops focus, because filtering has already happened on each
                    // text change.
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String searchString) {
                    // Each keystroke rebuilds the adapter's rows for the new text. The filter
                    // trims it, so whitespace-only input shows the full list.
                    adapter.getFilter().filter(searchString);
                    return true;
                }
            });
        }

        return true;
    }

}
