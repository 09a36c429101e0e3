/*
 * Converts loyalty account, profile and promo-code responses into model objects. mapAccount hands
 * its profile to mapProfile, which resolves tier strings through resolveTier, parses the period
 * end with formatDate, maps offers, and takes the image URL and colors from the loyalty tier entry
 * whose id equals the lowercased current tier. The class keeps no state, so its methods can be
 * called in any order.
 */
package app.loyalty

import account.LoyaltyAccount
import loyalty.LoyaltyOffer
import loyalty.LoyaltyProfile
import userdto.LoyaltyAccountResponse
import userdto.LoyaltyOfferResponse
import userdto.LoyaltyPromoCodeResponse
import userdto.LoyaltyProfileResponse
import com.selnolin.user.model.LoyaltyPromoCode
import com.selnolin.user.model.LoyaltyTier
import logging.ErrorReporter
import content.LoyaltyTier as LoyaltyTier2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

internal class LoyaltyMapper {

    /**
     * Copies the account fields one to one; any exception thrown while mapping the profile
     * propagates out of this call.
     */
    fun mapAccount(
        response: LoyaltyAccountResponse,
        loyaltyTiers: List<LoyaltyTier2>,
    ): LoyaltyAccount {
        return LoyaltyAccount(
            accountId = response.accountId,
            status = response.status,
            firstName = response.firstName,
            lastName = response.lastName,
            profile = mapProfile(response.profile, loyaltyTiers),
        )
    }

    fun mapProfile(
        response: LoyaltyProfileResponse,
        loyaltyTiers: List<LoyaltyTier2>,
    ): LoyaltyProfile {
        // currentTier must resolve, so a null or unknown value throws, while the optional tiers
        // turn null or empty strings into null instead. For example, nextTier "" gives null, but
        // currentTier "" throws. The tier list must contain the lowercased current tier, or first
        // throws NoSuchElementException; it is searched once for each of the three styling fields.
        return LoyaltyProfile(
            currentTier = response.currentTier.resolveTier(),
            retrievedPoints = response.retrievedPoints,
            pendingPoints = response.pendingPoints,
            nextTier = response.nextTier?.takeIf { it.isNotEmpty() }?.resolveTier(),
            pointsToNextTier = response.pointsToNextTier,
            collectionPeriodEnd = formatDate(response.collectionPeriodEnd)?.toLocalDate(),
            rewardTier = response.rewardTier?.takeIf { it.isNotEmpty() }?.resolveTier(),
            tierFromLastPeriod = response.tierFromLastPeriod?.takeIf { it.isNotEmpty() }?.resolveTier(),
            pointsToRetainTier = response.pointsToRetainTier,
            spendablePoints = response.spendablePoints,
            offers = mapOffers(response.activeOffers),
            imageUrl = loyaltyTiers.first { it.id == response.currentTier?.lowercase() }.imageUrl,
            primaryColor = loyaltyTiers.first { it.id == response.currentTier?.lowercase() }.primaryColor,
            secondaryColor = loyaltyTiers.first { it.id  == response.currentTier?.lowercase() }.secondaryColor,
        )
    }

    /**
     * Pairs the given offer id with the code from the response; nothing is validated.
     */
    fun createPromoCode(
        offerId: String,
        promoCode: LoyaltyPromoCodeResponse,
    ): LoyaltyPromoCode {
        return LoyaltyPromoCode(
            id = offerId,
            promoCode = promoCode.promoCode,
        )
    }

    /**
     * Lowercases the receiver before matching it against each tier id, so matching ignores case. A
     * null or unmatched value reaches error and throws IllegalStateException.
     */
    private fun String?.resolveTier(): LoyaltyTier {
        return when (this?.lowercase()) {
            LoyaltyTier.Blue.id -> LoyaltyTier.Blue
            LoyaltyTier.Bronze.id -> LoyaltyTier.Bronze
            LoyaltyTier.Gold.id -> LoyaltyTier.Gold
            LoyaltyTier.Silver.id -> LoyaltyTier.Silver
            else -> error("Given loyalty tier is not recognized")
        }
    }

    /**
     * Expects a zone-less date-time with seconds and no fractional part. Null input gives null;
     * input in another format is reported through ErrorReporter.d and also gives null, so a bad
     * date never fails the mapping. The caller keeps only the date part.
     */
    private fun formatDate(input: String?): LocalDateTime? {
        try {
            val inputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

            val dateTime: LocalDateTime? = input?.let {
                LocalDateTime.parse(it, inputFormat)
            }
            return dateTime
        } catch (e: DateTimeParseException) {
            ErrorReporter.d(e, "Failed to parse date")
        }
        return null
    }

    /**
     * A missing offer list becomes an empty list, so callers never receive null.
     */
    private fun mapOffers(offers: List<LoyaltyOfferResponse>?): List<LoyaltyOffer> {
        return offers?.map {
            LoyaltyOffer(
                id = it.id,
                title = it.title,
                points = it.points,
            )
        }.orEmpty()
    }

    companion object
}
