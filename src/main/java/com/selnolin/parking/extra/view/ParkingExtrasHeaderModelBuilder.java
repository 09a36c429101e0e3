/*
 * Chainable setters for the parking extras header model: the info-click callback, a CharSequence
 * label and the HeaderItem.
 */
package com.selnolin.parking.extra.view;

import kotlin.jvm.functions.Function1;
import extralist.ExtraListItem;
import kotlin.Unit;

public interface ParkingExtrasHeaderModelBuilder {
    ParkingExtrasHeaderModelBuilder setOnInfoClicked(Function1<? super ExtraListItem.HeaderItem, Unit> onInfoClicked);

    ParkingExtrasHeaderModelBuilder setLabel(CharSequence charSequence);

    ParkingExtrasHeaderModelBuilder setItem(ExtraListItem.HeaderItem headerItem);
}
