/*
 * Reports customer activity to portal logging endpoints: an inventory item view, interest tapped
 * on an offline waypoint, an app cancel and a held order. Each of the four methods builds the same
 * kobp and JSON format parameters, adds the store waypoint and any field specific to the call,
 * appends customer info with only the last flag set, and sends a GET whose response goes to the
 * caller's procedure.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PortalProvider extends CursusBaseProvider {

    /**
     * The item is sent under the inventoryItemID key, although the argument is named
     * inventoryItemIdent.
     */
    public void logInventoryItemView (FragmentActivity context, String storeWaypointID, String inventoryItemIdent, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        Map<String, String> borrowedVoucherParams = new HashMap<>();

        borrowedVoucherParams.put("kobp", WebserviceHandler.getKOBP() );
        borrowedVoucherParams.put("messageFormat", "JSON");

        borrowedVoucherParams.put("storeWaypointID", storeWaypointID);
        borrowedVoucherParams.put("inventoryItemID", inventoryItemIdent);

        // Customer info is appended after the request's own fields, with the first three flags off
        // and the fourth on, as in every call in this class.
        addCustomerInfoParams(borrowedVoucherParams, false, false, false, true);

        String targetUrl  = WebserviceHandler.getBaseURL() + "CursusPortal_LogInventoryItemView";

        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, borrowedVoucherParams, null, HttpRequestGeneric.RequestType.HTTP_GET));

    }


    /**
     * Only the waypoint identifies what was tapped, and no item is sent.
     */
    public void logOfflineWaypointTapInterest (FragmentActivity context, String storeWaypointID, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        Map<String, String> borrowedVoucherParams = new HashMap<>();

        borrowedVoucherParams.put("kobp", WebserviceHandler.getKOBP() );
        borrowedVoucherParams.put("messageFormat", "JSON");

        borrowedVoucherParams.put("storeWaypointID", storeWaypointID);

        addCustomerInfoParams(borrowedVoucherParams, false, false, false, true);

        String targetUrl  = WebserviceHandler.getBaseURL() + "CursusPortal_LogOfflineWaypointTapInterest";

        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, borrowedVoucherParams, null, HttpRequestGeneric.RequestType.HTTP_GET));

    }

    /**
     * orderDetail is passed through unchanged; this method neither builds nor checks it.
     */
    public void saveLogAppCancel (FragmentActivity context, String storeWaypointID, String orderDetail, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        Map<String, String> borrowedVoucherParams = new HashMap<>();

        borrowedVoucherParams.put("kobp", WebserviceHandler.getKOBP() );
        borrowedVoucherParams.put("messageFormat", "JSON");

        borrowedVoucherParams.put("storeWaypointID", storeWaypointID);
        borrowedVoucherParams.put("orderDetail", orderDetail);

        addCustomerInfoParams(borrowedVoucherParams, false, false, false, true);

        String targetUrl  = WebserviceHandler.getBaseURL() + "CursusPortal_SaveLogAppCancel";

        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, borrowedVoucherParams, null, HttpRequestGeneric.RequestType.HTTP_GET));

    }

    /**
     * The parameters are the same as in saveLogAppCancel and only the endpoint name differs, so
     * the server tells the two events apart by URL.
     */
    public void saveLogHoldOrder (FragmentActivity context, String storeWaypointID, String orderDetail, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        Map<String, String> borrowedVoucherParams = new HashMap<>();

        borrowedVoucherParams.put("kobp", WebserviceHandler.getKOBP() );
        borrowedVoucherParams.put("messageFormat", "JSON");

        borrowedVoucherParams.put("storeWaypointID", storeWaypointID);
        borrowedVoucherParams.put("orderDetail", orderDetail);

        addCustomerInfoParams(borrowedVoucherParams, false, false, false, true);

        // The endpoint name is appended straight to the base URL.
        String targetUrl  = WebserviceHandler.getBaseURL() + "CursusPortal_SaveLogHoldOrder";

        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        // showProgress fills both the third and fourth constructor arguments, and the next two
        // stay false in every call here.
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, borrowedVoucherParams, null, HttpRequestGeneric.RequestType.HTTP_GET));

    }

}
