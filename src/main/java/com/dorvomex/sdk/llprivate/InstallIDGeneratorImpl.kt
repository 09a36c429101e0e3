/*
 * Keeps a per-install ID in shared preferences and logs app and user properties as an analytics
 * event. A new ID is generated when none is stored, or when the stored account ID is missing or
 * differs from the one passed in. The event is skipped only when an ID was already stored and
 * doLogAnalyticsEventAppAndUserProperties reports no difference.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

open class InstallIDGeneratorImpl : InstallIDGenerator {

    private val llSharedPreferences = LLSharedPreferences()
    private val installIDKey = R.string.ll_shared_preferences_key_install_id
    private val accountIDKey = R.string.ll_shared_preferences_key_account_id

    override suspend fun maybeGenerateNewInstallID(accountID: String) {
        val isInstallIDSharedPreferencesKeyPresent = llSharedPreferences.sharedPreferenceForKeyExists(installIDKey)
        val isAccountIDSharedPreferencesKeyPresent = llSharedPreferences.sharedPreferenceForKeyExists(accountIDKey)
        // Starts dirty, so a missing stored account ID counts as a change of account.
        var accountDirty = true
        if (isAccountIDSharedPreferencesKeyPresent && accountID == llSharedPreferences.loadStringSharedPreference(accountIDKey)) {
            accountDirty = false
        }
        if (!isInstallIDSharedPreferencesKeyPresent || accountDirty) {
            val installID = generateInstallID()
            llSharedPreferences.saveStringSharedPreference(
                installIDKey,
                installID
            )
        }
        val sharedPreferencesDifferentFromAccountData = doLogAnalyticsEventAppAndUserProperties(accountID)
        // Runs after the comparison above, so that result is taken before this call saves
        // anything.
        saveAppAndUserProperties(accountID)
        // NOTE: Always logAnalytics for fresh installs like when isInstallIDSharedPreferencesKeyPresent is false
        if (isInstallIDSharedPreferencesKeyPresent && !sharedPreferencesDifferentFromAccountData) {
            return
        }
        logAnalyticsEvent(createAnalyticsEventJSONStringAppAndUserProperties())
    }

    open fun generateInstallID(): String {
        return generateUUID()
    }
}
