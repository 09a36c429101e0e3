/*
 * Dagger factory that produces a LiveParkingStatusMapper from an Android Context; get() pulls the
 * Context from the provider and passes it to newInstance, so each call builds a new mapper.
 */
package com.selnolin.parking.liveavailability;

import android.content.Context;

public final class ParkingAvailabilityContextFactory implements dagger.internal.Factory<LiveParkingStatusMapper> {
    private final javax.inject.Provider<Context> contextProvider;

    public ParkingAvailabilityContextFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ParkingAvailabilityContextFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ParkingAvailabilityContextFactory(contextProvider);
    }

    /**
     * Static entry point that needs no provider, for a caller that already holds the Context.
     */
    public static LiveParkingStatusMapper newInstance(Context context) {
        return new LiveParkingStatusMapper(context);
    }

    @Override
    public LiveParkingStatusMapper get() {
        return newInstance(contextProvider.get());
    }
}
