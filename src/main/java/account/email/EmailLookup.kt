package account.email

import lookup.EmailLookupResult

/**
 * Suspends while the email is looked up and returns the outcome as a result object.
 */
interface EmailLookup {
    suspend fun lookupEmail(email: String): EmailLookupResult
}
