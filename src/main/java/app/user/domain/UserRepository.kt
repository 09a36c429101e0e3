package app.user.domain

import J8.UserState
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.LoyaltyPromoCode
import com.selnolin.user.model.User

/**
 * Account and session operations; some return Lf types, others suspend.
 */
interface UserRepository {

    fun register(
        personalDetails: PersonalDetails,
        password: String
    ): Lf.a_2

    fun login(
        username: String,
        password: String
    ): Lf.a_2

    fun updatePersonalDetails(
        personalDetails: PersonalDetails
    ): Lf.a_2

    fun isAuthenticated(): Lf.t_2<Boolean>

    suspend fun changePassword(
        currentPassword: String,
        newPassword: String
    )

    fun logout(): Lf.a_2

    /**
     * force defaults to false, so callers without an argument pass false; null is a possible
     * result.
     */
    suspend fun retrieveUser(force: Boolean = false): User?

    suspend fun clearSession()

    fun requestPasswordReset(email: String): Lf.a_2

    fun userStateStream(): Lf.p_2<UserState>

    /**
     * Synchronous snapshot, unlike the stream from userStateStream.
     */
    fun currentUserState(): UserState

    suspend fun getLoyaltyPromoCode(offerId: String) : LoyaltyPromoCode
}
