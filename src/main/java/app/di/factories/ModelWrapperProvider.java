/*
 * Dagger factory that builds a new LiveParkingAvailabilityFlag around a SettingsRepository; get()
 * pulls the repository from the injected provider, and the static provide method lets generated
 * code build one directly.
 */
package app.di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelWrapperProvider implements Factory<LiveParkingAvailabilityFlag> {
    private final Provider<SettingsRepository> provider;

    public ModelWrapperProvider(Provider<SettingsRepository> provider) {
        this.provider = provider;
    }

    public static ModelWrapperProvider create(Provider<SettingsRepository> provider) {
        return new ModelWrapperProvider(provider);
    }

    public static LiveParkingAvailabilityFlag provide(SettingsRepository repository) {
        return new LiveParkingAvailabilityFlag(repository);
    }

    @Override
    public LiveParkingAvailabilityFlag get() {
        // Each call returns a fresh flag object; the repository's lifetime is whatever the
        // provider gives.
        return provide(provider.get());
    }
}
