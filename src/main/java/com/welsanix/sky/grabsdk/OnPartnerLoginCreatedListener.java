/*
 * Receives a created partner login's token, its URI and a listener for confirmation.
 */
package com.welsanix.sky.grabsdk;

public interface OnPartnerLoginCreatedListener {
	void onPartnerLoginCreated(String initialPartnerLoginToken, String partnerLoginURI, OnPartnerLoginConfirmedListener listener);
}
