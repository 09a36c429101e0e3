/*
 * Dagger factory that builds a new ResponseMapper on each get() from an AppVersionProvider and an
 * ImageMapper, drawing both from their providers at call time.
 */
package com.selnolin.cltdata.contentful;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposedFactory implements Factory<ResponseMapper> {
    private final Provider<AppVersionProvider> sourceProvider;
    private final Provider<ImageMapper> helperProvider;

    public ComposedFactory(Provider<AppVersionProvider> source, Provider<ImageMapper> helper) {
        this.sourceProvider = source;
        this.helperProvider = helper;
    }

    @Override
    public ResponseMapper get() {
        // Both providers are queried on every call, so nothing is cached here.
        return newInstance(sourceProvider.get(), helperProvider.get());
    }

    public static ComposedFactory create(Provider<AppVersionProvider> cf, Provider<ImageMapper> cs) {
        return new ComposedFactory(cf, cs);
    }

    public static ResponseMapper newInstance(AppVersionProvider cf, ImageMapper cm) {
        return new ResponseMapper(cf, cm);
    }
}
