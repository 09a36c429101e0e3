package com.selnolin.parking.extra.view;

import functions.SuspendFunction1;
import extralist.ExtraListItem;
import runtime.Unit;

/**
 * Chained setters for the extras list header. ParkingExtrasHeaderModel requires setItem before
 * addTo.
 */
public interface ParkingExtrasHeaderModelBuilder {
    ParkingExtrasHeaderModelBuilder setOnInfoClicked(SuspendFunction1<? super ExtraListItem.HeaderItem, Unit> onInfoClicked);

    ParkingExtrasHeaderModelBuilder setLabel(CharSequence charSequence);

    ParkingExtrasHeaderModelBuilder setItem(ExtraListItem.HeaderItem headerItem);
}
