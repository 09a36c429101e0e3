/*
 * Static setters that a dependency injector calls to give a LiveParkingAvailabilityFragment its
 * collaborators, writing each one straight into a field of the fragment.
 */
package com.selnolin.parking.liveavailability;

import androidx.lifecycle.ViewModelProvider;

import app.parking.availability2.ParkingAnalytics;

import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController;

public final class LiveParkingAvailabilityFragmentMembersInjector {
    /**
     * The fragment fields are assigned directly, so they must stay visible within this package for
     * these setters to compile.
     */
    public static void injectController(LiveParkingAvailabilityFragment instance, GenericContentController controller) {
        instance.contentController = controller;
    }

    public static void injectPresenter(LiveParkingAvailabilityFragment instance, LiveAvailabilityNavigator presenter) {
        instance.navigator = presenter;
    }

    public static void injectRouter(LiveParkingAvailabilityFragment instance, ParkingAnalytics router) {
        instance.tracker = router;
    }

    public static void injectViewModelFactory(LiveParkingAvailabilityFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
