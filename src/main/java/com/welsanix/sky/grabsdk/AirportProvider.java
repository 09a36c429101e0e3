/*
 * Builds GET requests to named airport endpoints of a web service and hands each response, parsed
 * as JSON, to the caller's Procedure. Each method fills a string parameter map, appends an
 * endpoint name to WebserviceHandler.getBaseURL(), and starts a new WebserviceHandler with that
 * URL and map. Every map carries the kobp value from WebserviceHandler.getKOBP(). Most methods
 * also set messageFormat to JSON, and some add customer details through the inherited
 * addCustomerInfoParams. Only the airport-ident lookups return their started handler; the rest
 * return nothing, so results reach the caller only through the callback.
 */
package com.welsanix.sky.grabsdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends CursusBaseProvider, which supplies the addCustomerInfoParams helper used by the location
 * and delivery requests.
 */
public class AirportProvider extends CursusBaseProvider {

    /**
     * Call asynchronously
     */
    public void getAirportInformationNearestByLatitudeLongitude(
            FragmentActivity fragment,
            String lat,
            String lng,
            boolean showProgress,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        // Latitude and longitude are sent exactly as the caller's strings; nothing here parses or
        // range-checks them.
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("latitude", lat);
        params.put("longitude", lng);
        // Adds customer details with the flags true, false, true, false. The delivery-airport
        // methods below pass all four as true, so the two calls ask the helper for different
        // combinations.
        addCustomerInfoParams(params, true, false, true, false);

        String methodName = "Cursus_GetAirportInformationNearestByLatitudeLongitude";
        String url = WebserviceHandler.getBaseURL() + methodName;
        // showProgress fills both of the first two boolean slots of the handler, and the response
        // is parsed as a JSONObject.
        new WebserviceHandler<>(JSONObject.class, fragment, showProgress, showProgress, false, false, procedure).execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Sends only kobp and messageFormat, with no customer details or location.
     */
    public void getAllAirports(
            FragmentActivity fragment,
            boolean showProgress,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");

        String methodName = "Cursus_GetAllAirports";
        String url = WebserviceHandler.getBaseURL() + methodName;
        new WebserviceHandler<>(JSONObject.class, fragment, showProgress, showProgress, false, false, procedure).execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public WebserviceHandler<JSONObject> getAirportInformationByAirportIdentV3(
            AppCompatActivity activity,
            String lowerPhoneNumber,
            String airportIdentifier,
            int grabAirportVersion,
            boolean showSpinner,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {
        // Forwards to the full overload with the intent argument set to an empty string.
        return getAirportInformationByAirportIdentV3(activity, lowerPhoneNumber, airportIdentifier, grabAirportVersion, showSpinner, "", procedure);
    }

    /**
     * Looks up one airport by identifier and returns the already started handler, so the caller
     * can keep a reference to the running request.
     */
    public WebserviceHandler<JSONObject> getAirportInformationByAirportIdentV3(
            AppCompatActivity activity,
            String lowerPhoneNumber,
            String airportIdentifier,
            int grabAirportVersion,
            boolean showSpinner,
            String intent,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        // Unlike the list methods, this map has no messageFormat entry. The version is sent as
        // decimal text, so 3 becomes "3".
        HashMap<String, String> parms = new HashMap<>();
        parms.put("airportIdent", airportIdentifier);
        parms.put("grabAirportVersion", grabAirportVersion + "");
        // The value passed as lowerPhoneNumber is sent under the email key.
        parms.put("email", lowerPhoneNumber);
        parms.put("device", "Android");
        parms.put("kobp", WebserviceHandler.getKOBP());

        // When Grab.getHideRetailServices() is true, this requests the same SingleList endpoint as
        // getAirportInformationByAirportIdent_SingleList. Otherwise it requests the V3 endpoint.
        String webserviceURL = Grab.getHideRetailServices() ?
                WebserviceHandler.getBaseURL() + "Cursus_GetAirportInformationByAirportIdent_SingleList" :
                WebserviceHandler.getBaseURL() + "Cursus_GetAirportInformationByAirportIdentV3";
        // This constructor form takes a null and the intent string between the four booleans and
        // the callback, unlike the seven-argument form used by the list methods.
        WebserviceHandler<JSONObject> netsphere = new WebserviceHandler<>(
                JSONObject.class,
                activity,
                showSpinner,
                showSpinner,
                false,
                false,
                null,
                intent,
                procedure);
        // Uses the five-argument HttpRequestGeneric form with a trailing true, which the list
        // methods do not pass.
        netsphere.execute(new HttpRequestGeneric(webserviceURL, parms, null, HttpRequestGeneric.RequestType.HTTP_GET, true));
        return netsphere;
    }

    /**
     * Uses the same parameters and handler setup as the V3 lookup, but always targets the
     * SingleList endpoint whatever Grab.getHideRetailServices() returns.
     */
    public WebserviceHandler<JSONObject> getAirportInformationByAirportIdent_SingleList(
            AppCompatActivity activity,
            String lowerPhoneNumber,
            String airportIdentifier,
            int grabAirportVersion,
            boolean showSpinner,
            String intent,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> parms = new HashMap<>();
        parms.put("airportIdent", airportIdentifier);
        parms.put("grabAirportVersion", grabAirportVersion + "");
        parms.put("email", lowerPhoneNumber);
        parms.put("device", "Android");
        parms.put("kobp", WebserviceHandler.getKOBP());

        String webserviceURL = WebserviceHandler.getBaseURL() + "Cursus_GetAirportInformationByAirportIdent_SingleList";
        WebserviceHandler<JSONObject> netsphere = new WebserviceHandler<>(
                JSONObject.class,
                activity,
                showSpinner,
                showSpinner,
                false,
                false,
                null,
                intent,
                procedure);
        netsphere.execute(new HttpRequestGeneric(webserviceURL, parms, null, HttpRequestGeneric.RequestType.HTTP_GET, true));
        return netsphere;
    }

    /**
     * Call asynchronously
     */
    public void getGrabActiveAirportTerminalsWithStores(
            FragmentActivity fragment,
            boolean showProgress,
            Procedure<HttpGenericResponse<JSONArray>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");

        String methodName = "CursusPortalV2_PartnerDirect_GrabActiveAirportTerminalsWithStores";
        String url = WebserviceHandler.getBaseURL() + methodName;
        // This is the one request here parsed as a JSONArray, so its Procedure must accept
        // HttpGenericResponse<JSONArray>.
        new WebserviceHandler<>(JSONArray.class, fragment, showProgress, showProgress, false, false, procedure).execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void getGrabActiveStoresByAirport(
            FragmentActivity fragment,
            String airportIdentifier,
            boolean isOldMethod,
            boolean showProgress,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("airportIdent", airportIdentifier);

        // isOldMethod only picks which of two store endpoints is called; the parameters sent are
        // identical either way.
        String methodName = isOldMethod
                ? "Cursus_GrabActiveAirportDorvoMexPOI"
                : "Cursus_GrabActiveAirportStoreAllWithDorvoMexPOI";
        String url = WebserviceHandler.getBaseURL() + methodName;
        new WebserviceHandler<>(JSONObject.class, fragment, showProgress, showProgress, false, false, procedure).execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void grabActiveAirports(
            FragmentActivity fragment,
            boolean showProgress,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");

        String methodName = "Cursus_GrabActiveAirports";
        String url = WebserviceHandler.getBaseURL() + methodName;
        // Sends the same minimal parameters as getAllAirports, to a different endpoint.
        new WebserviceHandler<>(JSONObject.class, fragment, showProgress, showProgress, false, false, procedure).execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void getGrabDeliveryAirports(
            FragmentActivity fragment,
            boolean showProgress,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        // Here all four customer-info flags are true, unlike the nearest-airport request.
        addCustomerInfoParams(params, true, true, true, true);

        String methodName = "Cursus_GetAirportListMobileDelivery";
        String url = WebserviceHandler.getBaseURL() + methodName;
        new WebserviceHandler<>(JSONObject.class, fragment, showProgress, showProgress, false, false, procedure).execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void getGrabDeliveryAirportsVersion(
            FragmentActivity fragment,
            boolean showProgress,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        addCustomerInfoParams(params, true, true, true, true);

        // The request is identical to getGrabDeliveryAirports except for the endpoint name.
        String methodName = "Cursus_GetAirportListMobileDelivery_Version";
        String url = WebserviceHandler.getBaseURL() + methodName;
        new WebserviceHandler<>(JSONObject.class, fragment, showProgress, showProgress, false, false, procedure).execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
