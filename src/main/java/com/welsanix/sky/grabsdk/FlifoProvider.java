/*
 * Sends GET requests to four web service endpoints: flight status by flight number, flight
 * schedule between two airports, and an airline list and its version. Each method builds a
 * parameter map that starts with the KOBP value and messageFormat JSON, then adds its own
 * arguments and the customer-info parameters from the base provider. It appends the endpoint name
 * to the base URL and runs a WebserviceHandler typed to JSONObject, which is given the caller's
 * procedure for the response.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlifoProvider extends CursusBaseProvider {

    /**
     * Sends airport, flight number and carrier code as parameters; it is the only method here that
     * passes false as the first flag to addCustomerInfoParams.
     */
    public void getFlightStatusByFlightNumber(FragmentActivity webserviceCallingActivity,
                                              String airportIdent,
                                              String flightNumber,
                                              String carrierCode,
                                              boolean showProgress,
                                              Procedure<HttpGenericResponse<JSONObject>> processResponseProcedure) {

        Map<String, String> params = new HashMap();
        // Every request in this class starts with these two parameters; endpoint parameters and
        // the customer-info parameters are added after them.
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("airportIdent", airportIdent);
        params.put("flightNumber", flightNumber);
        params.put("carrierCode", carrierCode);
        addCustomerInfoParams(params, false, true, true, true);

        // The endpoint name is appended to the base URL with no separator, so the base must
        // already end where the endpoint name begins.
        String url = String.format("%s%s" , WebserviceHandler.getBaseURL(), "FSGetFlightStatusByFlightNumber");

        // showProgress is passed as both of the first two flags; the other two are false in every
        // method here.
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler(JSONObject.class,
                webserviceCallingActivity,
                showProgress, showProgress, false, false,
                processResponseProcedure);

        // No request body is sent; all parameters go in the params map of a GET request.
        webserviceHandler.execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Same shape as the flight status call, with the origin and destination airport idents as the
     * only endpoint parameters.
     */
    public void getFlightScheduleByOriginDestination(FragmentActivity webserviceCallingActivity,
                                                     String originAirportIdent,
                                                     String destinationAirportIdent,
                                                     boolean showProgress,
                                                     Procedure<HttpGenericResponse<JSONObject>> processResponseProcedure) {

        Map<String, String> params = new HashMap();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("originAirportIdent", originAirportIdent);
        params.put("destinationAirportIdent", destinationAirportIdent);
        addCustomerInfoParams(params, true, true, true, true);

        String url = String.format("%s%s" , WebserviceHandler.getBaseURL(), "FSGetFlightScheduleByOriginDestination");

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler(JSONObject.class,
                webserviceCallingActivity,
                showProgress, showProgress, false, false,
                processResponseProcedure);

        webserviceHandler.execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Sends only the common and customer-info parameters.
     */
    public void getGrabAirlinesMobile(FragmentActivity webserviceCallingActivity, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> processResponseProcedure) {

        Map<String, String> params = new HashMap();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        addCustomerInfoParams(params, true, true, true, true);

        String url = String.format("%s%s" , WebserviceHandler.getBaseURL(), "CursusAdmin_GetGrabAirlinesMobile");

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler(JSONObject.class,
                webserviceCallingActivity,
                showProgress, showProgress, false, false,
                processResponseProcedure);

        webserviceHandler.execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Identical to getGrabAirlinesMobile except for the endpoint name.
     */
    public void getGrabAirlinesMobileVersion(FragmentActivity webserviceCallingActivity, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> processResponseProcedure) {

        Map<String, String> params = new HashMap();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        addCustomerInfoParams(params, true, true, true, true);

        String url = String.format("%s%s" , WebserviceHandler.getBaseURL(), "CursusAdmin_GetGrabAirlinesMobileVersion");

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler(JSONObject.class,
                webserviceCallingActivity,
                showProgress, showProgress, false, false,
                processResponseProcedure);

        webserviceHandler.execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
