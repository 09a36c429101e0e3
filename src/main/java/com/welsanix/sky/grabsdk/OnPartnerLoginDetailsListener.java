/*
 * Single callback that passes a search id, a name, a login URI, an airport code and provider
 * display strings.
 */
package com.welsanix.sky.grabsdk;

public interface OnPartnerLoginDetailsListener {
	void onPartnerLoginDetails(String mSearchId, String name, String loginUri, String airportCode, String featuredProvider, String providerCustomIcon, String providerText);
}
