/*
 * Dagger factory that builds a new LoyaltyTierRepository around the vault supplied by the injected
 * provider; get() fetches the vault on each call, and the static provide method lets generated
 * code build the repository directly from a vault it already holds.
 */
package app.di.wiring;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.contentful.ContentfulVault;
import app.loyalty.LoyaltyTierRepository;

public final class DataWrapperProvider implements Factory<LoyaltyTierRepository> {
    private final Provider<ContentfulVault> provider;

    public DataWrapperProvider(Provider<ContentfulVault> provider) {
        this.provider = provider;
    }

    public static DataWrapperProvider create(Provider<ContentfulVault> provider) {
        return new DataWrapperProvider(provider);
    }

    public static LoyaltyTierRepository provide(ContentfulVault vault) {
        return new LoyaltyTierRepository(vault);
    }

    @Override
    public LoyaltyTierRepository get() {
        // No caching happens here: every call yields a separate repository instance.
        return provide(provider.get());
    }
}
