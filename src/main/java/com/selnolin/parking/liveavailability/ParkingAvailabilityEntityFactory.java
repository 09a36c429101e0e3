/*
 * Dagger factory for LiveParkingStateCalculator, which takes no dependencies, so one factory
 * object is shared while get() still builds a new calculator on each call.
 */
package com.selnolin.parking.liveavailability;

public final class ParkingAvailabilityEntityFactory implements dagger.internal.Factory<LiveParkingStateCalculator> {

    /* Lazily created shared factory instance. */
    private static final class Holder {
        /**
         * Created by JVM class initialization the first time create() touches Holder, so later
         * calls return this same object.
         */
        private static final ParkingAvailabilityEntityFactory instance = new ParkingAvailabilityEntityFactory();

        static ParkingAvailabilityEntityFactory getInstance() {
            return instance;
        }
    }

    public static ParkingAvailabilityEntityFactory create() {
        return Holder.getInstance();
    }

    public static LiveParkingStateCalculator newInstance() {
        return new LiveParkingStateCalculator();
    }

    @Override
    public LiveParkingStateCalculator get() {
        return newInstance();
    }
}
