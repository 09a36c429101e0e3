/*
 * A use case that passes straight through to LoyaltyTierRepository.
 */
package tiers

import app.loyalty.LoyaltyTierRepository
import content.LoyaltyTier

/**
 * The loyalty programme's tiers, as the content store holds them.
 */
class GetLoyaltyTiers(private val repository: LoyaltyTierRepository) {
    /**
     * Returns the repository's list as it is, with no filtering or ordering here, on the caller's
     * thread.
     */
    fun execute(): List<LoyaltyTier> = repository.getLoyaltyTiers()
}
