/*
 * Chainable setter contract for the parking extra option row; each call returns the builder, so
 * id, click callback, span size override, item and bind listener can be set in one expression.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import extralist.ExtraListItem;

public interface ParkingExtraModelBuilder {

    ParkingExtraModelBuilder setId(CharSequence key);

    ParkingExtraModelBuilder setClickListener(Function0<Unit> clickListener);

    ParkingExtraModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ParkingExtraModelBuilder setItem(ExtraListItem.SelectableItem item);

    ParkingExtraModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<ParkingExtrasOptionModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener);
}
