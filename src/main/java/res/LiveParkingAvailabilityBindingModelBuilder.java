package res;

import kotlin.jvm.functions.Function0;

import parking.availability.ui.ParkingAvailabilityState;

/**
 * Chainable setters for the live parking availability row: the availability state plus separate
 * actions for directions and for booking online.
 */
public interface LiveParkingAvailabilityBindingModelBuilder {

  LiveParkingAvailabilityBindingModelBuilder id(CharSequence key);

  LiveParkingAvailabilityBindingModelBuilder setModel(ParkingAvailabilityState model);

  LiveParkingAvailabilityBindingModelBuilder setOnBookOnlineClicked(Function0 onBookOnlineClicked);

  LiveParkingAvailabilityBindingModelBuilder setOnDirectionClicked(Function0 onDirectionClicked);
}
