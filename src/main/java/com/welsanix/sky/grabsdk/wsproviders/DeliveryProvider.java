/*
 * Fetches a store's departing flight schedules. Both public methods call the one private builder
 * and differ only in the localTime query value. The builder sets kobp, the JSON format, the
 * airport and the store waypoint, then adds customer info. It sends a GET to
 * FA_AirlineFlightSchedulesResult through WebserviceHandler, which hands the JSON response to the
 * caller's procedure.
 */
package com.welsanix.sky.grabsdk.wsproviders;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.CursusBaseProvider;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.HttpRequestGeneric;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.WebserviceHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Delivery calls: the departing flights a store can deliver to (with the delivery provider and
 * the cart's origin time), for the delivery location screen.
 */
public class DeliveryProvider extends CursusBaseProvider {

    public void getAirlineFlightSchedules(FragmentActivity activity, String airportIdent, String storeWaypointID, boolean showProgress,
                                          Procedure<HttpGenericResponse<JSONObject>> procedure) {
        schedules(activity, airportIdent, storeWaypointID, false, showProgress, procedure);
    }

    /** The same schedules, with times in the airport's local time. */
    public void getAirlineFlightSchedulesLocalTime(FragmentActivity activity, String airportIdent, String storeWaypointID, boolean showProgress,
                                                   Procedure<HttpGenericResponse<JSONObject>> procedure) {
        schedules(activity, airportIdent, storeWaypointID, true, showProgress, procedure);
    }

    private void schedules(FragmentActivity activity, String airportIdent, String storeWaypointID, boolean localTime, boolean showProgress,
                           Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("airportIdent", airportIdent);
        params.put("waypointID", storeWaypointID);
        // The flag is sent as the text "true" or "false".
        params.put("localTime", localTime ? "true" : "false");
        addCustomerInfoParams(params, false, true, true, true);

        String url = WebserviceHandler.getBaseURL() + "FA_AirlineFlightSchedulesResult";
        // The same showProgress value fills two of the handler's constructor arguments.
        new WebserviceHandler<>(JSONObject.class, activity, showProgress, showProgress, false, false, procedure)
                .execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
