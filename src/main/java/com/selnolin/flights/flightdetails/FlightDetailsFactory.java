package com.selnolin.flights.flightdetails;

import Df.c_2;
import Df.e_2;

import ng.a_2;

import app.dashboard.FlightDetailsArgs;

/**
 * Supplies FlightDetailsArgs derived from a FlightDetailsFragment.
 */
public final class FlightDetailsFactory implements c_2<FlightDetailsArgs> {
    private final a_2<FlightDetailsFragment> provider;

    public FlightDetailsFactory(a_2<FlightDetailsFragment> provider) {
        this.provider = provider;
    }

    @Override
    public FlightDetailsArgs get() {
        return provideFlightDetails(this.provider.get());
    }

    public static FlightDetailsFactory create(a_2<FlightDetailsFragment> provider) {
        return new FlightDetailsFactory(provider);
    }

    /**
     * Static form, usable without a factory instance.
     */
    public static FlightDetailsArgs provideFlightDetails(FlightDetailsFragment fragment) {
        return e_2.d(FlightDetailsArgsLoader.Instance.provideFlightDetailsArgs(fragment));
    }
}
