/*
 * Dagger factory that builds a new MobileOrderingFlag from a SettingsRepository; the repository is
 * taken from the injected provider on each get(), and the static provide method lets generated
 * code build one directly.
 */
package app.di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelDescriptorProvider implements Factory<MobileOrderingFlag> {
    private final Provider<SettingsRepository> provider;

    public ModelDescriptorProvider(Provider<SettingsRepository> provider) {
        this.provider = provider;
    }

    public static ModelDescriptorProvider create(Provider<SettingsRepository> provider) {
        return new ModelDescriptorProvider(provider);
    }

    public static MobileOrderingFlag provide(SettingsRepository repository) {
        return new MobileOrderingFlag(repository);
    }

    @Override
    public MobileOrderingFlag get() {
        // No caching happens here: each call asks the provider for a repository and wraps it in a
        // fresh flag object.
        return provide(provider.get());
    }
}
