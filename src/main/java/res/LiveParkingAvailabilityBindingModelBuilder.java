/*
 * Chained-setter contract that LiveParkingAvailabilityBindingModel implements. The setters are
 * declared in a different order from the model's fields, which does not matter because each setter
 * writes only its own field.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import parking.availability.ui.LiveParkingAvailabilityUIModel;

public interface LiveParkingAvailabilityBindingModelBuilder {

  LiveParkingAvailabilityBindingModelBuilder id(CharSequence key);

  LiveParkingAvailabilityBindingModelBuilder setModel(LiveParkingAvailabilityUIModel model);

  LiveParkingAvailabilityBindingModelBuilder setOnBookOnlineClicked(Function0<Unit> onBookOnlineClicked);

  LiveParkingAvailabilityBindingModelBuilder setOnDirectionClicked(Function0<Unit> onDirectionClicked);
}
