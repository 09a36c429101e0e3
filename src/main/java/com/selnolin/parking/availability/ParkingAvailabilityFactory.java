/*
 * Supplies ParkingAvailabilityArgs for Dagger injection. Each get() asks the fragment provider for
 * a fragment and passes it to provideInstance. That method calls the module's provideArgs binding
 * and runs the result through checkNotNullFromProvides, so a null from the binding fails at
 * injection time rather than reaching the consumer.
 */
package com.selnolin.parking.availability;

import app.parking.search.ParkingAvailabilityArgs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkingAvailabilityFactory implements Factory<ParkingAvailabilityArgs> {
  private final Provider<ParkingAvailabilityFragment> fragmentProvider;

  public ParkingAvailabilityFactory(Provider<ParkingAvailabilityFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ParkingAvailabilityArgs get() {
    return provideInstance(fragmentProvider.get());
  }

  public static ParkingAvailabilityFactory create(Provider<ParkingAvailabilityFragment> fragmentProvider) {
    return new ParkingAvailabilityFactory(fragmentProvider);
  }

  public static ParkingAvailabilityArgs provideInstance(ParkingAvailabilityFragment fragment) {
    return Preconditions.checkNotNullFromProvides(
        ParkingAvailabilityFragmentModule.Bindings.Companion.provideArgs(fragment));
  }
}
