package account.email;

import inject.InstanceFactory;
import provision.InstanceProvider;

import com.selnolin.cltdata.amplify.AmplifyCallHandler;
import com.selnolin.cltdata.user.AmplifyEmailValidationService;

/**
 * Builds an AmplifyEmailValidationService from the handler provider. Every get() asks the provider
 * for a handler and constructs a new service; nothing is cached here.
 */
public final class EmailValidationServiceFactory implements InstanceFactory<AmplifyEmailValidationService> {
    private final InstanceProvider<AmplifyCallHandler> handler;

    public EmailValidationServiceFactory(InstanceProvider<AmplifyCallHandler> handler) {
        this.handler = handler;
    }

    public static EmailValidationServiceFactory create(InstanceProvider<AmplifyCallHandler> handler) {
        return new EmailValidationServiceFactory(handler);
    }

    /**
     * Static, so a caller that already holds a handler can build the service without a factory.
     */
    public static AmplifyEmailValidationService provideEmailValidationService(AmplifyCallHandler amplifyCallHandler) {
        return new AmplifyEmailValidationService(amplifyCallHandler);
    }

    @Override
    public AmplifyEmailValidationService get() {
        return provideEmailValidationService(this.handler.get());
    }
}
