/*
 * Turns the vault's stored tier responses into LoyaltyTier values with no nulls left: every
 * missing text, and a missing image, becomes an empty string.
 */
package app.loyalty

import app.contentful.ContentfulVault
import com.selnolin.cltdata.contentful.model.BenefitItemResponse
import com.selnolin.cltdata.contentful.model.LoyaltyTierResponse
import content.BenefitItem
import content.LoyaltyTier

/**
 * The loyalty programme's tiers as the content store holds them (synced from Contentful).
 */
open class LoyaltyTierRepository internal constructor(private val vault: ContentfulVault) {

    /**
     * Benefits keep only items that are BenefitItemResponse and drop any other kind. For example,
     * a tier with a null title and items holding two benefit entries and one other entry yields
     * title "" and two BenefitItems, and null items give an empty list.
     */
    open fun getLoyaltyTiers(): List<LoyaltyTier> =
        vault.fetch(LoyaltyTierResponse::class.java)
            .all()
            .map { tier ->
                LoyaltyTier(
                    id = tier.id.orEmpty(),
                    title = tier.title.orEmpty(),
                    description = tier.description.orEmpty(),
                    imageUrl = tier.image?.url().orEmpty(),
                    primaryColor = tier.primaryColor.orEmpty(),
                    secondaryColor = tier.secondaryColor.orEmpty(),
                    benefits = tier.items.orEmpty()
                        .filterIsInstance<BenefitItemResponse>()
                        .map { BenefitItem(title = it.title.orEmpty()) }
                )
            }
}
