/*
 * Wraps a set of order-related web service calls. Each method builds a URL from
 * WebserviceHandler.getBaseURL() plus an endpoint name, packs its inputs either into a string
 * parameter map sent with HTTP GET or into a JSON body sent with HTTP POST, and hands the request
 * to a new WebserviceHandler that reports the JSONObject result to the caller's Procedure. Every
 * parameter map carries kobp, and most also set messageFormat to JSON. The cart tax-fee call is
 * the only one that post-processes the response, copying cost, tokens and time back into the
 * GrabCart before forwarding the result. The order-saving calls add kobp into the caller's own
 * JSON object.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderProvider extends CursusBaseProvider {

    /**
     * Posts the cart's cost request and, on success, stores the returned cost data in the cart
     * before calling callBack; callBack also receives failures, since it runs whether or not
     * result.Error is set.
     */
    public void getShoppingCartTaxFree(Context concernedActivity, final GrabCart cart, boolean enableProgressBar, final Procedure<HttpGenericResponse<JSONObject>> callBack){
        final WeakReference weakCart = new WeakReference(callBack);

        String url = WebserviceHandler.getBaseURL() + "Cursus_GetShoppingCartTaxFee";
        // concernedActivity is cast to FragmentActivity, so passing any other Context throws
        // ClassCastException; unlike the other calls here, the flag after enableProgressBar is
        // fixed to true rather than following it.
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, (FragmentActivity) concernedActivity, enableProgressBar, true, false, false, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> result) {
                // The response is applied and forwarded only while weakCart still resolves and
                // cart is non-null; otherwise nothing is updated and callBack is not called.
                if (weakCart.get() != null && cart != null){
                    if (result.Error == null){
                        // The cost object must be stored first, because the following lines read
                        // the tokens and the origin time back through cart.getOrderCost().
                        cart.setOrderCost(new GrabOrderCostTaxFee(result.ResponseObject));
                        cart.setCartToken(cart.getOrderCost().getCartToken());
                        cart.setClientToken(cart.getOrderCost().getClientToken());
                        // updateDeliveryTime receives the new origin time before
                        // setOriginTimeLocal stores that same value on the cart.
                        cart.updateDeliveryTime(cart.getOrderCost().getOriginTimeLocal());
                        cart.setOriginTimeLocal(cart.getOrderCost().getOriginTimeLocal());
                    }
                    callBack.execute(result);
                }
                else {
                    weakCart.get();
                }
            }
        });

        // The body is built only after the handler is set up, and cart must be non-null here or
        // this call throws NullPointerException.
        JSONObject shoppingCartJson = cart.buildShoppingCartCostRequest();
        // Sent as POST with the serialized cart JSON as the body and no parameter map.
        webserviceHandler.execute(new HttpRequestGeneric(url, null, shoppingCartJson.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }
    /**
     * Convenience overload that passes true for enableProgressBar and otherwise delegates
     * unchanged.
     */
    public void getShoppingCartTaxFree(Context concernedActivity, final GrabCart cart, final Procedure<HttpGenericResponse<JSONObject>> callBack){
        getShoppingCartTaxFree(concernedActivity,cart,true,callBack);
    }

    /**
     * Sends email and orderID as GET parameters; enableProgressBar is passed for both handler
     * flags that follow the activity, as in most calls here.
     */
    public void SaveHoldOrderToActiveOrder(FragmentActivity concernedFragment, String email, String orderID, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("email", email);
        parameters.put("orderID", orderID);

        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveHoldOrderToActiveOrderV3";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Same request shape as SaveHoldOrderToActiveOrder, differing only in the endpoint name.
     */
    public void cancelHoldOrder(FragmentActivity concernedFragment, String email, String orderID, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("email", email);
        parameters.put("orderID", orderID);

        String url = WebserviceHandler.getBaseURL() + "Cursus_CancelHoldOrder";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Queries by email alone; no paging values are sent, unlike getOrderHistoryV3.
     */
    public void getActiveOrderHistoryV3(FragmentActivity concernedFragment, String email, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("email", email);

        String url = WebserviceHandler.getBaseURL() + "Cursus_GetActiveOrderHistoryV3";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * orderIdsArrayJsonString is passed unchanged as the arrOrderIDs parameter, so the caller must
     * already have serialized the ID list to a string.
     */
    public void getActiveOrderHistoryV3_LocalOrderHistory(FragmentActivity concernedFragment, String orderIdsArrayJsonString, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("arrOrderIDs", orderIdsArrayJsonString);

        String url = WebserviceHandler.getBaseURL() + "GetActiveOrderHistoryV3_LocalOrderHistory";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Posts the order request built by cart.buildOrderRequest(false, null) and passes the raw
     * result straight to callBack without updating the cart.
     */
    public void getCartReorderStatus(Context concernedActivity, GrabCart cart, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> callBack){
        final WeakReference weakCart = new WeakReference(cart);

        String url = WebserviceHandler.getBaseURL() + "Cursus_GetCartReorderStatus";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, (FragmentActivity) concernedActivity, enableProgressBar, enableProgressBar, false, false, callBack);

        JSONObject shoppingCartJson = cart.buildOrderRequest(false,null);
        
        webserviceHandler.execute(new HttpRequestGeneric(url, null, shoppingCartJson.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }

    /**
     * Uses the same arrOrderIDs parameter as getActiveOrderHistoryV3_LocalOrderHistory, sent to a
     * different endpoint.
     */
    public void getOrderHistoryByOrderArray(FragmentActivity concernedFragment, String orderIdsArrayJsonString, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("arrOrderIDs", orderIdsArrayJsonString);

        String url = WebserviceHandler.getBaseURL() + "Cursus_GetOrderHistoryByOrderArrayV3";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void getOrderHistoryV2(FragmentActivity concernedFragment, String email, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("email", email);

        String url = WebserviceHandler.getBaseURL() + "Cursus_GetOrderHistoryV2";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Paged history: both ints are sent as decimal strings, so a start of 20 and a count of 10
     * become "20" and "10".
     */
    public void getOrderHistoryV3(FragmentActivity concernedFragment, String email, int orderHistoryStartIndex, int orderHistoryRequestedNumberOfRecords, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("kobp", WebserviceHandler.getKOBP());
        parameters.put("messageFormat", "JSON");
        parameters.put("email", email);
        parameters.put("orderHistoryStartIndex", Integer.toString(orderHistoryStartIndex));
        parameters.put("orderHistoryRequestedNumberOfRecords", Integer.toString(orderHistoryRequestedNumberOfRecords));

        String url = WebserviceHandler.getBaseURL() + "Cursus_GetOrderHistoryV3";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }


    /**
     * Mutates the caller's json before sending: kobp is added and, when ccInfo holds a non-empty
     * cardNumber, that number is replaced in place with the result of Utils.EncryptString, so the
     * posted body carries the encrypted value.
     */
    public void saveGuestCheckoutOrderV2(FragmentActivity concernedFragment, JSONObject json, boolean enableProgressBar, Procedure<HttpGenericResponse<JSONObject>> procedure){
        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveGuestCheckoutOrderV3_WithEncryption";

        // Any failure to add kobp is ignored and the request is still sent.
        try{
            json.put("kobp", WebserviceHandler.getKOBP());
        }catch(Exception e){ }
        JSONObject ccInfo = json.optJSONObject("ccInfo");
        if (ccInfo != null) {
            try {
                String cardNumber = ccInfo.optString("cardNumber","");
                // A missing or empty card number is left untouched, since optString turns a
                // missing key into an empty string.
                if(!StringHelpers.isNullOrEmpty(cardNumber)) {
                    String encryptedCardNumber = Utils.EncryptString(cardNumber);
                    ccInfo.put("cardNumber", encryptedCardNumber);
                    // ccInfo was changed in place, so this put stores the same object again under
                    // the same key.
                    json.put("ccInfo", ccInfo);
                }
            }catch(JSONException e) {

            }
        }


        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, null, json.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }

    /**
     * Adds kobp to the caller's json, ignoring any failure, and posts it otherwise unchanged;
     * unlike the guest checkout, no card data is encrypted.
     */
    public void saveOrderV2(FragmentActivity concernedFragment, JSONObject json, boolean enableProgressBar, final Procedure<HttpGenericResponse<JSONObject>> callBack){
        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveOrderV3";

        try{
            json.put("kobp", WebserviceHandler.getKOBP());
        }catch(Exception e){ }

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, concernedFragment, enableProgressBar, enableProgressBar, false, false, callBack);
        webserviceHandler.execute(new HttpRequestGeneric(url, null, json.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }

    /**
     * The map named headers goes in the same argument slot as the other GET calls' parameter maps
     * and omits messageFormat; bExpensifyCC is sent as the string true or false, and both handler
     * flags are fixed to true because there is no enableProgressBar argument.
     */
    public void sendOrderConfirmation(FragmentActivity concernedFragment, String email, String orderID, boolean isExpensifyCC, Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("kobp", WebserviceHandler.getKOBP());
        headers.put("email", email);
        headers.put("orderID", orderID);
        headers.put("bExpensifyCC", isExpensifyCC ? "true" : "false");

        String url = WebserviceHandler.getBaseURL() + "Cursus_SendCustomerOrderConfirmation";

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, concernedFragment, true, true, false, false, procedure);
        webserviceHandler.execute(new HttpRequestGeneric(url, headers, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
