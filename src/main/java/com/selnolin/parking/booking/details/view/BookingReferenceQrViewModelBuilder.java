/*
 * Declares chained setters for the QR code row: each returns the builder, so the bitmap, the
 * wallet button's visibility and its click handler can be set in one expression.
 */
package com.selnolin.parking.booking.details.view;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder of the booking reference's QR code row: the code, and the Google Wallet button with its
 * click.
 */
public interface BookingReferenceQrViewModelBuilder {
    BookingReferenceQrViewModelBuilder setReference(Bitmap qrCode);

    BookingReferenceQrViewModelBuilder setGoogleWalletVisible(boolean isGoogleWalletVisible);

    BookingReferenceQrViewModelBuilder setOnGoogleWalletClick(Function0<Unit> googleWalletClick);

    BookingReferenceQrViewModelBuilder key(CharSequence key);
}
