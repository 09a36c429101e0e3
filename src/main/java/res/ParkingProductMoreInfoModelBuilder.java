package res;

import kotlin.jvm.functions.Function0;

/**
 * Chained setters for the more-info model's id and its no-argument callback.
 */
public interface ParkingProductMoreInfoModelBuilder {

  ParkingProductMoreInfoModelBuilder id(CharSequence p0);

  ParkingProductMoreInfoModelBuilder setOnMoreInfo(Function0 p0);
}
