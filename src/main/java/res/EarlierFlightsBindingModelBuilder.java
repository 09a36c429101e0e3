/*
 * Chained-setter contract that EarlierFlightsBindingModel implements; each call returns the
 * builder.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface EarlierFlightsBindingModelBuilder {

  EarlierFlightsBindingModelBuilder id(Number... key);

  EarlierFlightsBindingModelBuilder setOnEarlier(Function0<Unit> onEarlier);
}
