package com.selnolin.parking.booking.details.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for the model that binds {@link ActionRowView}.
 */
public interface BookingDetailsButtonViewModelBuilder {

    /**
     * The key becomes the model id, so rows sharing a key share an id.
     */
    BookingDetailsButtonViewModelBuilder key(CharSequence key);

    BookingDetailsButtonViewModelBuilder setOnClick(
            Function0<Unit> onClick);
}
