/*
 * Sends the partner sign-on requests through WebserviceHandler, and each answer reaches the
 * caller's procedure as JSON. The login call POSTs the request object, serialised by Gson, as the
 * body with no query parameters. The confirmation call sends a GET with kobp, the JSON format and
 * the email as parameters.
 */
package com.welsanix.sky.grabsdk.wsproviders;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welsanix.sky.grabsdk.CursusBaseProvider;
import com.welsanix.sky.grabsdk.CursusPartnerLoginRequest;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.HttpRequestGeneric;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.WebserviceHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The partner's single sign-on calls: log a partner customer in (creating the Cursus account when
 * needed) and confirm that a created account was accepted by the partner.
 */
public class PartnerCustomerProvider extends CursusBaseProvider {

    public void cursusPartnerLogin_POST(FragmentActivity activity, CursusPartnerLoginRequest request, boolean showProgress,
                                        Procedure<HttpGenericResponse<JSONObject>> procedure) {
        String url = WebserviceHandler.getBaseURL() + "Cursus_PartnerCustomerLogin_POST";
        new WebserviceHandler<>(JSONObject.class, activity, showProgress, showProgress, false, false, procedure)
                .execute(new HttpRequestGeneric(url, null, new Gson().toJson(request), HttpRequestGeneric.RequestType.HTTP_POST));
    }

    public void cursusConfirmPartnerCustomerCreated(FragmentActivity activity, String email, Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        String url = WebserviceHandler.getBaseURL() + "Cursus_ConfirmPartnerCustomerCreated";
        // All four handler flags are false here, so unlike the login call the caller has no
        // showProgress choice.
        new WebserviceHandler<>(JSONObject.class, activity, false, false, false, false, procedure)
                .execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
