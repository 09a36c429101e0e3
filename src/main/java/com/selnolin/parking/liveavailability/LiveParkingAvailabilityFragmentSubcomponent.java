/*
 * Dagger Android injector for LiveParkingAvailabilityFragment; its Builder is the factory that
 * creates the injector for a given fragment.
 */
package com.selnolin.parking.liveavailability;

import dagger.android.AndroidInjector;

public interface LiveParkingAvailabilityFragmentSubcomponent extends AndroidInjector<LiveParkingAvailabilityFragment> {

    public interface Builder extends AndroidInjector.Factory<LiveParkingAvailabilityFragment> {
    }
}
