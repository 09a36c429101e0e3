/*
 * Checks under Robolectric that shaking the device opens the app's debug menu and that its Debug
 * Screen entry leads through the debug screens. shake() feeds accelerometer events to the
 * listeners registered with the shadowed SensorManager. The test then finds the menu's dialog
 * fragment, opens DebugNavActivity, and moves between the nav host's fragments by tapping
 * LoadingButtonViews found by their labels. Screens, toasts and data store writes arrive
 * asynchronously, so each step goes through await, which is given a lambda that yields null until
 * its condition holds.
 */
package debugmenu

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.permission.SharedPrefsPermissionDataStore
import com.pandulapeter.beagle.Beagle
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.debugging.WelmeVelDebugActivity
import com.jalsanix.dap.core.domain.permission.model.Permission
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.started
import com.selnolin.application.AppStart.views
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dashboard.await
import com.selnolin.debugging.ComponentsDebugFragment
import com.selnolin.debugging.DebugFragment
import com.selnolin.debugging.DebugNavActivity
import com.selnolin.debugging.FeedbackDebugFragment
import com.selnolin.generic.view.LoadingButtonView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowSensor
import timber.log.Timber
import usecases.FeatureCache

@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class DebugMenuTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The device shaken: two accelerometer readings far apart, as the sensor reports them. */
    private fun shake() {
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Readings of 0 and then 30 on every axis make a jump in force between two events; the 150
        // ms pause before each reading spaces them in time.
        listOf(0f, 30f).forEach { force ->
            Thread.sleep(150)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(force, force, force)).build())
        }
    }

    @Test
    fun aShakeOpensTheMenuWhoseDebugScreenLeadsToTheDebugScreens() {
        val denied = SharedPrefsPermissionDataStore(app)
        // Every permission is stored as denied before launch, so the clear button has something to
        // clear; the store is checked after the button's toast.
        runBlocking { denied.setDeniedPermissions(Permission.values().toList()) }
        val activity = AppStart.launch()
        Timber.tag("Start").i("menu ready")
        val messages = runBlocking { Beagle.getLogEntries(null) }.map { it.message }
        // The Timber line must reach Beagle's log list formatted as tag, level and message.
        assertTrue(messages.toString(), "Start | [I] menu ready" in messages)

        shake()
        val menu = await { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view }
        // Searches the rows of every list in the menu for one showing Debug Screen and clicks that
        // row.
        await {
            views(menu).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
                .firstOrNull { item -> views(item).any { it is TextView && it.text.toString() == "Debug Screen" } }
        }.performClick()

        // The debug screen, whose buttons clear the denied permissions and open the feedback and the components screens
        val debug = Robolectric.buildActivity(DebugNavActivity::class.java, started(DebugNavActivity::class.java)).setup().get()
        val host = debug.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // Reads the nav host's current destination on each call, so it follows navigation as it
        // happens.
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        // Expects exactly one button with the label, and that it is enabled before the click.
        fun tap(label: Int) = views(debug.window.decorView).filterIsInstance<LoadingButtonView>()
            .single { it.text == app.getString(label) }.also { assertTrue(it.isEnabled) }.performClick()
        assertTrue(screen() is DebugFragment)
        tap(R.string.debug_clear_denied_permissions)
        await { true.takeIf { ShadowToast.getTextOfLatestToast() == "Cleared!" } }
        assertEquals(emptySet<Permission>(), runBlocking { denied.getDeniedPermissions() })
        tap(R.string.debug_open_feedback_debug)
        await { screen() as? FeedbackDebugFragment }
        // Back pops to DebugFragment, where the next button is tapped.
        debug.onBackPressedDispatcher.onBackPressed()
        await { screen() as? DebugFragment }
        tap(R.string.debug_open_components)
        await { screen() as? ComponentsDebugFragment }

        // What's new's debug screen lists the features' versions; the one picked is kept as the latest seen
        debug.onBackPressedDispatcher.onBackPressed()
        await { screen() as? DebugFragment }
        tap(R.string.debug_open_whats_new_debug)
        val versions = Robolectric.buildActivity(WelmeVelDebugActivity::class.java, started(WelmeVelDebugActivity::class.java)).setup().get()
        val list = versions.findViewById<RecyclerView>(R.id.moduleList)
        await { views(list).filterIsInstance<CheckBox>().firstOrNull { it.text == "1.7.0" } }.performClick()
        // The picked version must land in the FeatureCache held by Bouncer's Koin container, whose
        // value prints as 1.7.0.
        await { runBlocking { Bouncer.koin.koin.get<FeatureCache<*>>().invoke() }?.takeIf { it.toString() == "1.7.0" } }
    }
}
