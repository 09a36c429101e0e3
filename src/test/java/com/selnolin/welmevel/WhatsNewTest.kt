package com.selnolin.welmevel

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.welmevel.model.QuariNixParcel
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class WhatsNewTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The next activity started of that class, skipping the ones started before it. */
    private fun started(cls: Class<*>): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
                ?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${cls.simpleName}")
            Thread.sleep(10)
        }
    }

    @Test
    fun newFeaturesAreOfferedOnceAndOpenTheirPages() {
        AppStart.launch()

        // The app's first start offers the features up to its version (2.2.1)
        val trigger = started(WelmeVelTriggerActivity::class.java)
        val offered = trigger.getParcelableArrayListExtra<QuariNixParcel>("ARG_FEATURES")!!
        assertEquals(listOf("1.6.0", "1.6.0", "1.12.0", "1.12.0", "1.7.0", "1.6.0", "2.0.0", "2.0.0"), offered.map { it.version })

        // The dialog's primary button marks them seen and opens their pages
        val dialogHost = Robolectric.buildActivity(WelmeVelTriggerActivity::class.java, trigger).setup().get()
        val dialog = dialogHost.supportFragmentManager.findFragmentByTag("WelmeVelTriggerDialogFragment") as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.primaryButton)!!.performClick()
        val pages = started(WelmeVelActivity::class.java)
        assertEquals(offered.size, pages.getParcelableArrayListExtra<QuariNixParcel>("FEATURES_EXTRA_KEY")!!.size)

        // Seen up to the app's version: its rule has nothing new to offer any more
        assertNull(runBlocking { BouncerWelmeVel.createRule(WelmeVelLauncher(app)).load() })
    }
}
