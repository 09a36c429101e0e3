package content

/**
 * One benefit a loyalty tier brings, e.g. "Priority parking".
 */
data class BenefitItem(
    val title: String
)
