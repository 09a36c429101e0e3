/*
 * Declares the chained setters that configure the payment-details row model: an Epoxy key and the
 * PaymentDetailsUIModel to display.
 */
package com.selnolin.parking.booking.details.view;

import com.selnolin.dalrator.parking.booking.model.PaymentDetailsUIModel;

/**
 * Builder for the model that binds {@link PaymentDetailsView}.
 */
public interface BookingDetailsPaymentDetailsViewModelBuilder {

    BookingDetailsPaymentDetailsViewModelBuilder key(CharSequence key);

    BookingDetailsPaymentDetailsViewModelBuilder setPaymentDetails(PaymentDetailsUIModel paymentDetails);
}
