/*
 * A fragment that finds flights either by airline plus flight number or by an arrival airport
 * reached from the current airport, and passes the results to its host activity through
 * OnFlightResultsFoundListener. The mode depends only on mArrivalAirport: choosing an airline or
 * typing a number clears the arrival, and tapping the arrival button resets the airline and
 * number, so one mode's input is active at a time. After each input change, validateSearch decides
 * whether the search button is enabled. The search button calls FlightAwareProvider
 * asynchronously, and the callback reports a list, an empty list, or a single chosen flight to the
 * listener.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Search for delivery destinations using airline and flight number, or origin and destination
 * airports.
 */
public class DeliverySearchFlightFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the current airport and onCreate reads it back.
     */
    public static final String ARG_CURR_APT = "currApt";

    public DeliverySearchAirlineAdapter mAirlineSearchAdapter;
    /**
     * Latest search results; each empty or failed search replaces this with a new empty list
     * before it is reported.
     */
    public List<DeliverySearchFlight> mFlights;
    public Button mSearchButton, mDepartureBtn, mArrivalBtn;
    public EditText mFlightNumberEdit;
    public TextView mTxtFlightNumberError, mOandDErrorTxt;
    public ImageView mOandDPlaneImg, mOandDDashLineImg, mResultsSeparaterImg;

    /**
     * mCurrentAirport is the fixed origin shown on the departure button. A null or empty
     * mArrivalAirport means the fragment is in flight-number mode (see isSearchByFlight).
     */
    public String mCurrentAirport, mArrivalAirport;
    public Spinner mAirlineSpinner;
    /**
     * Set in onAttach and cleared in onDetach, so every callback checks it for null before use.
     */
    public OnFlightResultsFoundListener mListener;


    public DeliverySearchFlightFragment() {
    }

    /**
     * Builds the fragment with the current airport in its arguments, so the value is restored when
     * the framework recreates the fragment.
     */
    public static DeliverySearchFlightFragment newInstance(String currentAirport) {
        DeliverySearchFlightFragment fragment = new DeliverySearchFlightFragment();

        Bundle args = new Bundle();
        args.putString(ARG_CURR_APT, currentAirport);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrentAirport = getArguments().getString(ARG_CURR_APT);
        }
        // Pans the window instead of resizing it when the soft keyboard opens. This runs in
        // onCreate, after onAttach, so getActivity() is already available.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_delivery_search_flight, container, false);

        mAirlineSpinner = view.findViewById(AppResources.id.delivery_search_flight_airline_spinner);
        // Position 0 of this adapter is treated as "no airline": the search reads an airline only
        // when pos > 0, and validateSearch requires a position other than 0.
        mAirlineSearchAdapter = new DeliverySearchAirlineAdapter(inflater.getContext(), CursusData.getFlightSearchAirlines(null));
        mAirlineSearchAdapter.setDropDownViewResource(AppResources.layout.grab_spinner_dropdown_item);
        mAirlineSpinner.setAdapter(mAirlineSearchAdapter);
        mAirlineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking an airline switches the fragment to flight-number mode. Clearing the
                // arrival first makes validateSearch check the airline and number instead of the
                // arrival.
                clearArrival();
                validateSearch();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mFlightNumberEdit = view.findViewById(AppResources.id.delivery_search_flight_number_edit);
        mTxtFlightNumberError = view.findViewById(AppResources.id.delivery_search_flight_number_error);
        mDepartureBtn = view.findViewById(AppResources.id.delivery_search_flight_departure_button);
        mDepartureBtn.setText(mCurrentAirport);

        mArrivalBtn = view.findViewById(AppResources.id.delivery_search_flight_arrival_button);
        // The arrival button shows a prompt string instead of an airport code while no arrival is
        // chosen. clearArrival restores the same prompt.
        mArrivalBtn.setText(getActivity().getString(AppResources.string.delivery_flight_search_arrival));
        mArrivalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the airline and number before the selector opens, so only the
                // origin-and-destination input is left once an arrival comes back.
                clearFlightNumber();
                getArrivalAirport();
            }
        });

        mOandDPlaneImg = view.findViewById(AppResources.id.delivery_search_o_and_d_airplane_img);
        mOandDDashLineImg = view.findViewById(AppResources.id.delivery_search_o_and_d_dotted_line);
        mSearchButton = view.findViewById(AppResources.id.delivery_search_flight_o_and_d_search_button);

        mFlightNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text clears the arrival. Because of this, the setText("") in
                // clearFlightNumber, which fires this watcher, does not clear an arrival airport.
                if (!TextUtils.isEmpty(s)) {
                    clearArrival();
                }
                validateSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode follows mArrivalAirport. For example, with arrival "XYZ" chosen, the
                // origin-and-destination search runs even if the spinner still shows an airline.
                if (isSearchByFlight()) {
                    doFlightNumberSearch();
                } else {
                    doOandDSearch();
                }
            }

        });
        mResultsSeparaterImg = view.findViewById(AppResources.id.delivery_search_results_separater);
        mOandDErrorTxt = view.findViewById(AppResources.id.delivery_search_o_and_d_error);

        // A style color of 0 means no custom color is set. In that case the plane and dotted-line
        // images keep their own colors, and the button background is set below from the default
        // green.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            mOandDPlaneImg.setColorFilter(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), PorterDuff.Mode.SRC_IN);
            mOandDDashLineImg.setColorFilter(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), PorterDuff.Mode.SRC_IN);
            int colorPressed = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            mSearchButton.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    colorPressed, colorPressed,
                    getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray),
                    Utils.convertDpToPixelInt(getActivity(), 3.0F), 0));
        }

        mFlights = new ArrayList<>();

        mTxtFlightNumberError.setVisibility(View.GONE);
        mOandDErrorTxt.setVisibility(View.GONE);
        mResultsSeparaterImg.setVisibility(View.GONE);

        // Button background for both cases: the configured color if set, otherwise
        // primaryColor_green. The pressed states use a color derived from it, and the disabled
        // states use light gray.
        int color = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();

        if (color == 0) {
            color = getResources().getColor(AppResources.color.primaryColor_green);
        }

        int colorPressed = Utils.getPressedColor(color);

        mSearchButton.setBackground(Utils.getButtonBackgroundWithStates(color, color,
                colorPressed, colorPressed,
                getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray),
                Utils.convertDpToPixelInt(getContext(), 3.0F), 0));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching throws, so a fragment
        // never runs without a listener while attached.
        if (context instanceof OnFlightResultsFoundListener) {
            mListener = (OnFlightResultsFoundListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFlightResultsFoundListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void getArrivalAirport() {
        // Opens the airport selector limited to delivery airports, passing the current arrival.
        // Request code 1 must match the check in onActivityResult.
        Intent intent = new Intent(getActivity(), AirportSelectorActivity.class);
        intent.putExtra(AirportSelectorActivity.EXTRA_DELIVERY_AIRPORTS_ONLY, true);
        intent.putExtra(AirportSelectorActivity.EXTRA_DELIVERY_AIRPORT_CURRENT, mArrivalAirport);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A non-empty airport ident switches isSearchByFlight to false. validateSearch then
            // enables the button based on the arrival alone.
            mArrivalAirport = data.getStringExtra("bundle_extra_key_airport_ident");
            mArrivalBtn.setText(mArrivalAirport);
            validateSearch();
        }
    }

    private void doFlightNumberSearch() {
        mTxtFlightNumberError.setVisibility(View.GONE);
        mOandDErrorTxt.setVisibility(View.GONE);
        // The results separator shows while the search runs. Every failure path below hides it
        // again.
        mResultsSeparaterImg.setVisibility(View.VISIBLE);
        int pos = mAirlineSpinner.getSelectedItemPosition();
        DeliverySearchAirline airline = null;
        if (pos > 0) {
            airline = mAirlineSearchAdapter.getAirlineAtPosition(pos);
        }

        String flightNum = mFlightNumberEdit.getText().toString();
        // The number is parsed only to check that it is numeric; the raw string flightNum is what
        // is sent. For example, "123" passes, while "" or "AB12" throws and becomes -1. A typed
        // "-1" is rejected the same way.
        Double flightNumberInt;
        try {
            flightNumberInt = Double.parseDouble(flightNum);
        } catch (NumberFormatException nfe) {
            flightNumberInt = (double) -1;
        }

        // Must have an airline and a valid flight number
        if (airline == null || flightNumberInt == -1) {
            // Reports an empty list so the host can clear earlier results before the alert
            // appears.
            mFlights = new ArrayList<>();
            if (mListener != null) {
                mListener.onFlightResultsFound(mFlights);
            }
            if (getActivity() instanceof CursusActivityBase) {
                ((CursusActivityBase) getActivity()).alertMessage(getString(AppResources.string.flight_not_found_error));
            }
            mResultsSeparaterImg.setVisibility(View.GONE);
            return;
        }

        // For this mode, the empty second and third airport arguments are combined with the
        // airline code and flight number. The result arrives later in execute, on the provider's
        // schedule.
        new FlightAwareProvider().getAirlineFlightSchedules(getActivity(), mCurrentAirport, "", "", airline.AirlineCode, flightNum, GrabCartHelper.getShoppingCart().getStoreWaypointID(), true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // A response counts as usable only when there is no error, there is a body, and
                // the body has a flightSchedulesResults array. Anything else falls through to the
                // empty-result handling below.
                if (response.Error == null && response.ResponseObject != null && response.ResponseObject.optJSONArray("flightSchedulesResults") != null) {
                    mFlights = DeliverySearchFlight.getFlightsFromJSONArray(response.ResponseObject.optJSONArray("flightSchedulesResults"));
                    if (mFlights.size() == 0) {
                        if (getActivity() instanceof CursusActivityBase) {
                            ((CursusActivityBase) getActivity()).alertMessage(getString(AppResources.string.flight_not_found_error));
                        }
                        mResultsSeparaterImg.setVisibility(View.GONE);
                        if (mListener != null) {
                            mListener.onFlightResultsFound(mFlights);
                        }
                        return;
                    } else {
                        if (mListener != null) {
                            // A flight-number search with results skips the list and selects index
                            // 0 directly. The separator stays visible on this path.
                            mListener.onFlightSelected(mFlights, 0, true);
                        }
                        return;
                    }
                }
                // No results or error, move on to next step.
                mFlights = new ArrayList<>();
                if (mListener != null) {
                    mListener.onFlightResultsFound(mFlights);
                }
                if (getActivity() instanceof CursusActivityBase) {
                    ((CursusActivityBase) getActivity()).alertMessage(getString(AppResources.string.flight_not_found_error));
                }
                mResultsSeparaterImg.setVisibility(View.GONE);

            }
        });
    }

    private void doOandDSearch() {
        // Origin-and-destination search needs both airports. A missing one shows mOandDErrorTxt
        // inline instead of the alert dialog that the flight-number search uses.
        mOandDErrorTxt.setVisibility(View.GONE);
        mTxtFlightNumberError.setVisibility(View.GONE);
        mResultsSeparaterImg.setVisibility(View.VISIBLE);
        //  Validate O and D selection
        if (StringHelpers.isNullOrEmpty(mCurrentAirport) || StringHelpers.isNullOrEmpty(mArrivalAirport)) {
            mFlights = new ArrayList<>();
            if (mListener != null) {
                mListener.onFlightResultsFound(mFlights);
            }
            // show error message
            mOandDErrorTxt.setVisibility(View.VISIBLE);
            return;
        }
        final WeakReference<DeliverySearchFlightFragment> fragmentRef = new WeakReference<>(this);
        FlightAwareProvider flightAwareProvider = new FlightAwareProvider();
        // Here the airline and flight-number arguments are empty, and the current airport and the
        // arrival are passed as the two airports.
        flightAwareProvider.getAirlineFlightSchedules(getActivity(), mCurrentAirport, mCurrentAirport, mArrivalAirport, "", "",
                GrabCartHelper.getShoppingCart().getStoreWaypointID(), true,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> response) {
                        if (response.Error == null && response.ResponseObject != null && response.ResponseObject.optJSONArray("flightSchedulesResults") != null) {
                            mFlights = DeliverySearchFlight.getFlightsFromJSONArray(response.ResponseObject.optJSONArray("flightSchedulesResults"));
                            // An empty list still reaches onFlightResultsFound below. Unlike the
                            // flight-number search, this search always reports the whole list and
                            // never selects a flight itself.
                            if (mFlights.size() == 0) {
                                if (getActivity() instanceof CursusActivityBase) {
                                    ((CursusActivityBase) getActivity()).alertMessage(getString(AppResources.string.flight_not_found_error));
                                }
                                mResultsSeparaterImg.setVisibility(View.GONE);
                            }
                            if (mListener != null) {
                                mListener.onFlightResultsFound(mFlights);
                            }
                            return;
                        }

                        // Error or missing-array path: alert first, then hide the separator, then
                        // report a fresh empty list.
                        if (getActivity() instanceof CursusActivityBase) {
                            ((CursusActivityBase) getActivity()).alertMessage(getString(AppResources.string.flight_not_found_error));
                        }
                        mResultsSeparaterImg.setVisibility(View.GONE);
                        // No results or error, move on to next step.
                        mFlights = new ArrayList<>();
                        if (mListener != null) {
                            mListener.onFlightResultsFound(mFlights);
                        }
                    }
                });
    }

    private boolean isSearchByFlight() {
        // An empty or null arrival means flight-number mode. Only onActivityResult sets the
        // arrival, and clearArrival is the only place that resets it to null.
        return TextUtils.isEmpty(mArrivalAirport);
    }

    private void clearFlightNumber() {
        // Position 0 is the "no airline" entry, so this also makes validateSearch fail its airline
        // check.
        mAirlineSpinner.setSelection(0);
        mFlightNumberEdit.setText("");
    }

    private void clearArrival() {
        mArrivalAirport = null;
        mArrivalBtn.setText(getActivity().getString(AppResources.string.delivery_flight_search_arrival));
    }

    private void validateSearch() {
        boolean enableBtn;
        if (isSearchByFlight()) {
            // For example, airline at position 2 with number "45" enables the button, while
            // position 0 or an empty field disables it. In arrival mode, any non-empty arrival
            // enables it.
            enableBtn = mAirlineSpinner.getSelectedItemPosition() != 0
                    && !TextUtils.isEmpty(mFlightNumberEdit.getText().toString());
        } else {
            enableBtn = !TextUtils.isEmpty(mArrivalAirport);
        }
        mSearchButton.setEnabled(enableBtn);
    }
}
