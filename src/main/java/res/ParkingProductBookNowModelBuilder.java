/*
 * Chainable setters for the book-now row: loading flag, string id, click callback and enabled
 * flag.
 */
package res;

import kotlin.jvm.functions.Function0;

public interface ParkingProductBookNowModelBuilder {

    ParkingProductBookNowModelBuilder setLoading(Boolean loading);

    ParkingProductBookNowModelBuilder setId(CharSequence key);

    ParkingProductBookNowModelBuilder setClickListener(Function0 clickListener);

    ParkingProductBookNowModelBuilder setEnabled(Boolean enabled);
}
