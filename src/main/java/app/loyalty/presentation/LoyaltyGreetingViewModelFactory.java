/*
 * Dagger factory that makes a new LoyaltyGreetingViewModel on every get from an IsLoggedInUseCase,
 * a RetrieveUserUseCase and a NumberFormatter. Each of the three is fetched from its own provider
 * at call time; create and newInstance give the same construction with providers or with ready
 * values.
 */
package app.loyalty.presentation;

import dagger.internal.Factory;

import app.user.domain.IsLoggedInUseCase;
import app.user.domain.RetrieveUserUseCase;

import app.ui.common.NumberFormatter;

import com.selnolin.dalrator.loyalty.greeting.LoyaltyGreetingViewModel;

import javax.inject.Provider;

public final class LoyaltyGreetingViewModelFactory implements Factory<LoyaltyGreetingViewModel> {
    /**
     * Supplies the IsLoggedInUseCase, which becomes the view model's first constructor argument.
     */
    private final Provider<IsLoggedInUseCase> loyaltyServiceProvider;
    /**
     * Supplies the RetrieveUserUseCase, passed second.
     */
    private final Provider<RetrieveUserUseCase> userSessionProvider;
    /**
     * Supplies the NumberFormatter, passed third.
     */
    private final Provider<NumberFormatter> analyticsProvider;

    public LoyaltyGreetingViewModelFactory(
            Provider<IsLoggedInUseCase> loyaltyServiceProvider,
            Provider<RetrieveUserUseCase> userSessionProvider,
            Provider<NumberFormatter> analyticsProvider) {
        this.loyaltyServiceProvider = loyaltyServiceProvider;
        this.userSessionProvider = userSessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static LoyaltyGreetingViewModelFactory create(
            Provider<IsLoggedInUseCase> loyaltyServiceProvider,
            Provider<RetrieveUserUseCase> userSessionProvider,
            Provider<NumberFormatter> analyticsProvider) {
        return new LoyaltyGreetingViewModelFactory(loyaltyServiceProvider, userSessionProvider, analyticsProvider);
    }

    public static LoyaltyGreetingViewModel newInstance(
            IsLoggedInUseCase loyaltyService,
            RetrieveUserUseCase userSession,
            NumberFormatter analytics) {
        return new LoyaltyGreetingViewModel(loyaltyService, userSession, analytics);
    }

    @Override
    public LoyaltyGreetingViewModel get() {
        // Providers are read on each call in the order newInstance expects, so a provider that
        // yields fresh instances gives every view model its own.
        return newInstance(loyaltyServiceProvider.get(), userSessionProvider.get(), analyticsProvider.get());
    }
}
