/*
 * Checks the version gate at app start. Each screen test publishes one Remote Config key, launches
 * the main screen and catches the UpdateActivity intent the app fires. It then builds that
 * activity from the intent and reads its texts, buttons and intent flags. The last test calls
 * CheckVersionSupport directly, with requirements from an inline InfoSource, to pin which update
 * type wins. tearDown resets Remote Config after every test, so a minimum published in one test
 * never reaches the next.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.CheckVersionSupport
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.UpdateActivity
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.started
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.main.MainActivity
import info.InfoSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import version.toAppVersion
import versions.VersionRequirements

/**
 * The version check from the app's start: a minimum version that Remote Config publishes above the
 * app's (2.2.1) or the device's opens the update screen as the app starts.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class VersionCheckTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by updateScreenOnStart; the required-version test pauses and stops it to send the app to
     * the background.
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() = FirebaseRemoteConfig.reset()

    /** The update screen the app opens as it starts, with [published] served by Remote Config. */
    private fun updateScreenOnStart(vararg published: Pair<String, String>): ActivityController<UpdateActivity> {
        // Publishing must come before the launch, because the version check runs as the app
        // starts.
        FirebaseRemoteConfig.publish(mapOf(*published))
        main = AppStart.launch()
        // Robolectric records an activity start instead of running it, so the screen is built from
        // the captured intent, which keeps that intent's flags for the CLEAR_TASK checks.
        return Robolectric.buildActivity(UpdateActivity::class.java, started(UpdateActivity::class.java)).setup()
    }

    private fun UpdateActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun UpdateActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aRequiredVersionKeepsTheUserOnTheUpdateScreen() {
        // 3.0.0 is above the app's 2.2.1, so this is the required case.
        val controller = updateScreenOnStart("min_required_app_version" to "3.0.0")
        val screen = controller.get()

        // Nothing leads into the app: the update button opens the store, and there is no other way on
        assertTrue(screen.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(app.getString(R.string.version_check_title), screen.text(R.id.titleText))
        // Only the update button is visible, checked in the order update, cancel, close.
        assertEquals(listOf(true, false, false), listOf(R.id.update, R.id.cancel, R.id.close).map { screen.shown(it) })
        assertEquals(app.getString(R.string.version_check_update_action), screen.text(R.id.update))
        screen.findViewById<View>(R.id.update).performClick()
        assertEquals("market://details?id=${app.packageName}", shadowOf(screen).nextStartedActivity.dataString)

        // Back closes the app (its task was cleared); the app opened again shows the screen again
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        // The update screen and then the main screen go through pause and stop, as they do when
        // the user leaves the app, before it is launched again.
        controller.pause().stop()
        with(InstrumentationRegistry.getInstrumentation()) { callActivityOnPause(main); callActivityOnStop(main) }
        AppStart.launch()
        // started throws after ten seconds if no UpdateActivity is started, so this call is the
        // assertion that the gate shows again.
        started(UpdateActivity::class.java)
    }

    @Test
    fun aPreferredVersionOffersAnUpdateTheUserCanDismiss() {
        val screen = updateScreenOnStart("min_preferred_app_version" to "3.0.0").get()

        // A preferred update leaves the task in place, so the user can go back into the app.
        assertEquals(0, screen.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(app.getString(R.string.feedback_close_title), screen.text(R.id.titleText))
        screen.findViewById<View>(R.id.cancel).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anOsMinimumAboveTheDevicesAsksForASystemUpdate() {
        // One above the device's SDK level, so the minimum is out of reach at whatever level
        // Robolectric runs.
        val screen = updateScreenOnStart("min_os_version" to "${Build.VERSION.SDK_INT + 1}").get()

        assertTrue(screen.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(app.getString(R.string.version_check_os_title), screen.text(R.id.titleText))
        assertEquals(app.getString(R.string.version_check_os_message), screen.text(R.id.bodyText))
    }

    /**
     * The support reads a source whose fetchInfo returns exactly these requirements; a null
     * version string stays null and is not parsed.
     */
    private fun support(os: Int?, required: String?, preferred: String?) = CheckVersionSupport(object : InfoSource {
        override suspend fun fetchInfo() =
            VersionRequirements(os, required?.toAppVersion(), preferred?.toAppVersion())
    })

    @Test
    fun requiredOutranksPreferredAndOsOutranksBoth() = runBlocking {
        val app = "2.2.1".toAppVersion()
        // With app 2.2.1 and OS 35: required 2.3.0 is above, so REQUIRED wins even though
        // preferred 3.0.0 is also above. Required 2.0.0 is met but preferred 2.2.2 is not, giving
        // PREFERRED. OS 36 above 35 gives OS_UPDATE_REQUIRED over the required 2.3.0.
        assertEquals(VersionUpdateType.APP_UPDATE_REQUIRED, support(null, "2.3.0", "3.0.0").determineUpdateType(app, 35))
        assertEquals(VersionUpdateType.APP_UPDATE_PREFERRED, support(null, "2.0.0", "2.2.2").determineUpdateType(app, 35))
        assertEquals(VersionUpdateType.OS_UPDATE_REQUIRED, support(36, "2.3.0", null).determineUpdateType(app, 35))
        // Minimums equal to the current values ask for nothing, so a requirement counts as unmet
        // only when it is strictly above.
        assertNull(support(35, "2.2.1", "2.2.1").determineUpdateType(app, 35))
        // With no app version known, even a required 9.0.0 yields no update.
        assertNull(support(null, "9.0.0", null).determineUpdateType(null, 35))
    }
}
