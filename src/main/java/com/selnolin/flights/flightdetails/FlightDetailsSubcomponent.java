/*
 * Dagger Android injector for FlightDetailsFragment, with a nested factory interface that creates
 * one for a given fragment instance.
 */
package com.selnolin.flights.flightdetails;

import dagger.android.AndroidInjector;

public interface FlightDetailsSubcomponent extends AndroidInjector<FlightDetailsFragment> {

    interface FlightDetailsSubcomponentBuilder extends AndroidInjector.Factory<FlightDetailsFragment> {
    }
}
