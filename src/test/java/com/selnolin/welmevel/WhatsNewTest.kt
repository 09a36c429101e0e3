/*
 * Runs the what's-new flow from the app's first start. The launch starts WelmeVelTriggerActivity
 * with the features to offer. Its dialog's primary button marks them seen and starts
 * WelmeVelActivity, whose pager is then stepped through to the end. The steps must run in this
 * order, because each activity is built from the intent the previous step started. Finally the
 * rule behind the prompt is loaded again to show nothing is left to offer.
 */
package com.selnolin.welmevel

import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.started
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dashboard.await
import com.selnolin.welmevel.model.QuariNixParcel
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
        // The features travel as a parcelable list under ARG_FEATURES. There are eight, expected
        // in the order sent, not sorted by version.
        val offered = trigger.getParcelableArrayListExtra<QuariNixParcel>("ARG_FEATURES")!!
        assertEquals(listOf("1.6.0", "1.6.0", "1.12.0", "1.12.0", "1.7.0", "1.6.0", "2.0.0", "2.0.0"), offered.map { it.version })

        // The prompt's "Show me" marks them seen and opens their pages
        val dialogHost = Robolectric.buildActivity(WelmeVelTriggerActivity::class.java, trigger).setup().get()
        // The dialog fragment is found by its tag after setup has brought the host activity up.
        val dialog = dialogHost.supportFragmentManager.findFragmentByTag("WelmeVelTriggerDialogFragment") as DialogFragment
        val open = dialog.dialog!!.findViewById<Button>(R.id.primaryButton)!!
        val prompt = listOf(R.string.whats_new_title, R.string.whats_new_message, R.string.whats_new_open_action, R.string.whats_new_dismiss_action)
        // The button's parent is expected to hold exactly the four prompt texts, in title,
        // message, open, dismiss order.
        assertEquals(prompt.map(app::getString), AppStart.texts(open.parent as View))
        open.performClick()
        val pages = Robolectric.buildActivity(WelmeVelActivity::class.java, started(WelmeVelActivity::class.java)).setup().get()

        // The first feature's page, and Next up to the last page, whose Got it closes them
        val title = app.getString(offered.first().feature.titleRes)
        await { true.takeIf { title in AppStart.texts(pages.findViewById(R.id.featureNotifierViewPager)) } }
        val next = pages.findViewById<Button>(R.id.actionButton)
        // With eight features, seven Next clicks reach the last page, hence offered.size minus
        // one. Before each click the button must still read Next.
        repeat(offered.size - 1) {
            assertEquals(app.getString(R.string.next), next.text.toString())
            next.performClick()
        }
        assertEquals(app.getString(R.string.got_it), next.text.toString())
        next.performClick()
        // Got it on the last page finishes the activity rather than moving on.
        assertTrue(pages.isFinishing)

        // Seen up to the app's version: its rule has nothing new to offer any more
        assertNull(runBlocking { BouncerWelmeVel.createRule(WelmeVelLauncher(app)).load() })
    }
}
