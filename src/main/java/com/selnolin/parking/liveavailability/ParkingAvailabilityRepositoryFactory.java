package com.selnolin.parking.liveavailability;

/**
 * Builds a new LiveAvailabilityUseCase on each get(), wrapping whatever repository
 * dependencyProvider returns.
 */
public final class ParkingAvailabilityRepositoryFactory implements Df.c_2<LiveAvailabilityUseCase> {
    private final ng.a_2<LiveAvailabilityRepository> dependencyProvider;

    public ParkingAvailabilityRepositoryFactory(ng.a_2<LiveAvailabilityRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ParkingAvailabilityRepositoryFactory create(ng.a_2<LiveAvailabilityRepository> dependencyProvider) {
        return new ParkingAvailabilityRepositoryFactory(dependencyProvider);
    }

    public static LiveAvailabilityUseCase newInstance(LiveAvailabilityRepository repository) {
        return new LiveAvailabilityUseCase(repository);
    }

    @Override
    public LiveAvailabilityUseCase get() {
        // The repository is fetched on every call, so the provider decides whether it is shared.
        return newInstance(dependencyProvider.get());
    }
}
