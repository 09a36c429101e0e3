package app.airline

/**
 * What an airline bar shows of an airline: its code, its name and its logo.
 */
data class AirlineSummaryModel(
    val airlineCode: String?,
    val airlineName: String?,
    val logoUrl: String?,
)
