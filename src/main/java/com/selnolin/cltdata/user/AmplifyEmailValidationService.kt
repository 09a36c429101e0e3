/*
 * Looks up email suggestions by calling the Amplify GET endpoint with the address passed as the
 * email parameter.
 */
package com.selnolin.cltdata.user

import account.email.EmailLookup
import app.address.model.EmailSuggestionResponse
import app.gson.toJavaType
import com.selnolin.cltdata.amplify.AmplifyCallHandler
import kotlinx.coroutines.rx2.await

class AmplifyEmailValidationService(
    private val callHandler: AmplifyCallHandler
) : EmailLookup {

    override suspend fun lookupEmail(email: String): EmailSuggestionResponse {
        val emailSuggestionFuture = callHandler.get<EmailSuggestionResponse>(
            "/email/suggestions",
            toJavaType(EmailSuggestionResponse::class),
            "email" to email
        )
        // Suspends until the Rx source completes, returning its value or rethrowing its error.
        return emailSuggestionFuture.await()
    }

    companion object
}
