/*
 * Asks the server by GET whether an inventory item is available at a store waypoint, and passes
 * the result to the caller's procedure.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class POSProvider extends CursusBaseProvider {

    public void checkInventoryAvailability (FragmentActivity context, String storeWaypointID, String inventoryItemIdent, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        Map<String, String> borrowedVoucherParams = new HashMap<>();

        // The request carries kobp and a JSON message format ahead of its own fields.
        borrowedVoucherParams.put("kobp", WebserviceHandler.getKOBP() );
        borrowedVoucherParams.put("messageFormat", "JSON");

        borrowedVoucherParams.put("storeWaypointID", storeWaypointID);
        borrowedVoucherParams.put("inventoryItemID", inventoryItemIdent);

        String targetUrl  = WebserviceHandler.getBaseURL() + "CursusPOS_CheckInventoryAvailability";

        // showProgress is passed as both the third and fourth constructor arguments, and the next
        // two are false.
        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, borrowedVoucherParams, null, HttpRequestGeneric.RequestType.HTTP_GET));

    }

}
