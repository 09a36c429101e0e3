package debugmenu

import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import app.di.GraphApplication
import app.logging.LogMessageFormatter
import com.pandulapeter.beagle.Beagle
import com.selnolin.debugging.DebugNavActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = GraphApplication::class)
class DebugMenuTest {

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun theMenuListsTheAppsLogsAndTheDebugScreenOpens() {
        DebugMenu.install(RuntimeEnvironment.getApplication())
        Timber.plant(FormattedLogTree(LogMessageFormatter()))

        Timber.tag("Start").i("menu ready")

        val messages = runBlocking { Beagle.getLogEntries(null) }.map { it.message }
        assertEquals(listOf("Start | [I] menu ready"), messages)

        val debugScreen = Robolectric.buildActivity(DebugNavActivity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, debugScreen.get().lifecycle.currentState)
    }
}
