/*
 * Manages saved credit cards on the server: delete and edit send form parameters by GET, while
 * adding a new card posts the request object as a Gson-serialized JSON body. Each call hands the
 * server response to the caller's procedure through a WebserviceHandler.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentProvider extends CursusBaseProvider {

    /**
     * The card is identified by the account email together with its btCardToken.
     */
    public void deleteCreditCard (FragmentActivity context, String email, String btCardToken, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        Map<String, String> creditCardParams = new HashMap<>();

        creditCardParams.put("kobp", WebserviceHandler.getKOBP() );
        creditCardParams.put("messageFormat", "JSON");

        creditCardParams.put("email", email);
        creditCardParams.put("btCardToken", btCardToken);

        // The endpoint name is appended directly to the base URL with no separator added.
        String targetUrl  = WebserviceHandler.getBaseURL()+"Cursus_DeleteCreditCard";

        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, creditCardParams, null, HttpRequestGeneric.RequestType.HTTP_GET));

    }

    /**
     * Every editable field is sent as a parameter, together with the btCardToken that selects the
     * card, and each value goes in as given.
     */
    public void editCreditCard (FragmentActivity context, String email, String cardholderName, String zipcode, String expiration, String cardDescription, String cvv, String btCardToken, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        Map<String, String> creditCardParams = new HashMap<>();

        creditCardParams.put("kobp", WebserviceHandler.getKOBP() );
        creditCardParams.put("messageFormat", "JSON");

        creditCardParams.put("email", email);
        creditCardParams.put("cardholderName", cardholderName);
        creditCardParams.put("zipcode", zipcode);
        creditCardParams.put("expiration", expiration);
        creditCardParams.put("cardDescription", cardDescription);
        creditCardParams.put("cvv", cvv);
        creditCardParams.put("btCardToken", btCardToken);

        String targetUrl  = WebserviceHandler.getBaseURL()+"Cursus_EditCreditCardV2";

        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, creditCardParams, null, HttpRequestGeneric.RequestType.HTTP_GET));

    }

    /**
     * No kobp or messageFormat is added here, unlike the GET calls, so the server receives only
     * what the serialized request object holds.
     */
    public void saveNewCreditCard_POST (FragmentActivity context, CursusAddCreditCardRequest creditCardRequest, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {

        String targetUrl  = WebserviceHandler.getBaseURL() + "Cursus_SaveNewCreditCard_POST";
        Gson jsonRequest = new Gson();

        WebserviceHandler<JSONObject> morphinesClient = new WebserviceHandler<JSONObject>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        // The parameters are null and the body is the JSON string, so the POST carries everything
        // in its body.
        morphinesClient.execute(new HttpRequestGeneric(targetUrl, null, jsonRequest.toJson(creditCardRequest), HttpRequestGeneric.RequestType.HTTP_POST));

    }

}
