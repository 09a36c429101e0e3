package com.jalsanix.utility.bouncer.scenario.versioncheck

import android.os.Build
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.CheckVersionSupport
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import versioncheck.VersionCheckConfiguration
import app.coroutine.loading.Loader
import app.sync.Refresher
import version.toAppVersionOrNull

/**
 * A version check rule that determines which [Refresher] to dispatch.
 */
internal class VersionCheckRule(
    private val updateOsRequiredAction: Refresher,
    private val updateAppRequiredAction: Refresher,
    private val updateAppPreferredAction: Refresher
) : Loader<Refresher> {

    /**
     * Resolved lazily from the Bouncer Koin container on first access, so Koin must be started
     * before load runs.
     */
    private val checkVersionSupport: CheckVersionSupport by Bouncer.koinApplication.koin.inject()

    private val versionInfoRepository: VersionCheckConfiguration by Bouncer.koinApplication.koin.inject()

    /**
     * Kept only in memory, so a new rule instance offers the preferred update again.
     */
    private var preferredUpdateShown = false

    /**
     * Loads the correct [Refresher] according to the [VersionCheckConfiguration] and [CheckVersionSupport],
     * returns null if no [Refresher] is to be dispatched.
     */
    override suspend fun load(): Refresher? {
        val versionInfo = versionInfoRepository.currentAppVersion.toAppVersionOrNull()

        // The device API level is checked against the required minimum OS version. A null update
        // type falls through to else and dispatches nothing.
        return when (checkVersionSupport.determineUpdateType(versionInfo, Build.VERSION.SDK_INT)) {
            VersionUpdateType.OS_UPDATE_REQUIRED -> updateOsRequiredAction
            VersionUpdateType.APP_UPDATE_REQUIRED -> updateAppRequiredAction
            VersionUpdateType.APP_UPDATE_PREFERRED -> {
                // The preferred update is only offered once per rule instance
                if (preferredUpdateShown) {
                    return null
                }
                preferredUpdateShown = true
                updateAppPreferredAction
            }
            else -> null
        }
    }
}
