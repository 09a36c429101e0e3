/*
 * Builds GET requests for three flight-data endpoints and hands each one to a new
 * WebserviceHandler that parses the reply as JSONObject. Each method fills a HashMap with the kobp
 * value from WebserviceHandler.getKOBP(), sets messageFormat to JSON and adds its own arguments.
 * It then appends an endpoint name to WebserviceHandler.getBaseURL() and executes the request. The
 * caller's procedure goes to the handler, and the methods return nothing themselves. No state is
 * kept between calls, so they may be made in any order.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * REST integration with Flight Aware
 */
public class FlightAwareProvider extends CursusBaseProvider
{
      /**
       * Sends all six filters as query parameters, and the waypoint argument goes out under the
       * key waypointID. Arguments are put into the map unchanged, so a null filter is stored as a
       * null value rather than left out.
       */
      public void getAirlineFlightSchedules(FragmentActivity fragment, String airportIdentOfCurrentStore, String origin, String destination, String carrierCode, String flightNumber,
                                       String waypoint, boolean showGlobalProgressDialog, Procedure<HttpGenericResponse<JSONObject>>
                                               procedure)
      {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("kobp", WebserviceHandler.getKOBP());
            map.put("messageFormat", "JSON");
            map.put("airportIdentOfCurrentStore", airportIdentOfCurrentStore);
            map.put("origin", origin);
            map.put("destination", destination);
            map.put("carrierCode", carrierCode);
            map.put("flightNumber", flightNumber);
            map.put("waypointID", waypoint);

            // The endpoint name is concatenated straight onto the base URL, with no separator
            // added here.
            String url = WebserviceHandler.getBaseURL() + "FA_AirlineFlightSchedulesResult";
            // showGlobalProgressDialog fills two constructor arguments, so the caller's single
            // flag drives both, and procedure is the only route back to the caller.
            WebserviceHandler<JSONObject> handler = new WebserviceHandler<JSONObject>(JSONObject.class, fragment,
                    showGlobalProgressDialog,
                    showGlobalProgressDialog, false, false, procedure);
            // The map travels as the request's parameters, and the third constructor argument is
            // passed as null.
            handler.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
      }

      public void getFlightMap(FragmentActivity fragment, String airlineCode, String flightNumber, boolean showGlobalProgressDialog,
                                                      Procedure<HttpGenericResponse<JSONObject>> procedure)
      {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("kobp", WebserviceHandler.getKOBP());
            map.put("messageFormat", "JSON");
            map.put("airlineCode", airlineCode);
            map.put("flightNumber", flightNumber);

            String url = WebserviceHandler.getBaseURL() + "FAGetFlightMap";
            WebserviceHandler<JSONObject> handler = new WebserviceHandler<JSONObject>(JSONObject.class, fragment,
                    showGlobalProgressDialog,
                    showGlobalProgressDialog, false, false, procedure);
            handler.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));

      }
      /**
       * Differs from getFlightMap only by the extra originAirportCode parameter and the endpoint
       * name.
       */
      public void getFlightStatus(FragmentActivity fragment, String airlineCode, String flightNumber, String originAirportCode,
                                  boolean showGlobalProgressDialog,
                                                      Procedure<HttpGenericResponse<JSONObject>> procedure)
      {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("kobp", WebserviceHandler.getKOBP());
            map.put("messageFormat", "JSON");
            map.put("airlineCode", airlineCode);
            map.put("flightNumber", flightNumber);
            map.put("originAirportCode", originAirportCode);
            String url = WebserviceHandler.getBaseURL() + "FAGetFlightStatus";
            WebserviceHandler<JSONObject> handler = new WebserviceHandler<JSONObject>(JSONObject.class, fragment,
                    showGlobalProgressDialog,
                    showGlobalProgressDialog, false, false, procedure);
            handler.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
      }


}
