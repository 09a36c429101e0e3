package res;

import action.ClickAction;

/**
 * This is the builder for ParkingProductBookNowItemModel. Enabled and loading are nullable
 * Booleans.
 */
public interface ParkingProductBookNowModelBuilder {

    ParkingProductBookNowModelBuilder setLoading(Boolean loading);

    ParkingProductBookNowModelBuilder setId(CharSequence key);

    ParkingProductBookNowModelBuilder setClickListener(ClickAction clickListener);

    ParkingProductBookNowModelBuilder setEnabled(Boolean enabled);
}
