/*
 * Decides which update, if any, to ask for, by comparing fetched version requirements with the
 * given app and OS versions. The OS minimum is checked first, then the required and preferred app
 * minimums; null means no update applies.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.domain

import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import info.InfoSource
import version.AppVersion

/**
 * Check whether the current app and OS version are fully supported.
 */
class CheckVersionSupport(
    private val versionRequirementsRepository: InfoSource
) {

    /**
     * Determine which [VersionUpdateType] should be shown.
     */
    suspend fun determineUpdateType(appVersion: AppVersion?, osVersion: Int): VersionUpdateType? {
        val requirements = versionRequirementsRepository.fetchInfo()
        // A missing minOsVersion counts as 0, so the OS check never fires; with a minimum of 26
        // and osVersion 24 the result is OS_UPDATE_REQUIRED.
        if ((requirements.minOsVersion ?: 0) > osVersion) {
            return VersionUpdateType.OS_UPDATE_REQUIRED
        }
        // A null app version skips all app checks.
        if (appVersion != null) {
            val preferredAppVersion = requirements.minPreferredAppVersion
            val requiredAppVersion = requirements.minRequiredAppVersion
            // Required is tested before preferred, so a version below both minimums gets
            // APP_UPDATE_REQUIRED.
            return when {
                (requiredAppVersion != null && requiredAppVersion > appVersion) ->
                    VersionUpdateType.APP_UPDATE_REQUIRED
                (preferredAppVersion != null && preferredAppVersion > appVersion) ->
                    VersionUpdateType.APP_UPDATE_PREFERRED
                else -> null
            }
        }
        return null
    }
}
