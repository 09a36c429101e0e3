/*
 * Chained-setter contract for a filter item model: a CharSequence id, a selectable filter type and
 * a click callback. Each call returns the builder so that the calls can be chained.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.model.SelectableItem;

import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType;

public interface LiveAvailabilityFilterBindingModelBuilder {

  LiveAvailabilityFilterBindingModelBuilder id(CharSequence key);

  LiveAvailabilityFilterBindingModelBuilder setFilterType(SelectableItem<LiveAvailabilityFilterType> filterType);

  LiveAvailabilityFilterBindingModelBuilder setOnClick(Function0<Unit> onClick);
}
