package ui.navigation;

import lifecycle.LoginStatePresenter;

import retrieval.RetrieveBookingPresenterContract;

import retrieval.RetrieveBookingTracker;

import com.selnolin.parking.booking.retrieve.RetrieveBookingFragment;

/**
 * Parameter names differ from the fields they set. navigator sets loginStatePresenter,
 * viewModelFactory sets presenter, and router sets tracker.
 */
public final class RetrieveBookingFragmentInjector {
    public static void injectNavigator(RetrieveBookingFragment fragment, LoginStatePresenter navigator) {
        fragment.loginStatePresenter = navigator;
    }

    public static void injectViewModelFactory(RetrieveBookingFragment fragment, RetrieveBookingPresenterContract viewModelFactory) {
        fragment.presenter = viewModelFactory;
    }

    public static void injectRouter(RetrieveBookingFragment fragment, RetrieveBookingTracker router) {
        fragment.tracker = router;
    }
}
