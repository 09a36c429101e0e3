/*
 * Dagger factory that builds a new EmailToggleUseCase around a SettingsRepository; get() pulls the
 * repository from the injected provider, and the static provide method lets generated code build
 * one directly.
 */
package app.di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactoryProvider implements Factory<EmailToggleUseCase> {
    private final Provider<SettingsRepository> provider;

    public ModelFactoryProvider(Provider<SettingsRepository> provider) {
        this.provider = provider;
    }

    public static ModelFactoryProvider create(Provider<SettingsRepository> provider) {
        return new ModelFactoryProvider(provider);
    }

    public static EmailToggleUseCase provide(SettingsRepository repository) {
        return new EmailToggleUseCase(repository);
    }

    @Override
    public EmailToggleUseCase get() {
        // Each call returns a fresh use case, so callers never share an instance through this
        // factory.
        return provide(provider.get());
    }
}
