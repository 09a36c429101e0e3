/*
 * Declares the account, session, profile and loyalty operations that the use cases in this package
 * delegate to, each one a single repository call. Rx methods return lazily built streams for
 * callers to subscribe to, while suspend methods run when called.
 */
package app.user.domain

import account.LoginState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.LoyaltyPromoCode
import com.selnolin.user.model.User

/**
 * Account and session operations; some return Rx types, others suspend.
 */
interface UserRepository {

    fun register(
        personalDetails: PersonalDetails,
        password: String
    ): Completable

    fun login(
        username: String,
        password: String
    ): Completable

    fun updatePersonalDetails(
        personalDetails: PersonalDetails
    ): Completable

    /**
     * If this Maybe completes without a value, EnsureLoggedOutUseCase completes without calling
     * logout.
     */
    fun isAuthenticated(): Maybe<Boolean>

    suspend fun changePassword(
        currentPassword: String,
        newPassword: String
    )

    fun logout(): Completable

    /**
     * force defaults to false, so callers without an argument pass false.
     */
    suspend fun retrieveUser(force: Boolean = false): User

    suspend fun deleteAccount()

    fun requestPasswordReset(email: String): Completable

    /**
     * UserStateObserver exposes this stream, while IsLoggedInUseCase reads currentUserState for a
     * one-off check.
     */
    fun userStateStream(): Observable<LoginState>

    fun currentUserState(): LoginState

    suspend fun getLoyaltyPromoCode(offerId: String) : LoyaltyPromoCode
}
