package com.selnolin.cltdata.user

import account.email.EmailLookup
import app.validation.EmailChecker
import validationresult.EmailValidationResult

class RemoteValidationRepository(
    private val service: EmailLookup
) : EmailChecker {
    override suspend fun validateEmailAddress(email: String): EmailValidationResult {
        val validationResponse = service.lookupEmail(email)
        // A null suggestion maps to NoSuggestion, and lookup failures propagate to the caller.
        return validationResponse.suggestion?.let {
            EmailValidationResult.Suggestion(it)
        } ?: EmailValidationResult.NoSuggestion
    }
}
