package res;

import action.ClickAction;

import parking.availability.ui.ParkingAvailabilityState;

/**
 * Chainable setters for the live parking availability row: the availability state plus separate
 * actions for directions and for booking online.
 */
public interface LiveParkingAvailabilityBindingModelBuilder {

  LiveParkingAvailabilityBindingModelBuilder id(CharSequence key);

  LiveParkingAvailabilityBindingModelBuilder setModel(ParkingAvailabilityState model);

  LiveParkingAvailabilityBindingModelBuilder setOnBookOnlineClicked(ClickAction onBookOnlineClicked);

  LiveParkingAvailabilityBindingModelBuilder setOnDirectionClicked(ClickAction onDirectionClicked);
}
