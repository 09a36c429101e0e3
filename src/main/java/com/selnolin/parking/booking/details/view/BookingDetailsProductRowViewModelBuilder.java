/*
 * Declares the chained setters for a product row model: product name, Epoxy key, an optional click
 * callback and a location flag. Each setter returns the builder so calls can be chained.
 */
package com.selnolin.parking.booking.details.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for the model that binds {@link ProductRowView}.
 */
public interface BookingDetailsProductRowViewModelBuilder {

    BookingDetailsProductRowViewModelBuilder setProductName(CharSequence productName);

    BookingDetailsProductRowViewModelBuilder key(CharSequence key);

    BookingDetailsProductRowViewModelBuilder setOnClick(
            Function0<Unit> onClick);

    BookingDetailsProductRowViewModelBuilder setHasLocation(boolean hasLocation);
}
