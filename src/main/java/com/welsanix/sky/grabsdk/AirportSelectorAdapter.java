/*
 * Holds two lists. mAllAirports is the list given to the constructor, and mShownAirports starts as
 * a copy of it and is replaced by each filter result. Rows bind from mShownAirports. A tap reports
 * its adapter position to the listener, and getAirportFromPosition turns that position back into
 * an airport of the current filtered list.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The airports to choose from (name, code and city a row), filtered by the search text.
 */
public class AirportSelectorAdapter extends RecyclerView.Adapter<AirportSelectorAdapter.AirportViewHolder> implements Filterable {

    /** Told which row was tapped. */
    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    public final Context mContext;
    /**
     * Kept as passed, not copied, and every filter run searches it.
     */
    public final List<CursusAirport> mAllAirports;
    /**
     * Starts as a copy of all airports; publishResults swaps in a new list each time it runs.
     */
    public List<CursusAirport> mShownAirports;
    /**
     * May be null, and taps are then ignored.
     */
    public ClickListener mClickListener;

    public class AirportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView identView;

        public AirportViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(AppResources.id.airport_selector_row_name);
            identView = itemView.findViewById(AppResources.id.airport_selector_row_ident);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION, which is -1, during a layout
                // change. The listener receives it unchanged.
                mClickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    public AirportSelectorAdapter(Context context, List<CursusAirport> airports) {
        mContext = context;
        mAllAirports = airports;
        mShownAirports = new ArrayList<>(airports);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public CursusAirport getAirportFromPosition(int position) {
        // The position refers to the filtered list, so it must come from the same filter result
        // the row was bound with.
        return mShownAirports.get(position);
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.airport_selector_row, parent, false);
        return new AirportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        CursusAirport airport = mShownAirports.get(position);
        holder.nameView.setText(airport.getAirportName());
        String city = airport.getCity();
        // For example, code JFK with city New York shows "JFK - New York". A null or empty city
        // shows just "JFK".
        holder.identView.setText(city == null || city.isEmpty() ? airport.getAirportIdentification() : airport.getAirportIdentification() + " - " + city);
    }

    @Override
    public int getItemCount() {
        return mShownAirports.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is trimmed and lowercased with Locale.US, the same way contains
                // lowercases values, so case and outer spaces never affect a match. A null or
                // blank query keeps every airport.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.US);
                List<CursusAirport> matches = new ArrayList<>();
                for (CursusAirport airport : mAllAirports) {
                    // An airport matches when the query is a substring of its name, code or city.
                    // For example, "port" matches an airport named Portland.
                    if (query.isEmpty() || contains(airport.getAirportName(), query) || contains(airport.getAirportIdentification(), query) || contains(airport.getCity(), query)) {
                        matches.add(airport);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is replaced as a whole, and the whole list is redrawn.
                mShownAirports = (List<CursusAirport>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String value, String query) {
        // A null field never matches.
        return value != null && value.toLowerCase(Locale.US).contains(query);
    }
}
