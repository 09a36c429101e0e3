package app.user.domain

import com.selnolin.user.model.LoyaltyPromoCode

/**
 * Delegates with offerId unchanged; repository errors propagate.
 */
class LoyaltyPromoCodeUseCase(private val repository: UserRepository) {

    suspend fun fetchPromoCode(offerId: String) : LoyaltyPromoCode {
        return repository.getLoyaltyPromoCode(offerId)
    }

}
