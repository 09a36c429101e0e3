package bookmarks.storage;

import android.content.Context;

import ng.a_2;

/**
 * Each get() pulls a Context from the provider and builds a new store. Nothing is cached.
 */
public final class ContextFactory implements Df.c_2<SharedPrefsBookmarkStore> {
    private final a_2<Context> provider;

    public ContextFactory(a_2<Context> contextProvider) {
        this.provider = contextProvider;
    }

    public static ContextFactory create(a_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    /**
     * Builds a store directly, without going through a provider.
     */
    public static SharedPrefsBookmarkStore newInstance(Context context) {
        return new SharedPrefsBookmarkStore(context);
    }

    @Override
    public SharedPrefsBookmarkStore get() {
        return newInstance(this.provider.get());
    }
}
