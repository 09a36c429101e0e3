/*
 * Lets the user pick a delivery terminal and then a gate from a JSON response passed in through
 * the fragment arguments, and reports the pick to the host activity. newInstance puts the JSON
 * string and any current DeliveryLocationInfo in the arguments, and onCreate parses them.
 * onCreateView builds a terminal spinner whose selection fills a gate spinner from that terminal's
 * "locations" array. The gate spinner's selection builds a DeliveryLocationInfo for the listener,
 * which the host must implement and which is held only between onAttach and onDetach.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.welsanix.sky.grabsdk.delivery.DeliverySearchGateAdapter;
import com.welsanix.sky.grabsdk.delivery.DeliverySearchLocation;
import com.welsanix.sky.grabsdk.delivery.DeliverySearchTerminal;
import com.welsanix.sky.grabsdk.delivery.DeliverySearchTerminalAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliverySearchLocationFragment extends Fragment {

    public static final String ARG_ADAPT_POS = "adaptPos";

    /**
     * Set in onAttach and cleared in onDetach, so every callback checks it for null before use.
     */
    public OnFlightResultsFoundListener mListener;
    /**
     * Parsed from the arguments in onCreate; set to null when the string is not valid JSON.
     */
    public JSONObject mDeliveryLocationResponseJSON;
    public DeliverySearchTerminalAdapter mTerminalAdapter;
    public DeliverySearchGateAdapter mGateAdapter;
    public Spinner mTerminalSpinner;
    public Spinner mGateSpinner;
    public DeliverySearchTerminal mSelectedTerminal;
    public DeliverySearchLocation mSelectedGate;
    /**
     * Spinner positions of the current picks; the gate position falls back to 0 whenever a
     * different terminal is chosen.
     */
    public int mSelectedTerminalPos = 0;
    public int mSelectedGatePos = 0;
    /**
     * The earlier pick passed to newInstance, used to preselect terminal and gate; may be null.
     */
    public DeliveryLocationInfo deliveryLocationInfo;

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    /**
     * Both values travel in the arguments bundle rather than in fields, so they are still there
     * when the system recreates the fragment with the no-argument constructor.
     */
    public static DeliverySearchLocationFragment newInstance(String json, DeliveryLocationInfo mcurrentDeliveryLocInfo) {

        DeliverySearchLocationFragment f = new DeliverySearchLocationFragment();
        Bundle args = new Bundle();
        args.putString(DeliveryLocationSelectActivity.EXTRA_DELIVERY_LOC_RESP, json);
        args.putParcelable(DeliveryLocationSelectActivity.EXTRA_CURRENT_DELIVERY_INFO, mcurrentDeliveryLocInfo);
        f.setArguments(args);
        return f;
    }

    public DeliverySearchLocationFragment() {
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Failing at attach time means later callbacks never have to handle a host of the wrong
        // type.
        if (context instanceof OnFlightResultsFoundListener) {

            mListener = (OnFlightResultsFoundListener) context;
        }
        else {

            throw new RuntimeException(context.toString()
                    + " must implement OnFlightResultsFoundListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            try {

                String JSONString = getArguments().getString(DeliveryLocationSelectActivity.EXTRA_DELIVERY_LOC_RESP);
                // A malformed string throws here, so the parcelable on the next line is not read
                // in that case.
                mDeliveryLocationResponseJSON = new JSONObject(JSONString);
                deliveryLocationInfo = getArguments().getParcelable(DeliveryLocationSelectActivity.EXTRA_CURRENT_DELIVERY_INFO);

            }
            catch (JSONException e) {

                mDeliveryLocationResponseJSON = null;
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(AppResources.layout.fragment_delivery_search_location, container, false);
        // The adapter outlives a destroyed view, so a recreated view reuses it instead of building
        // it again from the JSON.
        if (mTerminalAdapter == null)
            mTerminalAdapter = new DeliverySearchTerminalAdapter(getActivity(), mDeliveryLocationResponseJSON.optJSONArray("terminals"));

        mTerminalSpinner = (Spinner) v.findViewById(AppResources.id.delivery_search_location_terminal_spinner);
        mTerminalSpinner.setAdapter(mTerminalAdapter);
        mTerminalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                mSelectedTerminalPos = position;

                DeliverySearchTerminal mCurrent = mTerminalAdapter.getTerminalAtPosition(position);
                // Terminals are compared by reference, and only a switch from one picked terminal
                // to another clears the gate, so the first selection keeps any gate position set
                // earlier.
                if(mSelectedTerminal != null && mSelectedTerminal != mCurrent){
                    mSelectedGate = null;
                    mSelectedGatePos = 0;
                }
                mSelectedTerminal = mCurrent;

                JSONArray locations = null;

                if(mSelectedTerminal != null){
                    // The JSON index is one less than the spinner position, e.g. position 3 reads
                    // terminals[2]; optJSONObject returns null for an index outside the array,
                    // which leaves locations null.
                    JSONObject t = mDeliveryLocationResponseJSON.optJSONArray("terminals").optJSONObject(position - 1);

                    if (t != null) {
                        locations = t.optJSONArray("locations");
                    }
                }

                if (locations != null) {
                    if (mGateAdapter == null)
                    {
                        // Only the first terminal that has locations preselects a gate from the
                        // earlier pick, found by its gate name.
                        mGateAdapter = new DeliverySearchGateAdapter(getActivity(), locations);
                        mGateSpinner.setAdapter(mGateAdapter);
                        if (deliveryLocationInfo != null)
                        {
                            mSelectedGatePos = mGateAdapter.getPosition(deliveryLocationInfo.getGate());
                            mGateSpinner.setSelection(mSelectedGatePos);
                        }
                    }
                    else {
                        // Later terminals refill the existing adapter, which is set again so the
                        // spinner shows the new list; the old gate position is restored only if a
                        // gate is still selected.
                        mGateAdapter.updateLocations(getActivity(), locations);
                        mGateSpinner.setAdapter(mGateAdapter);
                        if(mSelectedGate != null){
                            mGateSpinner.setSelection(mSelectedGatePos);
                        }
                    }

                    mGateSpinner.setVisibility(View.VISIBLE);
                }
                else {

                    // A terminal without a locations array hides the gate spinner.
                    mGateSpinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                if (mListener != null) {

                    mListener.onDeliveryLocationSelected(null);
                }
            }
        });


        mGateSpinner = (Spinner) v.findViewById(AppResources.id.delivery_search_location_gate_spinner);
        mGateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each gate pick records both the location and its position, so a later terminal
                // switch can restore or reset them.
                mSelectedGate = mGateAdapter.getLocationAtPosition(position);
                mSelectedGatePos = position;

                if (mSelectedTerminal != null && mSelectedGate != null && mListener != null ) {

                    // The third value joins airport, terminal code and gate, e.g. airportIdent
                    // ABC, Terminal T2 and gate B12 give "ABC - T2 - B12".
                    final DeliveryLocationInfo deliveryInfo = new DeliveryLocationInfo(mSelectedTerminal.TerminalDescription,
                            mSelectedGate.LocationDescription,
                            String.format("%s - %s - %s",
                                    mDeliveryLocationResponseJSON.optString("airportIdent"),
                                    mSelectedTerminal.Terminal,
                                    mSelectedGate.LocationDescription));

                    // Delivery is posted to run after this selection callback returns; the
                    // runnable checks the listener again because onDetach may have cleared it in
                    // the meantime.
                    mGateSpinner.post(new Runnable() {

                        public void run() {

                            if (mListener != null) mListener.onDeliveryLocationSelected(deliveryInfo);
                        }
                    });
                    // Returning here keeps the null notification below from also being posted.
                    return;
                }

                if (mListener != null) {

                    // A pick that lacks a terminal or a gate still notifies the listener, with
                    // null, so the host can drop any earlier choice.
                    mGateSpinner.post(new Runnable() {

                        public void run() {

                            if (mListener != null) mListener.onDeliveryLocationSelected(null);
                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                if (mListener != null) {

                    mListener.onDeliveryLocationSelected(null);
                }
            }
        });

        mTerminalSpinner.setVisibility(View.VISIBLE);
        // The gate spinner starts hidden, and the terminal listener shows it once a terminal with
        // locations is chosen.
        mGateSpinner.setVisibility(View.GONE);
        if (deliveryLocationInfo != null)
        {
            mTerminalSpinner.setVisibility(View.VISIBLE);
            // With an earlier pick, the terminal is preselected by name; a change of selection
            // there reaches the terminal listener above, which fills the gates.
            int mPos = mTerminalAdapter.getPosition(deliveryLocationInfo.getTerminalName());
            mTerminalSpinner.setSelection(mPos);
            mGateSpinner.setVisibility(View.VISIBLE);
        }

        return v;
    }

    public void onDetach() {

        super.onDetach();

        // Clearing the listener here lets posted runnables and late spinner events find null
        // rather than a detached host.
        mListener = null;
    }
}
