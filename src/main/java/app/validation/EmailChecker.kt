/*
 * Declares a suspending check of an email address that returns an EmailCheckResult.
 */
package app.validation

import app.validation.model.EmailCheckResult

interface EmailChecker {
    suspend fun checkEmail(email: String): EmailCheckResult
}
