package res;

import action.ClickAction;

/**
 * Chainable setters for the earlier-flights model. id takes any count of numbers as one key.
 */
public interface EarlierFlightsBindingModelBuilder {

  EarlierFlightsBindingModelBuilder id(Number... key);

  EarlierFlightsBindingModelBuilder setOnEarlier(ClickAction onEarlier);
}
