package com.selnolin.cltdata.user

import account.email.EmailLookup
import app.validation.EmailChecker
import app.validation.model.EmailCheckResult

class RemoteValidationRepository(
    private val service: EmailLookup
) : EmailChecker {
    override suspend fun checkEmail(email: String): EmailCheckResult {
        val validationResponse = service.lookupEmail(email)
        // A null suggestion means the address looks fine, and lookup failures propagate to the caller.
        return validationResponse.suggestion?.let {
            EmailCheckResult.Suggestion(it)
        } ?: EmailCheckResult.Valid
    }
}
