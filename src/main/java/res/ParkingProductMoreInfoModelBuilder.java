package res;

import app.action.ClickAction;

/**
 * Chainable builder for a more-info item; every setter returns the builder.
 */
public interface ParkingProductMoreInfoModelBuilder {

  ParkingProductMoreInfoModelBuilder id(CharSequence p0);

  ParkingProductMoreInfoModelBuilder setOnMoreInfo(ClickAction p0);
}
