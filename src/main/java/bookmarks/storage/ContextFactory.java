/*
 * Dagger factory that builds a new SharedPrefsBookmarkStore from a Context. Each get() takes a
 * Context from the provider and builds a store, and newInstance builds one directly from a Context
 * without a provider.
 */
package bookmarks.storage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<SharedPrefsBookmarkStore> {
    private final Provider<Context> provider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.provider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static SharedPrefsBookmarkStore newInstance(Context context) {
        return new SharedPrefsBookmarkStore(context);
    }

    @Override
    public SharedPrefsBookmarkStore get() {
        return newInstance(this.provider.get());
    }
}
