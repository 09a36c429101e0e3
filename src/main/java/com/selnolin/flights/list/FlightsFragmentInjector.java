/*
 * Static setters that inject FlightsFragment dependencies by assigning its fields directly. Method
 * and field names do not always match: for example, injectPresenter stores its value in
 * searchPresenter.
 */
package com.selnolin.flights.list;

import androidx.lifecycle.ViewModelProvider;

import com.jalsanix.presentation.date.DateFormatter;

import app.picker.PickerCallbacks;
import tracking.FlightTracker;

public final class FlightsFragmentInjector {

    /**
     * Each setter overwrites its field unconditionally, including with null.
     */
    public static void injectViewModelFactory(FlightsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPresenter(FlightsFragment instance, PickerCallbacks presenter) {
        instance.searchPresenter = presenter;
    }

    public static void injectDateFormatter(FlightsFragment instance, DateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }

    /**
     * The value is stored in the field named tracker, typed as FlightTracker.
     */
    public static void injectRouter(FlightsFragment instance, FlightTracker router) {
        instance.tracker = router;
    }
}
