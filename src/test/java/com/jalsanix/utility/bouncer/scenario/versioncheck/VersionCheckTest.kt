package com.jalsanix.utility.bouncer.scenario.versioncheck

import activity.event.ActivityStoppedEvent
import android.app.Application
import android.content.Intent
import app.versioncheck.VersionCheckModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.CheckVersionSupport
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.UpdateActivity
import info.InfoSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scenario.Scenario
import version.toAppVersion
import versioncheck.VersionCheckConfiguration
import versioncheck.VersionCheckImages
import versioncheck.VersionCheckTexts
import versions.VersionRequirements

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    private fun support(os: Int?, required: String?, preferred: String?) = CheckVersionSupport(object : InfoSource {
        override suspend fun fetchInfo() =
            VersionRequirements(os, required?.toAppVersion(), preferred?.toAppVersion())
    })

    @Test
    fun requiredConfigurationOpensTheUpdateScreen() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("min_required" to "3.0.0"))
        setUpOnce(app)
        Bouncer.addScenarios(Scenario(ActivityStoppedEvent, VersionCheckModule.createRule()))

        runBlocking { Bouncer.emitEvent(ActivityStoppedEvent) }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, started.component?.className)
        assertEquals(VersionUpdateType.APP_UPDATE_REQUIRED, started.getSerializableExtra("UPDATE_TYPE_EXTRA"))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun requiredOutranksPreferredAndOsOutranksBoth() = runBlocking {
        val app = "2.2.1".toAppVersion()
        assertEquals(VersionUpdateType.APP_UPDATE_REQUIRED, support(null, "2.3.0", "3.0.0").determineUpdateType(app, 35))
        assertEquals(VersionUpdateType.APP_UPDATE_PREFERRED, support(null, "2.0.0", "2.2.2").determineUpdateType(app, 35))
        assertEquals(VersionUpdateType.OS_UPDATE_REQUIRED, support(36, "2.3.0", null).determineUpdateType(app, 35))
        assertNull(support(35, "2.2.1", "2.2.1").determineUpdateType(app, 35))
        assertNull(support(null, "9.0.0", null).determineUpdateType(null, 35))
    }

    private companion object {
        var setUp = false

        fun setUpOnce(app: Application) {
            if (setUp) return
            setUp = true
            VersionCheckModule.setup(
                VersionCheckConfiguration(
                    currentAppVersion = "2.2.1",
                    minRequiredAppVersionKey = "min_required",
                    minPreferredAppVersionKey = "min_preferred",
                    minOsVersionKey = "min_os",
                    images = VersionCheckImages(),
                    textProvider = VersionCheckTexts(requiredUpdateTitle = "Update required", updateButton = "Update"),
                )
            )
            Bouncer.install(app)
        }
    }
}
