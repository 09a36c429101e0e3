package com.selnolin.parking.booking.details.view;

import com.selnolin.parking.booking.model.BookingStatus;

/**
 * Builder for a model that shows a {@link BookingStatus}.
 */
public interface BookingStatusViewModelBuilder {

    /**
     * Each setter returns the builder, so the calls can be chained in one expression.
     */
    BookingStatusViewModelBuilder setStatus(BookingStatus status);

    BookingStatusViewModelBuilder ids(Number... ids);

    BookingStatusViewModelBuilder setTextRes(int textRes);

    BookingStatusViewModelBuilder key(CharSequence key);
}
