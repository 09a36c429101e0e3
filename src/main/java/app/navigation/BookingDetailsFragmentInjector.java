/*
 * Members-injection helpers that write a controller, a presenter and a tracker straight into
 * BookingDetailsFragment's fields. Each method sets exactly one field, and the calls can come in
 * any order.
 */
package app.navigation;

import bookingdetails.BookingDetailsPresenter2;
import bookingdetails.BookingDetailsTracker;

import com.selnolin.parking.booking.details.BookingDetailsFragment;
import com.selnolin.parking.booking.details.view.BookingDetailsController;

public final class BookingDetailsFragmentInjector {

    public static void injectController(
            BookingDetailsFragment instance,
            BookingDetailsController controller) {
        // Assigning these fields directly from another package requires them to be public on the
        // fragment.
        instance.controller = controller;
    }

    public static void injectDelegate(
            BookingDetailsFragment instance,
            BookingDetailsPresenter2 delegate) {
        instance.presenter = delegate;
    }

    public static void injectNavigator(
            BookingDetailsFragment instance,
            BookingDetailsTracker navigator) {
        instance.tracker = navigator;
    }
}
