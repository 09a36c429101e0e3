/*
 * Suspending contract that turns an email string into an EmailSuggestionResponse.
 */
package account.email

import app.address.model.EmailSuggestionResponse

interface EmailLookup {
    suspend fun lookupEmail(email: String): EmailSuggestionResponse
}
