/*
 * Dagger factory that builds a new PushToggleUseCase around a SettingsRepository; get() pulls the
 * repository from the injected provider, and the static provide method lets generated code build
 * one directly.
 */
package app.di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelHolderProvider implements Factory<PushToggleUseCase> {
    private final Provider<SettingsRepository> provider;

    public ModelHolderProvider(Provider<SettingsRepository> provider) {
        this.provider = provider;
    }

    public static ModelHolderProvider create(Provider<SettingsRepository> provider) {
        return new ModelHolderProvider(provider);
    }

    public static PushToggleUseCase provide(SettingsRepository repository) {
        return new PushToggleUseCase(repository);
    }

    @Override
    public PushToggleUseCase get() {
        // Each call returns a fresh use case, so callers never share an instance through this
        // factory.
        return provide(provider.get());
    }
}
