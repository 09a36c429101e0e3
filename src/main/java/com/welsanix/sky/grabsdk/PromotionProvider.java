/*
 * Issues two JSON web service calls about customer promotions. One lists a customer's promotions
 * for an email and store; the other removes an employee promotion for an email. Each builds a
 * parameter map with the KOBP value, JSON message format and email. It then adds customer info
 * through the inherited addCustomerInfoParams and sends an HTTP GET to the base URL plus the
 * operation name through WebserviceHandler, which delivers the result to onCompletion.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class PromotionProvider extends CursusBaseProvider {

	public PromotionProvider() {
		super();
	}

	public void getCustomerPromotionsByEmail(final FragmentActivity fragmentActivity, final String email, final String storeWaypointID, final boolean showAlert, final Procedure<HttpGenericResponse<JSONObject>> onCompletion) {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("kobp", WebserviceHandler.getKOBP());
		requestParams.put("messageFormat", "JSON");
		requestParams.put("email",  email);
		requestParams.put("storeWaypointID",  storeWaypointID);
		addCustomerInfoParams(requestParams, true, true, true, true);
		
		String address = WebserviceHandler.getBaseURL() + "Cursus_GetCustomerPromotions";
		// showAlert feeds two handler flags, so one switch controls both, while the other two
		// flags stay false.
		WebserviceHandler<JSONObject> getCustomerPromotions = new WebserviceHandler<JSONObject>(JSONObject.class, fragmentActivity, showAlert, showAlert, false, false, onCompletion);
		getCustomerPromotions.execute(new HttpRequestGeneric(address, requestParams, null, HttpRequestGeneric.RequestType.HTTP_GET));
	}
	public void removeEmployeePromotionByEmail(final FragmentActivity fragmentActivity, final String email, final boolean showAlert, final Procedure<HttpGenericResponse<JSONObject>> onCompletion) {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("kobp", WebserviceHandler.getKOBP());
		requestParams.put("messageFormat", "JSON");
		requestParams.put("email",  email);
		addCustomerInfoParams(requestParams, true, true, true, true);
		
		String address = WebserviceHandler.getBaseURL() + "Cursus_RemoveEmployeePromotion";
		WebserviceHandler<JSONObject> getCustomerPromotions = new WebserviceHandler<JSONObject>(JSONObject.class, fragmentActivity, showAlert, showAlert, false, false, onCompletion);
		getCustomerPromotions.execute(new HttpRequestGeneric(address, requestParams, null, HttpRequestGeneric.RequestType.HTTP_GET));
	}
}
