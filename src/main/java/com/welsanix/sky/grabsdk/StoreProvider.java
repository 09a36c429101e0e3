/*
 * Sends HTTP GET requests to the store web service. Each method builds a query map starting with
 * the kobp value from WebserviceHandler, appends an endpoint name to the base URL, and hands the
 * request to a new WebserviceHandler, which delivers the typed reply to the given callback. The
 * reply type is JSONObject for catalog versions, store inventory and duty-free limits, and
 * JSONArray for saving a favorite.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreProvider extends CursusBaseProvider{

    public void getAllCatalogVersions(FragmentActivity activity, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> callBackController) {

        String url;
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("kobp", WebserviceHandler.getKOBP());
        // Messageformat
        queryParams.put("messageFormat", "JSON");
        url = WebserviceHandler.getBaseURL() + "Cursus_GetAllCatalogVersions";
        HttpRequestGeneric httpRequestGeneric;
        httpRequestGeneric = new HttpRequestGeneric(url, queryParams, null, HttpRequestGeneric.RequestType.HTTP_GET);
        // The same showProgress value fills two of the handler's constructor options.
        new WebserviceHandler<JSONObject>(JSONObject.class, activity, showProgress, showProgress, false, false, callBackController).execute(httpRequestGeneric);
    }

    public void getStoreInventory(FragmentActivity activity, String email, String storeWaypointID,
                                  boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> callBackController) {

        String url;
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("kobp", WebserviceHandler.getKOBP());
        // Messageformat
        queryParams.put("messageFormat", "JSON");
        queryParams.put("storeWaypointID", storeWaypointID);
        queryParams.put("email", email);
        // Besides store and email, customer info parameters are added through the inherited
        // addCustomerInfoParams, with all four of its flags set.
        addCustomerInfoParams(queryParams, true, true, true, true);
        url = WebserviceHandler.getBaseURL() + "Cursus_GetStoreInventory"
        ;
        HttpRequestGeneric httpRequestGeneric;
        httpRequestGeneric = new HttpRequestGeneric(url, queryParams, null, HttpRequestGeneric.RequestType.HTTP_GET);
        new WebserviceHandler<JSONObject>(JSONObject.class, activity, showProgress, showProgress, false, false, callBackController).execute(httpRequestGeneric);

    }

    /**
     * bSaveFavorite is sent as the string true or false; StoreInventoryFragment passes the
     * requested new state and takes the JSONArray reply as its new favorites.
     */
    public void saveCustomerFavorite(FragmentActivity activity, String email, String storeWaypointID, String inventoryItemID, boolean isFavorite,
                                     boolean showProgress, Procedure<HttpGenericResponse<JSONArray>> callBackController) {

        String url;

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("kobp", WebserviceHandler.getKOBP());
        queryParams.put("messageFormat", "JSON");
        queryParams.put("email", email);
        queryParams.put("storeWaypointID", storeWaypointID);
        queryParams.put("inventoryItemID", inventoryItemID);
        queryParams.put("bSaveFavorite", isFavorite ? "true" : "false");
        url = WebserviceHandler.getBaseURL() + "Cursus_SaveCustomerFavorite";
        HttpRequestGeneric httpRequestGeneric;
        httpRequestGeneric = new HttpRequestGeneric(url, queryParams, null, HttpRequestGeneric.RequestType.HTTP_GET);
        new WebserviceHandler<JSONArray>(JSONArray.class, activity, showProgress, showProgress, false, false, callBackController).execute(httpRequestGeneric);

    }

    /**
     * Unlike the other requests, this one sends no messageFormat parameter and always passes true
     * for the two options the others take from showProgress.
     */
    public void getDutyFreeLimitation(FragmentActivity activity, Procedure<HttpGenericResponse<JSONObject>> callBackController) {
        String url;

        HashMap<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("kobp", WebserviceHandler.getKOBP());
        url = WebserviceHandler.getBaseURL() + "Cursus_GetDutyFreeLimitation";
        HttpRequestGeneric httpRequestGeneric;
        httpRequestGeneric = new HttpRequestGeneric(url, queryParams, null, HttpRequestGeneric.RequestType.HTTP_GET);
        new WebserviceHandler<JSONObject>(JSONObject.class, activity, true, true, false, false, callBackController).execute(httpRequestGeneric);
    }

}
