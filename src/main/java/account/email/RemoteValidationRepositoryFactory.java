/*
 * Produces a new RemoteValidationRepository from an EmailLookup. get() takes the lookup from the
 * stored Provider at call time and passes it to the static provideRemoteValidationRepository,
 * which constructs the repository. create and the constructor only keep the Provider.
 */
package account.email;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.cltdata.user.RemoteValidationRepository;

public final class RemoteValidationRepositoryFactory implements Factory<RemoteValidationRepository> {
    private final Provider<EmailLookup> source;

    public RemoteValidationRepositoryFactory(Provider<EmailLookup> source) {
        this.source = source;
    }

    public static RemoteValidationRepositoryFactory create(Provider<EmailLookup> source) {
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
