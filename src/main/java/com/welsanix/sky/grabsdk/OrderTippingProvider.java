/*
 * Sends post-order feedback to the web service: a no-tip record and a star rating as GET parameter
 * maps, and a tip as a POST JSON body. Each call builds its URL from
 * WebserviceHandler.getBaseURL(), includes kobp, and hands the request to a new WebserviceHandler
 * with both flags after the activity fixed to true, which reports the JSONObject result to the
 * given Procedure.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTippingProvider extends CursusBaseProvider {

    /**
     * Sends only kobp, email and orderID, without the messageFormat entry that the rating call
     * includes.
     */
    public void saveNoTipping(FragmentActivity concernedFragment, String orderId, String email, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("email", email);
        parameters.put("orderID", orderId);

        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveOrderNoTipping";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, true, true, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Rating and comment are passed through as strings with no range or length check here.
     */
    public void saveOrderStarRating(FragmentActivity concernedFragment, String email, String orderId, String storeWaypointID, String storeRating, String storeComment, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("email", email);
        parameters.put("orderID", orderId);
        parameters.put("storeWaypointID", storeWaypointID);
        parameters.put("storeRating", storeRating);
        parameters.put("storeComment", storeComment);

        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveOrderStarRating";

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, true, true, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void saveTipping(FragmentActivity concernedFragment, float tipPercentage, float amount, String merchantId, String orderId, String email, Procedure<HttpGenericResponse<JSONObject>> procedure){
        JSONObject json = new JSONObject();
        try {
            // String.format uses Locale.US, so the decimal separator is always a dot.
            // For example, 0.15 formats as "0.15" and becomes ".15" after the leading zero
            // is dropped.
            String tipPercentStr = String.format(Locale.US, "%1$.02f", tipPercentage);
            // Drop the leading zero of the formatted percentage
            if (tipPercentStr.startsWith("0")) {
                // Values of 1 or more keep their first digit, so 1.0 stays "1.00".
                tipPercentStr = tipPercentStr.substring( 1, tipPercentStr.length());
            }

            json.put("kobp", WebserviceHandler.getKOBP());
            json.put("tipPercentage", tipPercentStr);
            // The amount keeps its leading zero and two decimals, so 2.5 becomes "2.50" and 0.5
            // becomes "0.50", unlike the percentage above.
            json.put("tipAmount", String.format(Locale.US, "%1$.02f", amount));
            // The merchantId argument is sent under the btCardToken key.
            json.put("btCardToken", merchantId);
            json.put("orderID", orderId);
            json.put("btNonce", "");
            json.put("email", email);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the request is still posted with whatever fields
            // were added before it.
            e.printStackTrace();
        }

        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveOrderTipping";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, true, true, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, null, json.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }
}
