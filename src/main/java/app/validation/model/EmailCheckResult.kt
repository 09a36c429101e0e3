/*
 * Sealed, so a when over a result must cover all four cases. Only Suggestion carries data: the
 * address to offer instead.
 */
package app.validation.model

/**
 * What checking an e-mail address found: the address looks fine, another address was suggested
 * for it (a likely typo), it is malformed, or it could not be checked.
 */
sealed interface EmailCheckResult {
    data object Valid : EmailCheckResult
    data class Suggestion(val suggestion: String) : EmailCheckResult
    data object Invalid : EmailCheckResult
    data object Unknown : EmailCheckResult
}
