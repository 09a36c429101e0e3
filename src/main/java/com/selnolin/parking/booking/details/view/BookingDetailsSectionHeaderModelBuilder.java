/*
 * Chainable setter contract for a section header model: a CharSequence label, a label resource, an
 * icon content description resource, a separator flag and a click callback.
 */
package com.selnolin.parking.booking.details.view;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface BookingDetailsSectionHeaderModelBuilder {
    BookingDetailsSectionHeaderModelBuilder setIconContentDescriptionRes(int stringRes);

    BookingDetailsSectionHeaderModelBuilder setIsContinuousSeparator(boolean isContinuousSeparator);

    BookingDetailsSectionHeaderModelBuilder setLabel(CharSequence charSequence);

    BookingDetailsSectionHeaderModelBuilder setOnClick(Function0<Unit> onClick);

    BookingDetailsSectionHeaderModelBuilder setLabelRes(int stringRes);
}
