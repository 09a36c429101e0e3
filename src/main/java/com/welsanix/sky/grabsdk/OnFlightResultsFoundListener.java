/*
 * Callbacks for found flight results, a flight chosen by list position, and a delivery location
 * being set or cleared.
 */
package com.welsanix.sky.grabsdk;

import java.util.List;

public interface OnFlightResultsFoundListener {
	void onFlightResultsFound(List<DeliverySearchFlight> flights);
	
	void onFlightSelected(List<DeliverySearchFlight> flights, int position, boolean automaticallySelectStoreIfOnlyOne);

	void onDeliveryLocationSelected(DeliveryLocationInfo deliveryLocationInfo);

	void onDeliveryLocationCleared();
}
