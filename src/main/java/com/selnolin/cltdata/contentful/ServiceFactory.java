/*
 * Dagger factory that builds a new ContentPageRepositoryImpl on each get() from a ContentfulVault
 * client, a ResponseMapper and a LocaleProvider, each taken from its provider at call time.
 */
package com.selnolin.cltdata.contentful;

import dagger.internal.Factory;

import app.parking.locale.LocaleProvider;
import javax.inject.Provider;
import app.contentful.ContentfulVault;

public final class ServiceFactory implements Factory<ContentPageRepositoryImpl> {
    private final Provider<ContentfulVault> clientProvider;
    private final Provider<LocaleProvider> settingsProvider;
    private final Provider<ResponseMapper> mapperProvider;

    /**
     * The mapper provider comes second and the locale provider third. create and newInstance use
     * the same order, so callers must not swap the last two arguments.
     */
    public ServiceFactory(Provider<ContentfulVault> client, Provider<ResponseMapper> mapper, Provider<LocaleProvider> settingsProvider) {
        this.clientProvider = client;
        this.mapperProvider = mapper;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ContentPageRepositoryImpl get() {
        // All three providers are resolved on every call, and their results are passed in the
        // order the repository constructor expects: client, mapper, locale.
        return newInstance(clientProvider.get(), mapperProvider.get(), settingsProvider.get());
    }

    public static ServiceFactory create(Provider<ContentfulVault> cf, Provider<ResponseMapper> cs, Provider<LocaleProvider> settings) {
        return new ServiceFactory(cf, cs, settings);
    }

    public static ContentPageRepositoryImpl newInstance(ContentfulVault cf, ResponseMapper cm, LocaleProvider lp) {
        return new ContentPageRepositoryImpl(cf, cm, lp);
    }
}
