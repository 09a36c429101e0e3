/*
 * Fetches the privacy policy and EULA URL for a customer code by GET, and hands the result to the
 * procedure.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PartnerProvider extends CursusBaseProvider {

    public void getPrivacyPolicyEulaUrl(FragmentActivity context, String customerCode,boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> procedure) {
        Map<String, String> requestParams = new HashMap<>();
        // Here kobp is a fixed literal and the URL comes from CursusData.retrievePRODBaseURL,
        // while the other providers take both from WebserviceHandler.
        requestParams.put("kobp","grab");
        requestParams.put("messageFormat", "JSON");
        requestParams.put("customerCode", customerCode);
        // Customer info is added with all four flags set.
        addCustomerInfoParams(requestParams, true, true,true, true);
        String targetUrl = CursusData.retrievePRODBaseURL() + "CursusAdmin_GetPrivacyPolicyEulaUrl";
        WebserviceHandler<JSONObject> challengeClient = new WebserviceHandler<>(JSONObject.class, context, showProgress, showProgress, false, false, procedure);
        challengeClient.execute(new HttpRequestGeneric(targetUrl, requestParams, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

}
