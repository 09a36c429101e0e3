package com.welsanix.sky.grabsdk.countryselector;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.StyledTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

/**
 * Adapter for the list of countries used when selecting a country.
 */
public class CountrySelectorAdapter extends RecyclerView.Adapter<CountrySelectorAdapter.CountrySelectorViewHolder> implements Filterable {
    /**
     * Values returned from getItemViewType; any position in headerIndexes is a section header,
     * every other is a country row.
     */
    public static int VIEW_TYPE_ROW = 2;
    public static int VIEW_TYPE_SECTION = 1;

    /**
     * The list of countries.
     */
    public List<CursusCountry> countries = Collections.emptyList();

    /**
     * The currently selected country
     */
    public CursusCountry selectedCountry = null;

    /**
     * This is a list of countries that should appear at the top of the list for easy access
     */
    public String[] topCountryCodes = new String[]{"ca", "gb", "us"};

    /**
     * The separate sections (with section header items)
     */
    public HashSet<Integer> headerIndexes = new HashSet<>();

    /**
     * The currently filtered items (also including the headers)
     */
    public TreeMap<Integer, Object> filteredRows = new TreeMap<>();

    public Context mContext = null;

    /**
     * The selected country delegate.
     */
    public interface OnCountrySelectedListener {
        /**
         * The selected country.
         *
         * @param country The {@link CursusCountry} that was selected.
         */
        void onCountrySelected(CursusCountry country);
    }

    /**
     * The delegate object.
     */
    public OnCountrySelectedListener mCountrySelectedListener;

    /**
     * Set the delegate object.
     *
     * @param listener The object that will receive messages from the adapter.
     */
    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        this.mCountrySelectedListener = listener;
    }

    /**
     * The list is built once here with no filter, so every country is shown at first.
     */
    public CountrySelectorAdapter(Context context, List<CursusCountry> countries, CursusCountry selectedCountry) {

        this.mContext = context;
        this.countries = countries;
        this.selectedCountry = selectedCountry;

        // Group the countries by their first letter and compute
        // the indexes of the individual rows
        buildCountriesDictionary(countries, "");

        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Rebuilds filteredRows as a flat position-to-item map: header "current selection", the
     * selected country, header "top countries", the top countries found, then one header per first
     * letter followed by its countries. Example with no filter: rows 0–5 are the fixed part when
     * all three top codes exist, and the first letter header is at 6.
     */
    private void buildCountriesDictionary(List<CursusCountry> countries, String searchFilter) {

        this.headerIndexes.clear();
        this.filteredRows.clear();

        int index = 0;

        this.headerIndexes.add(index);
        this.filteredRows.put(index, mContext.getResources().getString(AppResources.string.country_selector_current_selection));
        index++;

        // The current selection and the top countries are added even when a search filter is
        // active; only the letter sections are filtered.
        this.filteredRows.put(index, selectedCountry);
        index++;

        // Add the header and the top countries (if any)
        this.headerIndexes.add(index);
        this.filteredRows.put(index, mContext.getResources().getString(AppResources.string.country_selector_top_countries));
        index++;

        // Top countries follow the order of topCountryCodes, not the list order; a code with no
        // match adds no row.
        for (String code : this.topCountryCodes) {
            for (CursusCountry country : countries) {
                if (country.countryCode.equalsIgnoreCase(code)) {
                    this.filteredRows.put(index, country);
                    index++;

                    break;
                }
            }
        }

        // Group the countries by their first letter
        ArrayList<String> letters = new ArrayList<>();
        HashMap<String, ArrayList<CursusCountry>> result = new HashMap<>();

        for (CursusCountry country : countries) {
            String firstLetter;
            if (!StringHelpers.isNullOrEmpty(searchFilter)) {
                // Matching is a case-insensitive substring test on the display name, not on the
                // country code.
                if (!country.countryName.toLowerCase().contains(searchFilter.toLowerCase())) {
                    continue;
                }
            }

            // Assumes a non-empty countryName; an empty name would make substring throw.
            firstLetter = country.countryName.substring(0, 1).toUpperCase();
            if (letters.contains(firstLetter)) {
                ArrayList<CursusCountry> loc = result.get(firstLetter);
                loc.add(country);
            } else {
                letters.add(firstLetter);
                ArrayList<CursusCountry> loc = new ArrayList<>();
                loc.add(country);
                result.put(firstLetter, loc);
            }
        }

        // Sort the letters
        Collections.sort(letters);

        // Store the countries sorted by title in the same order as letters
        for (String letter : letters) {

            // Sort the countries in this letter section
            List<CursusCountry> sortedCountryList = result.get(letter);
            // Names are compared case-sensitively, in plain String order, within each letter
            // section.
            Collections.sort(sortedCountryList, new Comparator<CursusCountry>() {
                @Override
                public int compare(CursusCountry t1, CursusCountry t2) {
                    return t1.countryName.compareTo(t2.countryName);
                }
            });

            // Header and row positions are contiguous integers starting at 0, so TreeMap keys line
            // up with adapter positions and getItemCount.
            this.headerIndexes.add(index);
            this.filteredRows.put(index, letter);

            index++;
            for (CursusCountry c : result.get(letter)) {
                this.filteredRows.put(index, c);
                index++;
            }
        }
    }

    /**
     * Returns the type of view to create.
     *
     * @param position The position of the view in the adapter.
     * @return The type of the view.
     */
    private int getViewType(int position) {
        return (this.headerIndexes.contains(position)) ? VIEW_TYPE_SECTION : VIEW_TYPE_ROW;
    }

    /**
     * When an item is selected.
     *
     * @param item The selected item.
     */
    private void onItemClicked(CursusCountry item) {
        if (mCountrySelectedListener != null) {
            mCountrySelectedListener.onCountrySelected(item);
        }
    }

    @Override
    public Filter getFilter() {
        Filter f = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter worker thread; headerIndexes and filteredRows are rebuilt
                // in publishResults on the main thread, before the list is notified.
                FilterResults results = new FilterResults();
                results.values = charSequence.toString().trim();
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                buildCountriesDictionary(countries, (String) filterResults.values);
                notifyDataSetChanged();
            }
        };

        return f;
    }

    /**
     * The ViewHolder that the RecyclerView will work with.
     */
    public class CountrySelectorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView = null;
        public StyledTextView textView = null;
        public ImageView accessoryView = null;

        public CountrySelectorViewHolder(View view) {
            super(view);

            imageView = view.findViewById(AppResources.id.country_selector_imageView);
            textView = view.findViewById(AppResources.id.country_selector_textView);
            accessoryView = view.findViewById(AppResources.id.country_selector_accessoryView);

            if (accessoryView != null) {
                if (Grab.getGrabStyles().getGrabCheckoutCheckMarkColor() != 0) {
                    accessoryView.setColorFilter(Grab.getGrabStyles().getGrabCheckoutCheckMarkColor(), PorterDuff.Mode.SRC_IN);
                }
            }

            // register the row click handler
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            final int index = getAdapterPosition();
            // Header rows ignore clicks; a country row passes its country to the listener.
            if (!headerIndexes.contains(index)) {
                CursusCountry item = (CursusCountry) filteredRows.get(index);
                onItemClicked(item);
            }
        }
    }

    /**
     * The inflater for the cells.
     */
    public LayoutInflater inflater = null;

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public CountrySelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view1;

        if (viewType == VIEW_TYPE_SECTION) {
            // Create a new section item
            view1 = inflater.inflate(AppResources.layout.country_selector_section, parent, false);
        } else {
            // Create a new row item
            view1 = inflater.inflate(AppResources.layout.country_selector_row, parent, false);
        }

        return new CountrySelectorViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(CountrySelectorViewHolder cell, int position) {
        int rowType = getViewType(position);
        if (rowType == VIEW_TYPE_SECTION) {
            String letter = (String) filteredRows.get(position);
            cell.textView.setText(letter);
        } else {
            CursusCountry country = (CursusCountry) filteredRows.get(position);
            // Selection is marked by reference equality, so only the very object passed to the
            // constructor shows the check mark.
            cell.accessoryView.setVisibility((country == selectedCountry) ? View.VISIBLE : View.GONE);

            // Example: "Canada" with call code "1" shows as "Canada (+1)".
            if (StringHelpers.isNullOrEmpty(country.countryCallCode)) {
                cell.textView.setText(country.countryName);
            } else {
                cell.textView.setText(country.countryName + " (+" + country.countryCallCode + ")");
            }
            cell.imageView.setImageDrawable(country.getDrawable(mContext));
        }
    }

    @Override
    public int getItemCount() {
        return filteredRows.size();
    }
}
