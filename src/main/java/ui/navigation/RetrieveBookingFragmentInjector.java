/*
 * Static helpers that assign dependencies directly into fields of a RetrieveBookingFragment. They
 * can be called in any order, since each writes one separate field.
 */
package ui.navigation;

import loginstatemvp.LoginStatePresenterContract;

import retrievebooking.RetrieveBookingPresenterContract;

import retrievebooking.BookingTracker;

import com.selnolin.parking.booking.retrieve.RetrieveBookingFragment;

public final class RetrieveBookingFragmentInjector {
    /**
     * Sets the fragment's loginStatePresenter field from the navigator argument.
     */
    public static void injectNavigator(RetrieveBookingFragment fragment, LoginStatePresenterContract navigator) {
        fragment.loginStatePresenter = navigator;
    }

    /**
     * Sets the fragment's presenter field from the viewModelFactory argument.
     */
    public static void injectViewModelFactory(RetrieveBookingFragment fragment, RetrieveBookingPresenterContract viewModelFactory) {
        fragment.presenter = viewModelFactory;
    }

    /**
     * Sets the fragment's tracker field from the router argument.
     */
    public static void injectRouter(RetrieveBookingFragment fragment, BookingTracker router) {
        fragment.tracker = router;
    }
}
