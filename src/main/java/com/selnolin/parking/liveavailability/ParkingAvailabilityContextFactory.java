package com.selnolin.parking.liveavailability;

import android.content.Context;

/**
 * Builds a new LiveParkingStatusMapper on each get(); nothing is cached here.
 */
public final class ParkingAvailabilityContextFactory implements Df.c_2<LiveParkingStatusMapper> {
    private final ng.a_2<Context> contextProvider;

    public ParkingAvailabilityContextFactory(ng.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ParkingAvailabilityContextFactory create(ng.a_2<Context> contextProvider) {
        return new ParkingAvailabilityContextFactory(contextProvider);
    }

    public static LiveParkingStatusMapper newInstance(Context context) {
        return new LiveParkingStatusMapper(context);
    }

    @Override
    public LiveParkingStatusMapper get() {
        // Asks contextProvider for the Context on every call, not once at construction.
        return newInstance(contextProvider.get());
    }
}
