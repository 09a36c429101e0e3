package res;

import action.ClickAction;

/**
 * This is the builder for ParkingProductBodyHeaderItemModel. setExpanded takes a Boolean, so null
 * is accepted and bound as null.
 */
public interface ParkingProductBodyHeaderModelBuilder {

    ParkingProductBodyHeaderModelBuilder setExpandListener(ClickAction expandListener);

    ParkingProductBodyHeaderModelBuilder setExpanded(Boolean expanded);

    ParkingProductBodyHeaderModelBuilder setId(CharSequence key);

    ParkingProductBodyHeaderModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<ParkingProductBodyHeaderItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener);
}
