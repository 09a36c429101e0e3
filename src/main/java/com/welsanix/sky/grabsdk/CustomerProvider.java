/*
 * Sends customer-account requests to Cursus web-service endpoints and passes each reply to a
 * callback the caller supplies. Each method builds the URL by appending a fixed endpoint name to
 * WebserviceHandler.getBaseURL(). It then assembles either query parameters or a POST body, wraps
 * them in an HttpRequestGeneric, and hands that to a new WebserviceHandler<JSONObject> built with
 * the owning FragmentActivity and the procedure. Every map-based GET starts with kobp from
 * WebserviceHandler.getKOBP() and messageFormat=JSON. The class declares no fields, and each call
 * builds its own map, request and handler. The reply reaches the caller only through the
 * procedure, never as a return value.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class CustomerProvider extends CursusBaseProvider {
    /**
     * isYes is passed through unchanged as bOptInYes, so the caller chooses its text form, unlike
     * the methods below that turn a boolean into "true" or "false". Both message flags of the
     * handler are fixed to false here.
     */
    public void CustomerSaveAirportMarketingMessageOptIn(final FragmentActivity fragmentActivityOwner, String email, String airportCode,  String firstName,String lastName,  String isYes,
                             final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        // getKOBP() is called again on every request rather than stored, so each request carries
        // whatever WebserviceHandler returns at that moment.
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("airportIdent",airportCode);
        params.put("firstName",firstName);
        params.put("lastName", lastName);
        params.put("bOptInYes",isYes);

        // The endpoint name is appended with no separator, so any separator must come from the
        // base URL itself; for example, a base ending in "/" gives that base followed directly by
        // Cursus_SaveAirportMarketingMessageOptIn.
        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_SaveAirportMarketingMessageOptIn";

        // For a GET the parameter map goes in the second slot and the body slot is null; the POST
        // methods below do the reverse.
        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        // The handler is typed to JSONObject, matching the procedure's
        // HttpGenericResponse<JSONObject>.
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,false, false,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * The caller's phoneCountryUID is sent under the key mobilePhoneCountry, and the request goes
     * to the _V2 endpoint. isMessage fills both of the first two handler flags, as in most methods
     * here.
     */
    public void CustomerSendVerificationRequestSMS(final FragmentActivity fragmentActivityOwner, String email, String phoneCountryUID, String mobilePhone, boolean isMessage,
                                                   final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("mobilePhoneCountry",phoneCountryUID);
        params.put("mobilePhone",mobilePhone);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_CustomerSendVerificationRequestSMS_V2";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * Sends the same email and phone keys as CustomerSendVerificationRequestSMS, plus the code
     * under validationCodeMobilePhone.
     */
    public void CustomerValidateVerificationSMS(final FragmentActivity fragmentActivityOwner, String email, String phoneCountryUID, String mobilePhone, String validationCodeMobilePhone,boolean isMessage,
                                                   final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("mobilePhoneCountry",phoneCountryUID);
        params.put("mobilePhone",mobilePhone);
        params.put("validationCodeMobilePhone",validationCodeMobilePhone);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_CustomerValidateVerificationSMS";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);

        wsHandler.execute(request);
    }
    /**
     * The userName argument is sent under the key facebookUserID; no email is sent.
     */
    public void checkForExistingFacebookEmail(final FragmentActivity fragmentActivityOwner, String userName,boolean isMessage,
                            final Procedure<HttpGenericResponse<JSONObject>> procedure){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("facebookUserID", userName);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_CheckForExistingFacebookEmail";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);

        wsHandler.execute(request);
    }
    /**
     * Cursus_EULegalAcceptance
     * @param fragmentActivityOwner
     * @param email
     * @param locationPermission
     * @param marketingPermission
     * @param procedure
     */
    public void cursus_EULegalAcceptanceWithEmail(final FragmentActivity fragmentActivityOwner, String email, boolean locationPermission, boolean marketingPermission, final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        // The URL is built in one expression here, but the result has the same base-plus-endpoint
        // form as the other methods.
        String requestUrl = WebserviceHandler.getBaseURL() + "Cursus_EULegalAcceptance";
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        // Booleans become the literal strings "true" or "false"; for example,
        // locationPermission=true and marketingPermission=false send locationPermission=true and
        // receivePromotions=false.
        params.put("locationPermission", locationPermission ? "true" : "false");
        // marketingPermission is sent under the key receivePromotions.
        params.put("receivePromotions", marketingPermission ? "true" : "false");
        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class, fragmentActivityOwner, false, false, false, false, procedure);
        wsHandler.execute(request);
    }
    /**
     * loginId goes out as facebookUserID and promotionDisplayID as promotionAppDisplayID;
     * phoneCountry keeps its own key here, whereas the SMS methods use mobilePhoneCountry.
     */
    public void customerAuthenticateFacebook(final FragmentActivity fragmentActivityOwner, String email, String firstName, String lastName, String loginId, String mobilePhone, String promotionDisplayID ,String phoneCountry, boolean isMessage,
                                          final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("firstName",firstName);
        params.put("lastName",lastName);
        params.put("facebookUserID",loginId);
        params.put("mobilePhone",mobilePhone);
        params.put("phoneCountry",phoneCountry);
        params.put("promotionAppDisplayID",promotionDisplayID);
        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_CustomerAuthenticateFacebookV3";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * Serializes the whole request object with Gson and posts it as the body, with no kobp or
     * messageFormat added, so the body is exactly the object's JSON. Gson leaves out null fields
     * by default, so unset fields are absent from the body rather than sent as null.
     */
    public void customerCreateCursusAccount_POST(final FragmentActivity fragmentActivityOwner, CursusCreateAccountRequest cursusCreateAccountRequest, boolean isMessage,
                                 final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        String requestUrl = WebserviceHandler.getBaseURL() + "Cursus_CustomerCreateCursusAccount_POST";
        Gson gson = new Gson();
        String cursusCreateAccountRequestJson = gson.toJson(cursusCreateAccountRequest);
        // For a POST the parameter slot is null and the JSON string goes in the body slot.
        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, null, cursusCreateAccountRequestJson, HttpRequestGeneric.RequestType.HTTP_POST);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class, fragmentActivityOwner, isMessage, isMessage, false, false, procedure);
        wsHandler.execute(request);
    }
    /**
     * Uses the same POST pattern as account creation, with a CursusLoginRequest serialized as the
     * body.
     */
    public void customerLoginCursusAccount_POST(final FragmentActivity fragmentActivityOwner, CursusLoginRequest cursusLoginRequest, boolean isMessage,
                                                             final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        String requestUrl = WebserviceHandler.getBaseURL() + "Cursus_CustomerLoginCursusAccount_POST";
        Gson gson = new Gson();
        String cursusLoginRequestJson = gson.toJson(cursusLoginRequest);
        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, null, cursusLoginRequestJson, HttpRequestGeneric.RequestType.HTTP_POST);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class, fragmentActivityOwner, isMessage, isMessage, false, false, procedure);
        wsHandler.execute(request);
    }
    /**
     * Sends both email and facebookId, the latter under the key facebookUserID, in one GET to the
     * V3 endpoint.
     */
    public void customerMobilePhoneByFacebookV3(final FragmentActivity fragmentActivityOwner, String email, String facebookId, boolean isMessage,
                                             final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("facebookUserID",facebookId);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_GetCustomerMobilePhoneByFacebookV3";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    public void customerPasswordResetRequest(final FragmentActivity fragmentActivityOwner, String email, boolean isMessage,
                                             final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_CustomerPasswordResetRequest";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * Reuses CursusCreateAccountRequest as the body type, so update and create send the same JSON
     * shape and differ only in endpoint.
     */
    public void customerUpdateCursusAccount_POST(final FragmentActivity fragmentActivityOwner, CursusCreateAccountRequest cursusCreateAccountRequest, boolean isMessage,
                                                final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        String requestUrl = WebserviceHandler.getBaseURL() + "Cursus_CustomerUpdateCursusAccount_POST";
        Gson gson = new Gson();
        String cursusCreateAccountRequestJson = gson.toJson(cursusCreateAccountRequest);
        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, null, cursusCreateAccountRequestJson, HttpRequestGeneric.RequestType.HTTP_POST);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class, fragmentActivityOwner, isMessage, isMessage, false, false, procedure);
        wsHandler.execute(request);
    }
    /**
     * deviceUniqueKey and deviceType are sent with the email; both message flags are fixed to
     * false, as in the other tracking calls.
     */
    public void customer_Track_SaveCreateCustomerID(final FragmentActivity fragmentActivityOwner, String email,String uniqueKey,String deviceType,
                                                    final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("deviceUniqueKey",uniqueKey);
        params.put("deviceType",deviceType);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_Track_SaveCreateCustomerID";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,false, false,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * The caller supplies the payload as a JSONObject, and it is posted as JSON text rather than
     * built from separate arguments.
     */
    public void customer_Track_SaveTrackByCustomerID(final FragmentActivity fragmentActivityOwner, JSONObject params,
                                                    final Procedure<HttpGenericResponse<JSONObject>> procedure) {

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_Track_SaveTrackByCustomerID";
        try{
            // kobp is written into the caller's own JSONObject, so it stays there after the call.
            // If put throws, the exception is swallowed and the body is sent without kobp. No
            // messageFormat key is added.
            params.put("kobp", WebserviceHandler.getKOBP());
        }catch (Exception ex){}


        // params.toString() is taken after kobp was added, so the body includes it. The extra true
        // argument selects a five-argument HttpRequestGeneric constructor that no other method
        // here uses.
        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, null, params.toString(), HttpRequestGeneric.RequestType.HTTP_POST,true);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,false, false,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * Sends customerID together with email and deviceUniqueKey; message flags are fixed to false.
     */
    public void customer_Track_UpdateEmailByCustomerID(final FragmentActivity fragmentActivityOwner, String email,String uniqueKey,String customerID,
                                                       final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("deviceUniqueKey",uniqueKey);
        params.put("customerID",customerID);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_Track_UpdateEmailByCustomerID";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,false, false,false , false,procedure);
        wsHandler.execute(request);
    }
    public void getCustomer(final FragmentActivity fragmentActivityOwner, String email,boolean isMessage,
                                             final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_GetCustomer";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * Takes the same parameters as getCustomer; only the endpoint name differs.
     */
    public void getCustomerFavorite(final FragmentActivity fragmentActivityOwner, String email,boolean isMessage,
                            final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_GetCustomerFavorite";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * Has no isMessage parameter, and both handler flags are fixed to true, the opposite of the
     * tracking calls.
     */
    public void getCustomerQuickValidation(final FragmentActivity fragmentActivityOwner, String email,
                                    final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);

        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_GetCustomerQuickValidation";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,true, true,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * Posts a plain pipe-joined string rather than JSON or key-value pairs, and adds no kobp or
     * messageFormat; for example, email "x" and photo "y" give the body x|y.
     */
    public void saveAccountImage(final FragmentActivity fragmentActivityOwner,String email,String photo,boolean showMessage,
                                                   final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        // Neither part is escaped, so any "|" already inside email or photo is sent as is.
        String params = email + "|" + photo;
        String requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_SaveAccountImage";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, null, params, HttpRequestGeneric.RequestType.HTTP_POST);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,showMessage, showMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    /**
     * The three preference values are passed through as strings unchanged, so the caller decides
     * their text form.
     */
    public void saveCustomerMessagePreference(final FragmentActivity fragmentActivityOwner, String email,
                                    String bTextMessage,String bNotificationMessage,String notificationID, boolean isMessage,
                                    final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("bTextMessage", bTextMessage);
        params.put("bNotificationMessage", bNotificationMessage);
        params.put("notificationID", notificationID);
        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_SaveCustomerMessagePreference";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,isMessage, isMessage,false , false,procedure);
        wsHandler.execute(request);
    }
    public void validateCustomerPromotion(final FragmentActivity fragmentActivityOwner, String email,
                                              String promoCode,String storeWaypointID, boolean isAppliedToAccount,
                                              boolean showMessage,
                                              final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("promotionCode", promoCode);
        params.put("storeWaypointID", storeWaypointID);
        // isAppliedToAccount is sent as "true" or "false"; promoCode goes under the key
        // promotionCode, and the endpoint is Cursus_ValidatePromotion.
        params.put("isAppliedToAccount", isAppliedToAccount ? "true" : "false");
        String requestUrl="";
        requestUrl=WebserviceHandler.getBaseURL();
        requestUrl+="Cursus_ValidatePromotion";

        HttpRequestGeneric request = new HttpRequestGeneric(requestUrl, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class,fragmentActivityOwner,showMessage, showMessage,false , false,procedure);
        wsHandler.execute(request);
    }

}
