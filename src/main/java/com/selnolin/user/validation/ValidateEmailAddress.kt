package com.selnolin.user.validation

import app.validation.EmailChecker

import app.validation.model.EmailCheckResult

import validation.EmailValidator

/**
 * Validate an email address locally first, then check it with the repository.
 * Repository failures, unknown and invalid answers all yield [EmailCheckResult.Unknown].
 *
 * Relies on [EmailValidator] and [EmailChecker].
 */
class ValidateEmailAddress(
    private val validator: EmailValidator,
    private val repository: EmailChecker
) {

    suspend fun validate(email: String): EmailCheckResult {
        // The local check runs first, so malformed addresses never reach the repository.
        return if (validator.validate(email).valid) {
            validateWithRepo(email)
        } else {
            EmailCheckResult.Invalid
        }
    }

    private suspend fun validateWithRepo(email: String): EmailCheckResult {
        try {
            val result = repository.checkEmail(email)
            // A repository Invalid becomes Unknown, so only the local check can return Invalid.
            return if (result == EmailCheckResult.Unknown || result == EmailCheckResult.Invalid) {
                EmailCheckResult.Unknown
            } else {
                result
            }
        } catch (e: Exception) {
            return EmailCheckResult.Unknown
        }
    }
}
