/*
 * Plain holder for one flight. Instances are built from server JSON by getFlightsFromJSONArray or
 * copied from a DeliveryLocationInfo, and the delivery screen lists them in its results adapter.
 * When a flight is chosen, the screen builds a DeliveryLocationInfo back from it. All fields are
 * public and mutable.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Container class for internal storage of flight info fetched from the servers
 */

public class DeliverySearchFlight {
    public String AirlineCode;
    public String AirlineName;
    /**
     * The three gate and terminal fields are filled only from the nested flight-info object and
     * stay null when it is missing.
     */
    public String GateNumber;
    public String Terminal;
    public String FlightNumber;
    public String FlightTime;
    public String AirlineImageURL;
    public String GateInfoOriginDisplay;
    public String origin;

    /**
     * Generates the list of DeliverySearchFlight objects from json array
     */
    public static List<DeliverySearchFlight> getFlightsFromJSONArray(JSONArray flightArray) {
        // The length is only a capacity hint; non-object entries are skipped, so the list may be
        // shorter than the array.
        final List<DeliverySearchFlight> flights = new ArrayList<>(flightArray.length());

        for (int i = 0; i < flightArray.length(); i++) {
            final JSONObject flightObject = flightArray.optJSONObject(i);

            if (flightObject != null) {
                final DeliverySearchFlight flight = new DeliverySearchFlight();
                // The image path is built by CursusData from the airline image name, with "" when
                // the key is absent.
                flight.AirlineImageURL = CursusData.getAirlineImagePath(flightObject.optString("airlineImage", ""));
                // optString gives "" for a missing key, so these fields hold "" rather than null
                // when the server leaves them out.
                flight.FlightNumber = flightObject.optString("flightNumber");
                flight.FlightTime = flightObject.optString("flightTimeDisplay");
                flight.AirlineCode = flightObject.optString("airlineCodeIATA");
                flight.AirlineName = flightObject.optString("airlineName");
                flight.origin = flightObject.optString("origin");

                JSONObject gateTerminalObject = flightObject.optJSONObject("airlineFlightInfoResult");
                if (gateTerminalObject != null) {
                    flight.GateNumber = gateTerminalObject.optString("gate_orig");
                    flight.Terminal = gateTerminalObject.optString("terminal_orig");
                    flight.GateInfoOriginDisplay = gateTerminalObject.optString("gate_info_origin_display");
                }

                flights.add(flight);
            }
        }

        return flights;
    }

    /**
     * AirlineCode is read from the info's airport code, the field onFlightSelected fills with the
     * flight's AirlineCode, so the code survives the round trip. AirlineImageURL is left null.
     */
    public DeliverySearchFlight(DeliveryLocationInfo deliveryLocationInfo) {
        FlightNumber = deliveryLocationInfo.getFlightNumber();
        FlightTime = deliveryLocationInfo.getFlightTime();
        GateNumber = deliveryLocationInfo.getGate();
        AirlineCode = deliveryLocationInfo.getAirportCode();
        Terminal = deliveryLocationInfo.getTerminalName();
        GateInfoOriginDisplay = deliveryLocationInfo.getGateInfoOriginDisplay();
        AirlineName = deliveryLocationInfo.getAirlineName();
        origin = deliveryLocationInfo.getOrigin();
    }

    /**
     * Used by the JSON parser; every field starts out null.
     */
    public DeliverySearchFlight() {
    }
}
