/*
 * Describes one loyalty tier with its text, image, two colours and benefits.
 */
package content

data class LoyaltyTier(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val primaryColor: String,
    val secondaryColor: String,
    val benefits: List<BenefitItem>
)
