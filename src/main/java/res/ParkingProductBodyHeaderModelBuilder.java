/*
 * Chainable setters for the expandable product body header: expand callback, expanded flag, string
 * id and bind listener, each returning the builder.
 */
package res;

import kotlin.jvm.functions.Function0;

public interface ParkingProductBodyHeaderModelBuilder {

    ParkingProductBodyHeaderModelBuilder setExpandListener(Function0 expandListener);

    ParkingProductBodyHeaderModelBuilder setExpanded(Boolean expanded);

    ParkingProductBodyHeaderModelBuilder setId(CharSequence key);

    ParkingProductBodyHeaderModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<ParkingProductBodyHeaderItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener);
}
