package userdto

import com.google.gson.annotations.SerializedName

/**
 * The loyalty part of GET /account/customer; tiers by id ("blue", "bronze", "silver", "gold"),
 * collectionPeriodEnd as local date-time text, e.g. "2025-12-31T23:59:59".
 */
data class LoyaltyProfileResponse(
    @SerializedName("currentTier") val currentTier: String?,
    @SerializedName("nextTier") val nextTier: String?,
    @SerializedName("rewardTier") val rewardTier: String?,
    @SerializedName("tierFromLastPeriod") val tierFromLastPeriod: String?,
    @SerializedName("retrievedPoints") val retrievedPoints: Int?,
    @SerializedName("pendingPoints") val pendingPoints: Int?,
    @SerializedName("spendablePoints") val spendablePoints: Int?,
    @SerializedName("pointsToNextTier") val pointsToNextTier: Int?,
    @SerializedName("pointsToRetainTier") val pointsToRetainTier: Int?,
    @SerializedName("collectionPeriodEnd") val collectionPeriodEnd: String?,
    @SerializedName("activeOffers") val activeOffers: List<LoyaltyOfferResponse>?,
)
