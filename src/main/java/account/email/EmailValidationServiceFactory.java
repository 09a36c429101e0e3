/*
 * Supplies AmplifyEmailValidationService instances to the dependency graph. The constructor and
 * create only store the AmplifyCallHandler Provider. Each get() pulls a handler from it and hands
 * it to the static provideEmailValidationService, which builds a new service every time.
 */
package account.email;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.cltdata.amplify.AmplifyCallHandler;
import com.selnolin.cltdata.user.AmplifyEmailValidationService;

public final class EmailValidationServiceFactory implements Factory<AmplifyEmailValidationService> {
    private final Provider<AmplifyCallHandler> handler;

    public EmailValidationServiceFactory(Provider<AmplifyCallHandler> handler) {
        this.handler = handler;
    }

    public static EmailValidationServiceFactory create(Provider<AmplifyCallHandler> handler) {
        return new EmailValidationServiceFactory(handler);
    }

    public static AmplifyEmailValidationService provideEmailValidationService(AmplifyCallHandler amplifyCallHandler) {
        return new AmplifyEmailValidationService(amplifyCallHandler);
    }

    @Override
    public AmplifyEmailValidationService get() {
        // The handler is taken from the Provider at each get(), not at construction, so every
        // service gets whatever handler the Provider yields at that moment.
        return provideEmailValidationService(this.handler.get());
    }
}
