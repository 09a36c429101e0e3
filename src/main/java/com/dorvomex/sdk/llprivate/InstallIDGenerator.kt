/*
 * Declares the suspending call that may regenerate an install ID for an account.
 */
package com.dorvomex.sdk.llprivate

interface InstallIDGenerator {
    suspend fun maybeGenerateNewInstallID(accountID: String)
}
