/*
 * Sets up the Beagle debug menu for an application. install first initializes Beagle with a themed
 * appearance, then registers the menu modules in the order they should appear. One button in that
 * list opens DebugNavActivity through an Intent started from the application context.
 */
package debugmenu

import android.app.Application
import android.content.Intent
import com.pandulapeter.beagle.Beagle
import com.selnolin.R
import com.selnolin.debugging.DebugNavActivity
import com.pandulapeter.beagle.common.configuration.Appearance
import com.pandulapeter.beagle.modules.AnimationDurationSwitchModule
import com.pandulapeter.beagle.modules.AppInfoButtonModule
import com.pandulapeter.beagle.modules.DeveloperOptionsButtonModule
import com.pandulapeter.beagle.modules.DeviceInfoModule
import com.pandulapeter.beagle.modules.DividerModule
import com.pandulapeter.beagle.modules.HeaderModule
import com.pandulapeter.beagle.modules.KeylineOverlaySwitchModule
import com.pandulapeter.beagle.modules.LifecycleLogListModule
import com.pandulapeter.beagle.modules.LogListModule
import com.pandulapeter.beagle.modules.PaddingModule
import com.pandulapeter.beagle.modules.ScreenCaptureToolboxModule
import com.pandulapeter.beagle.modules.TextModule
import kotlin.reflect.KClass

object DebugMenu {

    /**
     * Call with the Application; initialization runs before the module list is set.
     */
    fun install(application: Application) {
        // R.style.Theme_DebugMenu is the style resource used for the debug menu
        Beagle.initialize(application, Appearance(R.style.Theme_DebugMenu))

        // Modules show in argument order. Repeated PaddingModule entries add spacing between the
        // buttons, and SECTION_HEADER text modules group the rest under General, Logs and Other.
        // The header title comes from a string resource, while the subtitle and text are fixed
        // strings.
        Beagle.set(
            HeaderModule(
                title = application.getString(R.string.debug_feedback_email),
                subtitle = "com.example.travelapp",
                text = "release 2.2.1 (53)"
            ),
            PaddingModule(),
            PaddingModule(),

            TextModule(text = "Debug Screen", type = TextModule.Type.BUTTON, onItemSelected = {
                application.openDebugScreen()
            }),
            PaddingModule(),

            AppInfoButtonModule(),
            PaddingModule(),

            DeveloperOptionsButtonModule(),
            PaddingModule(),


            TextModule(text = "General", type = TextModule.Type.SECTION_HEADER),
            KeylineOverlaySwitchModule(),
            AnimationDurationSwitchModule(),
            ScreenCaptureToolboxModule(),
            DividerModule(),
            TextModule(text = "Logs", type = TextModule.Type.SECTION_HEADER),
            LogListModule(),
            LifecycleLogListModule(),
            DividerModule(),


            TextModule(text = "Other", type = TextModule.Type.SECTION_HEADER),
            DeviceInfoModule()
        )
    }

    private fun Application.openDebugScreen() = launchActivity(DebugNavActivity::class)


    private fun Application.launchActivity(activity: KClass<*>) {
        // apply makes the new Intent the receiver, so addFlags and startActivity(this) both act on
        // it.
        Intent(this, activity.java).apply {
            // An Application is not an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK; without it Android throws at startActivity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }
}
