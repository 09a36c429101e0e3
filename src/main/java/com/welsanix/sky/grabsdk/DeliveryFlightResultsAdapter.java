/*
 * Runs a RecyclerView screen for choosing where to deliver an order: a header row with a
 * location/flight radio toggle, an optional flight-list header, flight rows, and a footer showing
 * the found flight, delivery time and a notes box. Which rows exist depends on three pieces of
 * shared state: mShowFlightResults, mSelectedFlightIndex and mDeliveryLocationInfo. getItemCount,
 * getItemViewType, getFooterPosition and getDataIndexForPosition each read that state and must
 * stay in agreement. setFlightResults always clears the location info. The header's radio listener
 * and row clicks report choices outward through the two listener fields. Text typed in the footer
 * is kept in mDeliveryNotes for getDeliveryNotes.
 */
package com.welsanix.sky.grabsdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryFlightResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnFlightResultsFoundListener mOnFlightResultsFoundListener;
    public SearchTypeChangeListener mSearchTypeChangeListener;
    public DeliveryLocationInfo mDeliveryLocationInfo;

    public List<DeliverySearchFlight> mFlightResults;
    /**
     * -1 means no flight is chosen and every result is listed. Any other value collapses the list
     * to that one flight plus a footer.
     */
    public int mSelectedFlightIndex = -1;
    public boolean mShowFlightResults;
    /**
     * Read once from the cart when the adapter is built. After that it changes only through
     * updateDeliveryTime.
     */
    public String mDeliveryTime = GrabCartHelper.getShoppingCart().getDeliveryTime();
    public String mDeliveryNotes;

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FLIGHT_ROW_HEADER = 1;
    public static final int VIEW_TYPE_FLIGHT_ROW = 2;
    public static final int VIEW_TYPE_FOOTER = 3;

    /**
     * Positions 0 and 1 are the header and the flight-list header, so flight data begins at
     * position 2.
     */
    public static final int FIRST_DATA_ROW_POS = 2;

    public DeliveryFlightResultsAdapter(List<DeliverySearchFlight> flightResults, DeliveryLocationInfo deliveryLocationInfo) {
        // This must run before the location info is assigned, because setFlightResults resets
        // mDeliveryLocationInfo to null. Swapping the two lines would discard the constructor's
        // argument.
        setFlightResults(flightResults, -1);
        mDeliveryLocationInfo = deliveryLocationInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.layout.delivery_flight_search_header, parent, false);
                HeaderViewHolder headerVH = new HeaderViewHolder(view);
                viewHolder = headerVH;
                // Runs only when the header holder is created, not on each bind, and only if a
                // search-type listener is already set. A stored location that came from a flight
                // switches the screen into flight mode.
                if (mSearchTypeChangeListener != null) {
                    if (mDeliveryLocationInfo != null && mDeliveryLocationInfo.isFromFlight()) {
                        mSearchTypeChangeListener.flightSearchSelected();
                        // Checked without the listener so that onCheckedChanged does not fire,
                        // which would clear the location info that is being restored.
                        headerVH.checkWithoutListner(AppResources.id.delivery_select_search_radio_flight);
                        DeliverySearchFlight flight = new DeliverySearchFlight(mDeliveryLocationInfo);
                        List<DeliverySearchFlight> flights = new ArrayList<>();
                        flights.add(flight);
                        // Wraps the stored location in a one-element list and reports it as index
                        // 0 with false, where row clicks pass true.
                        mOnFlightResultsFoundListener.onFlightSelected(flights, 0, false);
                        mShowFlightResults = true;
                    } else {
                        mSearchTypeChangeListener.locationSearchSelected();
                        headerVH.checkWithoutListner(AppResources.id.delivery_select_search_radio_location);
                        mShowFlightResults = false;
                    }
                }
                break;
            case VIEW_TYPE_FLIGHT_ROW_HEADER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.layout.delivery_flight_search_flight_row_header, parent, false);
                viewHolder = new FlightRowHeaderViewHolder(view);
                break;
            case VIEW_TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.layout.delivery_flight_search_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.layout.delivery_flight_search_flight_row, parent, false);
                viewHolder = new FlightRowViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FlightRowViewHolder) {
            DeliverySearchFlight flight = mFlightResults.get(getDataIndexForPosition(position));
            FlightRowViewHolder flightViewHolder = (FlightRowViewHolder) viewHolder;
            flightViewHolder.txtFlightNumber.setText(flight.FlightNumber);
            flightViewHolder.txtFlightTime.setText(flight.FlightTime);
            flightViewHolder.txtGate.setText(flight.GateNumber);
            flightViewHolder.txtAirline.setText(flight.AirlineName);

            // The position is captured at bind time. The data index is recomputed on click and
            // skipped when it is -1, meaning the row is no longer a flight row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFlightResultsFoundListener != null) {
                        int dataIndex = getDataIndexForPosition(position);
                        if(dataIndex != -1) {
                            mOnFlightResultsFoundListener.onFlightSelected(mFlightResults, dataIndex, true);
                        }
                    }
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder flightResultsVH = (FooterViewHolder) viewHolder;
            // Reads the flight at mSelectedFlightIndex, so this branch relies on that index
            // pointing into mFlightResults.
            if (mShowFlightResults || mDeliveryLocationInfo == null) {
                DeliverySearchFlight flight = mFlightResults.get(mSelectedFlightIndex);
                // Fills the localized format string with the flight's origin, terminal and gate,
                // in that order.
                flightResultsVH.txtFlightFoundValue.setText(String.format(viewHolder.itemView.getContext().getString(AppResources.string.DeliverySearchFlightFoundFormat), flight.origin, flight.Terminal, flight.GateNumber));
                flightResultsVH.txtDeliveryTimeValue.setText(mDeliveryTime);
                flightResultsVH.txtFlightFoundLabel.setVisibility(View.VISIBLE);
                flightResultsVH.txtFlightFoundValue.setVisibility(View.VISIBLE);
            } else {
                flightResultsVH.txtFlightFoundLabel.setVisibility(View.GONE);
                flightResultsVH.txtFlightFoundValue.setVisibility(View.GONE);
                flightResultsVH.txtDeliveryTimeValue.setText(mDeliveryTime);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 flights and none selected, the footer position is 5, so positions 2
        // to 4 are flight rows. With a selection the footer is at 3, leaving only position 2.
        if (position >= FIRST_DATA_ROW_POS && (position < getFooterPosition())) {
            return VIEW_TYPE_FLIGHT_ROW;
        } else if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (mShowFlightResults && position == 1) {
            return VIEW_TYPE_FLIGHT_ROW_HEADER;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }

    @Override
    public int getItemCount() {
        // A location that came from a flight gives two rows: the header, and a position-1 row
        // whose type depends on mShowFlightResults.
        if (mDeliveryLocationInfo != null && mDeliveryLocationInfo.isFromFlight()) {
            return 2;
        } else if (mShowFlightResults && mFlightResults != null && !mFlightResults.isEmpty()) {
            // With no selection the count is size + 2, equal to the footer position, so no footer
            // is shown. For example, 5 flights give 7 rows with the footer position at 7, one past
            // the end.
            return mSelectedFlightIndex == -1 ? mFlightResults.size() + 2 :
                    4; // header, rowheader, selected row, footer
        } else if (!mShowFlightResults && mDeliveryLocationInfo != null) {
            // The footer sits at position 1, directly under the header.
            return 2; //header and footer
        } else {
            // Reached in flight mode when the list is null or empty, or when neither mode has
            // data.
            return 1; //just header
        }
    }

    //given a position from the "view space", find the index in the data
    private int getDataIndexForPosition(int position) {
        // Returns -1 for header, row-header and footer positions, and the click handler checks for
        // this.
        if (getItemViewType(position) == VIEW_TYPE_FLIGHT_ROW) {
            if (mSelectedFlightIndex == -1) {
                // For example, position 4 maps to data index 2.
                return position - FIRST_DATA_ROW_POS;
            } else {
                // In selected mode the single row at position 2 always stands for the chosen
                // flight.
                return mSelectedFlightIndex;
            }
        } else {
            return -1;
        }
    }

    /**
     * Must match the row counts in getItemCount, or rows would get the wrong view type.
     */
    private int getFooterPosition() {
        if (!mShowFlightResults && mDeliveryLocationInfo != null) {
            return 1;
        } else if (mSelectedFlightIndex == -1) {
            return FIRST_DATA_ROW_POS + (mFlightResults != null ? mFlightResults.size() : 0);
        } else {
            // Header, row header, the selected row at 2, then the footer at 3.
            return 3;
        }
    }

    /**
     * Null until the footer's text watcher has fired. Otherwise it holds the trimmed text.
     */
    public String getDeliveryNotes() {
        return mDeliveryNotes;
    }

    public int getSelectedFlightIndex() {
        return mSelectedFlightIndex;
    }

    public void setDeliveryLocationInfo(DeliveryLocationInfo deliveryLocationInfo) {
        mDeliveryLocationInfo = deliveryLocationInfo;
        notifyDataSetChanged();
    }

    public void setOnFlightResultsFoundListener(OnFlightResultsFoundListener onFlightResultsFoundListener) {
        mOnFlightResultsFoundListener = onFlightResultsFoundListener;
    }

    public void setSearchTypeChangeListener(SearchTypeChangeListener searchTypeChangeListener) {
        mSearchTypeChangeListener = searchTypeChangeListener;
    }

    public void setFlightResults(List<DeliverySearchFlight> flightResults, int selectedIndex) {
        setFlightResults(flightResults, selectedIndex, true);
    }

    /**
     * A single-element list is always auto-selected at index 0, overriding selectedIndex. For
     * example, one flight passed with -1 becomes index 0, giving 4 rows. Passing false for
     * notifyChanged leaves the refresh to the caller.
     */
    public void setFlightResults(List<DeliverySearchFlight> flightResults, int selectedIndex, boolean notifyChanged) {
        mFlightResults = flightResults;
        // Clearing this moves getItemCount off the location branches so that the flight-result
        // counts apply.
        mDeliveryLocationInfo = null;
        if (mFlightResults != null && mFlightResults.size() == 1) {
            mSelectedFlightIndex =  0;
        } else {
            mSelectedFlightIndex = selectedIndex;
        }
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * The rebind after the change is what pushes the new time into the footer text.
     */
    public void updateDeliveryTime(GrabCart shoppingCart) {
        mDeliveryTime = shoppingCart.getDeliveryTime();
        notifyDataSetChanged();
    }

    /**
     * Holds the location/flight toggle. Its listener reads and writes the adapter's fields
     * directly, so it is an inner class rather than a static one.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout fragmentHolder;
        public RadioGroup deliverySearchTypeRadio;
        public RadioButton deliverySearchTypeLocation;
        public RadioButton deliverySearchTypeFlight;
        public RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

        public HeaderViewHolder(View view) {
            super(view);
            fragmentHolder = view.findViewById(AppResources.id.delivery_select_fragment_holder);
            deliverySearchTypeRadio = view.findViewById(AppResources.id.delivery_select_search_radio_group);
            onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Every user toggle first clears the stored location through
                    // setDeliveryLocationInfo and tells the results listener, before switching
                    // modes.
                    setDeliveryLocationInfo(null);
                    mOnFlightResultsFoundListener.onDeliveryLocationCleared();
                    if (checkedId == AppResources.id.delivery_select_search_radio_flight) {
                        // The mode flag and refresh change only when a search-type listener is
                        // set. Without one, the toggle clears the location but leaves
                        // mShowFlightResults as it was.
                        if (mSearchTypeChangeListener != null) {
                            mSearchTypeChangeListener.flightSearchSelected();
                            mShowFlightResults = true;
                            notifyDataSetChanged();
                        }
                    } else {
                        if (mSearchTypeChangeListener != null) {
                            mSearchTypeChangeListener.locationSearchSelected();
                            mShowFlightResults = false;
                            notifyDataSetChanged();
                        }
                    }
                }
            };
            deliverySearchTypeRadio.setOnCheckedChangeListener(onCheckedChangeListener);
            deliverySearchTypeLocation = view.findViewById(AppResources.id.delivery_select_search_radio_location);
            deliverySearchTypeFlight = view.findViewById(AppResources.id.delivery_select_search_radio_flight);
            // A style value of 0 means no custom selection color is set, so the green resource
            // color is used instead.
            int primaryColor = Grab.getGrabStyles().getMenuOptionSelectionColor() != 0 ? Grab.getGrabStyles().getMenuOptionSelectionColor() :
                    view.getContext().getResources().getColor(AppResources.color.primaryColor_green);
            int secondaryColor = view.getContext().getResources().getColor(AppResources.color.grab_text_dark_gray);
            deliverySearchTypeLocation.setBackground(Grab.getGrabStyles().getBarButtonBackgroundStates(view.getContext(), true));
            deliverySearchTypeLocation.setTextColor(GrabStyles.getRadioButtonTextColorWithStates(primaryColor, secondaryColor));
            deliverySearchTypeFlight.setBackground(Grab.getGrabStyles().getBarButtonBackgroundStates(view.getContext(), false));
            deliverySearchTypeFlight.setTextColor(GrabStyles.getRadioButtonTextColorWithStates(primaryColor, secondaryColor));
        }

        /**
         * Detaches the listener, checks the button, then reattaches it, so a programmatic check
         * skips the clearing and callbacks in onCheckedChanged.
         */
        public void checkWithoutListner(int id) {
            deliverySearchTypeRadio.setOnCheckedChangeListener(null);
            deliverySearchTypeRadio.check(id);
            deliverySearchTypeRadio.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public class FlightRowHeaderViewHolder extends RecyclerView.ViewHolder {
        public FlightRowHeaderViewHolder(View view) {
            super(view);
        }
    }

    public class FlightRowViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAirline;
        public TextView txtFlightNumber;
        public TextView txtFlightTime;
        public TextView txtGate;

        public FlightRowViewHolder(View view) {
            super(view);
            txtAirline = view.findViewById(AppResources.id.delivery_search_flight_row_airline);
            txtFlightNumber = view.findViewById(AppResources.id.delivery_search_flight_row_number);
            txtFlightTime = view.findViewById(AppResources.id.delivery_search_flight_row_time);
            txtGate = view.findViewById(AppResources.id.delivery_search_flight_row_gate);
        }
    }

    /**
     * Each footer holder's text watcher writes into the adapter's single mDeliveryNotes field.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFlightFoundLabel;
        public TextView txtFlightFoundValue;
        public TextView txtDeliveryTimeLabel;
        public TextView txtDeliveryTimeValue;
        public EditText editNotes;

        public FooterViewHolder(View view) {
            super(view);
            txtFlightFoundLabel = view.findViewById(AppResources.id.delivery_select_flight_found_header);
            txtFlightFoundValue = view.findViewById(AppResources.id.delivery_select_flight_found_value);
            txtDeliveryTimeLabel = view.findViewById(AppResources.id.delivery_select_flight_delivery_time_header);
            txtDeliveryTimeValue = view.findViewById(AppResources.id.delivery_select_flight_delivery_time_value);
            editNotes = view.findViewById(AppResources.id.delivery_select_flight_notes);
            editNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Surrounding whitespace is dropped, so "  gate B  " is stored as "gate B".
                    mDeliveryNotes = s.toString().trim();
                }
            });

            // 0 means no highlight color is configured, so the layout's own label colors stay.
            if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
                txtFlightFoundLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                txtDeliveryTimeLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            }
        }
    }

    /**
     * Called when the header holder is created with a stored location, and on each toggle change
     * made by the user.
     */
    public interface SearchTypeChangeListener {
        void locationSearchSelected();
        void flightSearchSelected();
    }
}
