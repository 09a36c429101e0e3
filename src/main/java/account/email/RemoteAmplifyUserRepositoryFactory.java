/*
 * Builds RemoteAmplifyUserRepository instances for the dependency graph. It holds four Providers:
 * the Amplify auth repository, a LoginState SubjectCache, a User SubjectCache and the gateway user
 * repository. get() takes one value from each and passes them to the static
 * provideRemoteAmplifyUserRepository, which constructs a new repository on every call. Callers
 * that already hold the four dependencies can call that static method directly.
 */
package account.email;

import dagger.internal.Factory;
import javax.inject.Provider;

import auth.AmplifyAuthRepository;

import account.LoginState;

import state.cache.SubjectCache;

import com.selnolin.cltdata.user.RemoteAmplifyUserRepository;
import com.selnolin.cltdata.user.gateway.RemoteGatewayUserRepository;
import com.selnolin.user.model.User;

public final class RemoteAmplifyUserRepositoryFactory implements Factory<RemoteAmplifyUserRepository> {
    private final Provider<AmplifyAuthRepository> client;
    private final Provider<RemoteGatewayUserRepository> gateway;
    private final Provider<SubjectCache<LoginState>> session;
    private final Provider<SubjectCache<User>> user;

    /**
     * The parameter order is client, session, user, gateway, which differs from the field order.
     * create, provideRemoteAmplifyUserRepository and get() all repeat this order. A swap of the
     * two caches would not compile, because their SubjectCache type arguments differ.
     */
    public RemoteAmplifyUserRepositoryFactory(Provider<AmplifyAuthRepository> client, Provider<SubjectCache<LoginState>> session, Provider<SubjectCache<User>> user, Provider<RemoteGatewayUserRepository> gateway) {
        this.client = client;
        this.session = session;
        this.user = user;
        this.gateway = gateway;
    }

    public static RemoteAmplifyUserRepositoryFactory create(Provider<AmplifyAuthRepository> client, Provider<SubjectCache<LoginState>> session, Provider<SubjectCache<User>> user, Provider<RemoteGatewayUserRepository> gateway) {
        return new RemoteAmplifyUserRepositoryFactory(client, session, user, gateway);
    }

    public static RemoteAmplifyUserRepository provideRemoteAmplifyUserRepository(AmplifyAuthRepository amplifyAuthRepository, SubjectCache<LoginState> sessionCache, SubjectCache<User> userCache, RemoteGatewayUserRepository remoteGatewayUserRepository) {
        return new RemoteAmplifyUserRepository(amplifyAuthRepository, sessionCache, userCache, remoteGatewayUserRepository);
    }

    @Override
    public RemoteAmplifyUserRepository get() {
        // The four Providers are queried in constructor order on each call, so no dependency is
        // cached by this factory itself.
        return provideRemoteAmplifyUserRepository(this.client.get(), this.session.get(), this.user.get(), this.gateway.get());
    }
}
