package debugmenu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.pandulapeter.beagle.Beagle
import com.pandulapeter.beagle.DebugMenuView
import com.selnolin.application.AppStart
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.debugging.DebugNavActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class DebugMenuTest {

    private fun views(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    @Test
    fun theMenuListsTheAppsLogsAndItsButtonOpensTheDebugScreen() {
        val activity = AppStart.launch()

        Timber.tag("Start").i("menu ready")

        val messages = runBlocking { Beagle.getLogEntries(null) }.map { it.message }
        assertTrue(messages.toString(), "Start | [I] menu ready" in messages)

        // The menu's view (Beagle's ui-view flavour: the host places it), as the developer opens it
        val menu = DebugMenuView(activity)
        (activity.window.decorView as ViewGroup).addView(menu, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        var end = System.currentTimeMillis() + 10_000
        var button: View? = null
        while (button == null && System.currentTimeMillis() < end) {
            AppStart.idle()
            Thread.sleep(10)
            button = views(menu).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
                .firstOrNull { item -> views(item).any { it is TextView && it.text.toString() == "Debug Screen" } }
        }
        button!!.performClick()
        end = System.currentTimeMillis() + 10_000

        val app = RuntimeEnvironment.getApplication()
        var opened: android.content.Intent? = null
        while (opened == null && System.currentTimeMillis() < end) {
            AppStart.idle()
            Thread.sleep(10)
            opened = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DebugNavActivity::class.java.name }
        }
        val debugScreen = Robolectric.buildActivity(DebugNavActivity::class.java, opened!!).setup()
        assertEquals(Lifecycle.State.RESUMED, debugScreen.get().lifecycle.currentState)
    }
}
