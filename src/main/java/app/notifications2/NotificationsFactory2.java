/*
 * Dagger factory for Notifications that hands construction to a NotificationsFactory module
 * through createNotifications. It feeds that method an ApiConfig, a Context and an
 * HttpLogInterceptor fetched from providers on every get. The module instance is fixed at
 * construction and shared by all calls, while the three arguments are read anew each time.
 */
package app.notifications2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.api.ApiConfig;

import com.jalsanix.dap.fcm.Notifications;

import javax.inject.Provider;

import network.logging.HttpLogInterceptor;

public final class NotificationsFactory2 implements Factory<Notifications> {
    /**
     * Module whose createNotifications does the actual building; held directly rather than through
     * a provider.
     */
    private final NotificationsFactory module;
    /**
     * Supplies the ApiConfig passed as createNotifications' first argument.
     */
    private final Provider<ApiConfig> pushTokenStoreProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the HttpLogInterceptor passed last.
     */
    private final Provider<HttpLogInterceptor> appConfigProvider;

    public NotificationsFactory2(
            NotificationsFactory module,
            Provider<ApiConfig> pushTokenStoreProvider,
            Provider<Context> contextProvider,
            Provider<HttpLogInterceptor> appConfigProvider) {
        this.module = module;
        this.pushTokenStoreProvider = pushTokenStoreProvider;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
    }

    public static NotificationsFactory2 create(
            NotificationsFactory module,
            Provider<ApiConfig> pushTokenStoreProvider,
            Provider<Context> contextProvider,
            Provider<HttpLogInterceptor> appConfigProvider) {
        return new NotificationsFactory2(module, pushTokenStoreProvider, contextProvider, appConfigProvider);
    }

    public static Notifications newInstance(
            NotificationsFactory module,
            ApiConfig pushTokenStore,
            Context context,
            HttpLogInterceptor appConfig) {
        // A null from createNotifications becomes an immediate exception here, so users of this
        // factory never receive a null Notifications.
        return Preconditions.checkNotNull(module.createNotifications(pushTokenStore, context, appConfig));
    }

    @Override
    public Notifications get() {
        return newInstance(module, pushTokenStoreProvider.get(), contextProvider.get(), appConfigProvider.get());
    }
}
