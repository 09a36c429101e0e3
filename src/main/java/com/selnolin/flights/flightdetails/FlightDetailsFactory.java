/*
 * Dagger factory that builds FlightDetailsArgs from a FlightDetailsFragment. Each get() pulls a
 * fragment from the provider and converts it through FlightDetailsArgsLoader, and the static
 * method does the same conversion without an instance.
 */
package com.selnolin.flights.flightdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.dashboard.FlightDetailsArgs;

public final class FlightDetailsFactory implements Factory<FlightDetailsArgs> {
    private final Provider<FlightDetailsFragment> provider;

    public FlightDetailsFactory(Provider<FlightDetailsFragment> provider) {
        this.provider = provider;
    }

    @Override
    public FlightDetailsArgs get() {
        return provideFlightDetails(this.provider.get());
    }

    public static FlightDetailsFactory create(Provider<FlightDetailsFragment> provider) {
        return new FlightDetailsFactory(provider);
    }

    public static FlightDetailsArgs provideFlightDetails(FlightDetailsFragment fragment) {
        // checkNotNullFromProvides throws NullPointerException if the conversion returns null.
        return Preconditions.checkNotNullFromProvides(FlightDetailsArgsLoader.Companion.toFlightDetailsArgs(fragment));
    }
}
