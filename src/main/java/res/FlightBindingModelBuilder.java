/*
 * Chained-setter contract that FlightBindingModel implements: an id overload that takes a
 * CharSequence key, and one setter for each bound value. Each call returns the builder, so a
 * flight row can be configured in a single chain before it is added.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.selnolin.dalrator.flights.model.FlightUIModel;

public interface FlightBindingModelBuilder {

  FlightBindingModelBuilder id(CharSequence key);

  FlightBindingModelBuilder setItem(FlightUIModel item);

  FlightBindingModelBuilder setStatusText(String statusText);

  FlightBindingModelBuilder setArrivalExpectedTime(String arrivalExpectedTime);

  FlightBindingModelBuilder setAirportName(String airportName);

  FlightBindingModelBuilder setOriginalTime(String originalTime);

  FlightBindingModelBuilder setCurrentTime(String currentTime);

  FlightBindingModelBuilder setTimesContentDescription(String timesContentDescription);

  /**
   * Boxed, so callers may pass null as well as true or false.
   */
  FlightBindingModelBuilder setFlightCancelled(Boolean flightCancelled);

  FlightBindingModelBuilder setOnFlight(Function0<Unit> onFlight);
}
