/*
 * Dagger factory that builds a LiveAvailabilityUseCase around a LiveAvailabilityRepository; get()
 * asks the provider for the repository on every call and wraps it in a new use case.
 */
package com.selnolin.parking.liveavailability;

public final class ParkingAvailabilityRepositoryFactory implements dagger.internal.Factory<LiveAvailabilityUseCase> {
    /**
     * Read only in get(), so the repository is not resolved until a use case is requested.
     */
    private final javax.inject.Provider<LiveAvailabilityRepository> dependencyProvider;

    public ParkingAvailabilityRepositoryFactory(javax.inject.Provider<LiveAvailabilityRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ParkingAvailabilityRepositoryFactory create(javax.inject.Provider<LiveAvailabilityRepository> dependencyProvider) {
        return new ParkingAvailabilityRepositoryFactory(dependencyProvider);
    }

    public static LiveAvailabilityUseCase newInstance(LiveAvailabilityRepository repository) {
        return new LiveAvailabilityUseCase(repository);
    }

    @Override
    public LiveAvailabilityUseCase get() {
        return newInstance(dependencyProvider.get());
    }
}
