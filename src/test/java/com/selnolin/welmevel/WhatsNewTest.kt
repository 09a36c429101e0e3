package com.selnolin.welmevel

import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.started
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
import org.robolectric.annotation.Config

@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class WhatsNewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newFeaturesAreOfferedOnceAndOpenTheirPages() {
        AppStart.launch()

        // The app's first start offers the features up to its version (2.2.1)
        val trigger = started(WelmeVelTriggerActivity::class.java)
        val offered = trigger.getParcelableArrayListExtra<QuariNixParcel>("ARG_FEATURES")!!
        assertEquals(listOf("1.6.0", "1.6.0", "1.12.0", "1.12.0", "1.7.0", "1.6.0", "2.0.0", "2.0.0"), offered.map { it.version })

        // The prompt's "Show me" marks them seen and opens their pages
        val dialogHost = Robolectric.buildActivity(WelmeVelTriggerActivity::class.java, trigger).setup().get()
        val dialog = dialogHost.supportFragmentManager.findFragmentByTag("WelmeVelTriggerDialogFragment") as DialogFragment
        val open = dialog.dialog!!.findViewById<Button>(R.id.primaryButton)!!
        assertEquals(app.getString(R.string.whats_new_open_action), open.text.toString())
        open.performClick()
        val pages = started(WelmeVelActivity::class.java)
        assertEquals(offered.size, pages.getParcelableArrayListExtra<QuariNixParcel>("FEATURES_EXTRA_KEY")!!.size)

        // Seen up to the app's version: its rule has nothing new to offer any more
        assertNull(runBlocking { BouncerWelmeVel.createRule(WelmeVelLauncher(app)).load() })
    }
}
