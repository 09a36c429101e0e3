package content

/**
 * One benefit a loyalty tier gives.
 */
data class BenefitItem(
    val title: String
)
