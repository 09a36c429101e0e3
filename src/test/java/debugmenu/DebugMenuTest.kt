package debugmenu

import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import app.di.ComponentTestApplication
import app.logging.LogMessageFormatter
import com.pandulapeter.beagle.Beagle
import com.selnolin.debugging.DebugNavActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApplication::class)
class DebugMenuTest {

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun theMenuListsTheAppsLogsAndTheDebugScreenOpens() {
        DebugMenu.install(RuntimeEnvironment.getApplication())
        Timber.plant(FormattedLogTree(LogMessageFormatter()))

        Timber.tag("Start").i("menu ready")

        val messages = runBlocking { Beagle.getLogEntries(null) }.map { it.message }
        // Work other tests left running in the process may log too; this test's line is among them
        assertTrue("Start | [I] menu ready" in messages)

        val debugScreen = Robolectric.buildActivity(DebugNavActivity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, debugScreen.get().lifecycle.currentState)
    }
}
