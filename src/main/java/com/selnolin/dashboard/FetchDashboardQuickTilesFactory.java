/*
 * Supplies FetchDashboardQuickTiles instances for dependency injection. The three providers are
 * held from construction. get() reads one value from each, in the order login use case, parking
 * flag, ordering flag, and hands them to newInstance, which passes them to the constructor in that
 * same order. Nothing is cached, so each get() builds a fresh object from whatever the providers
 * return at that moment.
 */
package com.selnolin.dashboard;

import dagger.internal.Factory;

import app.di.factories.LiveParkingAvailabilityFlag;
import app.di.factories.MobileOrderingFlag;

import app.user.domain.IsLoggedInUseCase;

import javax.inject.Provider;

public final class FetchDashboardQuickTilesFactory implements Factory<FetchDashboardQuickTiles> {
  /**
   * Supplies the IsLoggedInUseCase that becomes the first constructor argument; the next two
   * fields supply the parking flag and the ordering flag.
   */
  private final Provider<IsLoggedInUseCase> repositoryProvider;

  private final Provider<LiveParkingAvailabilityFlag> preferencesProvider;

  private final Provider<MobileOrderingFlag> timeSourceProvider;

  public FetchDashboardQuickTilesFactory(Provider<IsLoggedInUseCase> repositoryProvider,
      Provider<LiveParkingAvailabilityFlag> preferencesProvider,
      Provider<MobileOrderingFlag> timeSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  public static FetchDashboardQuickTilesFactory create(
      Provider<IsLoggedInUseCase> repositoryProvider,
      Provider<LiveParkingAvailabilityFlag> preferencesProvider,
      Provider<MobileOrderingFlag> timeSourceProvider) {
    return new FetchDashboardQuickTilesFactory(repositoryProvider, preferencesProvider, timeSourceProvider);
  }

  public static FetchDashboardQuickTiles newInstance(IsLoggedInUseCase repository,
      LiveParkingAvailabilityFlag preferences, MobileOrderingFlag timeSource) {
    return new FetchDashboardQuickTiles(repository, preferences, timeSource);
  }

  @Override
  public FetchDashboardQuickTiles get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), timeSourceProvider.get());
  }
}
