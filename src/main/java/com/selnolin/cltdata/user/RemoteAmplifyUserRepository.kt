/*
 * Implements user account operations by delegating authentication to an auth service and loyalty
 * data to a gateway repository, keeping login state and the current user in two subject caches.
 * Sign-in, sign-up, password and attribute changes pass straight to the auth service. Logout and
 * account deletion clear the user cache and publish LoggedOut. retrieveUser runs under a mutex and
 * returns the cached user unless forced or the refresh interval has passed. Otherwise it fetches
 * both sources concurrently and publishes the merged User.
 */
package com.selnolin.cltdata.user

import account.LoyaltyAccount
import account.LoginState
import amplify.AmplifyUserData
import auth.AmplifyAuthRepository
import state.cache.SubjectCache
import com.amplifyframework.core.model.temporal.Temporal
import com.selnolin.cltdata.user.gateway.RemoteGatewayUserRepository
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.LoyaltyPromoCode
import com.selnolin.user.model.User
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.user.domain.UserRepository

class RemoteAmplifyUserRepository(
    private val authService: AmplifyAuthRepository,
    private val loginStateCache: SubjectCache<LoginState>,
    private val userCache: SubjectCache<User>,
    private val remoteGatewayUserRepository: RemoteGatewayUserRepository
) : UserRepository {

    /**
     * Starts at zero, so the first unforced retrieveUser call always finds a refresh due; forced
     * calls never update it.
     */
    private var lastRefreshSeconds = 0L
    /**
     * Serializes retrieveUser so concurrent callers cannot interleave the read and update of
     * lastRefreshSeconds or publish users out of order.
     */
    private val mutex = Mutex()

    /**
     * Caches are cleared only after deleteUser returns; if it throws, the cached user and login
     * state are left as they were.
     */
    public override suspend fun deleteAccount() {
        authService.deleteUser()
        userCache.clear()
        loginStateCache.publish(LoginState.LoggedOut)
    }

    init {
        // Registered at construction, so every auth state change reported by the service reaches
        // the login state cache and its stream.
        authService.setAuthStateListener {
            loginStateCache.publish(it)
        }
    }

    public override fun register(
        personalDetails: PersonalDetails,
        password: String
    ): Completable = authService.signUp(personalDetails, password)


    public override fun login(username: String, password: String): Completable =
        authService.signIn(username, password)

    public override fun updatePersonalDetails(personalDetails: PersonalDetails): Completable =
        authService.updateUserAttributes(personalDetails)

    public override fun isAuthenticated(): Maybe<Boolean> {
        return authService.fetchSessionExpired().map { expired -> !expired }
    }

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String
    ) = authService.updatePassword(currentPassword, newPassword)

    public override fun logout(): Completable =
        authService.signOut().doOnComplete {
            userCache.clear()
            loginStateCache.publish(LoginState.LoggedOut)
        }

    override suspend fun retrieveUser(force: Boolean): User =
        mutex.withLock {
            coroutineScope {
                // Serve the cached user unless forced or the refresh interval has passed
                if (!force && !tryMarkRefreshDue()) {
                    val cachedUser = userCache.value
                    if (cachedUser != null) {
                        // An empty cache falls through to a remote fetch even when the refresh
                        // interval has not passed.
                        return@coroutineScope cachedUser
                    }
                }
                // Both fetches run concurrently inside coroutineScope; if either fails, the other
                // is cancelled, the error propagates, and nothing is published.
                val amplifyDataAsync = async {
                    authService.fetchUserProfile().awaitSingle()
                }
                val customerDetailsAsync = async {
                    remoteGatewayUserRepository.fetchCustomerDetails()
                }

                val deferred = awaitAll(amplifyDataAsync, customerDetailsAsync)
                // awaitAll returns results in argument order, so index 0 is the profile and index
                // 1 the loyalty account.
                val amplifyData = deferred[0] as AmplifyUserData
                val loyaltyData = deferred[1] as LoyaltyAccount
                // Names and profile come from the loyalty account, while email and details come
                // from the auth profile.
                User(
                    loyaltyData.firstName,
                    loyaltyData.lastName,
                    amplifyData.email,
                    null,
                    amplifyData.details,
                    loyaltyData.profile
                ).also {
                    userCache.publish(it)
                }
            }
        }

    public override fun userStateStream(): Observable<LoginState> {
        // Fetches and publishes the current auth state when the cache is empty, so the cache holds
        // a state before its stream is returned.
        if (loginStateCache.value == null) {
            refreshLoginState()
        }
        return loginStateCache.getStream()
    }

    public override fun currentUserState(): LoginState {
        return loginStateCache.value ?: refreshLoginState()
    }

    override fun requestPasswordReset(email: String): Completable {
        return authService.resetPassword(email)
    }

    override suspend fun getLoyaltyPromoCode(offerId: String): LoyaltyPromoCode {
        return remoteGatewayUserRepository.generatePromoCode(offerId)
    }

    private fun tryMarkRefreshDue(): Boolean {
        val now = Temporal.Timestamp.now().secondsSinceEpoch
        // The comparison is strict: with last=100, now=110 gives 10, not due; now=111 gives 11,
        // due, and last becomes 111.
        return if (now - lastRefreshSeconds > REFRESH_INTERVAL_SECONDS) {
            lastRefreshSeconds = now
            true
        } else {
            false
        }
    }

    private fun refreshLoginState(): LoginState {
        val state = authService.getCurrentAuthState()
        loginStateCache.publish(state)
        return state
    }

    companion object {
        private const val REFRESH_INTERVAL_SECONDS = 10
    }
}
