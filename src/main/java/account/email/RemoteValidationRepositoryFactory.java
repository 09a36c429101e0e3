package account.email;

import inject.InstanceFactory;
import provision.InstanceProvider;

import com.selnolin.cltdata.user.RemoteValidationRepository;

/**
 * Supplies a new RemoteValidationRepository on every get(), built from whatever the EmailLookup
 * provider returns for that call.
 */
public final class RemoteValidationRepositoryFactory implements InstanceFactory<RemoteValidationRepository> {
    private final InstanceProvider<EmailLookup> source;

    public RemoteValidationRepositoryFactory(InstanceProvider<EmailLookup> source) {
        this.source = source;
    }

    public static RemoteValidationRepositoryFactory create(InstanceProvider<EmailLookup> source) {
        return new RemoteValidationRepositoryFactory(source);
    }

    public static RemoteValidationRepository provideRemoteValidationRepository(EmailLookup emailLookup) {
        return new RemoteValidationRepository(emailLookup);
    }

    @Override
    public RemoteValidationRepository get() {
        return provideRemoteValidationRepository(this.source.get());
    }
}
