/*
 * Static setters that give a FlightDetailsFragment its view-model factory and navigator by writing
 * the fragment's fields directly, so those fields must be visible from this package.
 */
package com.selnolin.flights.flightdetails;

import androidx.lifecycle.ViewModelProvider;

import com.selnolin.dashboard.QuickTileNavigator;

public final class FlightDetailsFragmentInjector {

    public static void injectViewModelFactory(FlightDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(FlightDetailsFragment instance, QuickTileNavigator navigator) {
        instance.quickTileNavigator = navigator;
    }
}
