/*
 * App-level Robolectric tests of the feedback prompt and its steps. The UI tests launch the app
 * through AppStart and act as a user to raise a versioned count. They leave the app and come back,
 * then drain started intents to see whether FeedbackActivity was launched. Answering a step stores
 * the app version in the feedback store, and the prompt then stays away. Other tests build the
 * feedback graph by hand on an in-memory CLTDatabase to check the version rules directly. Some
 * take the steps' view model from the app's injector and record its navigator events.
 */
package com.selnolin.feedback

import com.dorvomex.sdk.OnMapRenderer
import alert.lifecycle.AlertLifecycle
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.dorvomex.sdk.TestVenue
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.main.MainActivity
import dorvomex.VenueMapServer
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.count.VersionedCountMapper
import app.di.factories.RemoteConfigSource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.android.DaggerApplication
import org.robolectric.annotation.Config
import app.feedback.FeedbackPreferencesStore
import app.feedback.VersionedFeedbackStore
import app.version2.AppVersionProvider
import com.selnolin.cltdata.count.PersistentVersionedCountRepository
import com.selnolin.cltdata.database.CLTDatabase
import com.selnolin.count.FetchVersionedCount
import com.selnolin.count.IncrementVersionedCount
import com.selnolin.count.model.VersionedCountType
import com.selnolin.dalrator.feedback.FeedbackViewModel
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStart.views
import com.selnolin.dashboard.airportZone
import com.selnolin.dashboard.await
import com.selnolin.dashboard.openFlight
import com.selnolin.dashboard.pickTomorrow
import com.selnolin.dashboard.syncFlightContent
import com.selnolin.dashboard.syncFlightDay
import com.selnolin.genericcontent.ContentTestSupport
import java.net.URI
import java.time.LocalDate
import lunr.LunrServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import version.toAppVersion

/**
 * The feedback prompt from the app's start: Bouncer's rules open FeedbackActivity after a parking
 * booking, three flights saved on their details or three map openings (counted in CLT_DATABASE's
 * versioned_count table), and an answered prompt (its version kept in the feedback preferences) is
 * not offered again until a newer app version.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class FeedbackTest : OnMapRenderer() {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val venue = VenueMapServer(context.getString(com.dorvomex.sdk.R.string.ll_base_url)).start()
    /**
     * This database is in memory and separate from the app's, so the counts here are only those
     * written through a Feedback graph. Main-thread queries are allowed because the tests call the
     * repository directly.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, CLTDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The first test reads the version the app records when the prompt is answered through this
     * store, so both use the same preferences.
     */
    private val feedbackStore = VersionedFeedbackStore(FeedbackPreferencesStore(context))

    /** The feedback graph as the app component wires it, for the app version [version] gives. */
    private inner class Feedback(version: RemoteConfigSource = AppVersionProvider()) {
        // Each Feedback instance makes its own repository over the one in-memory database, so two
        // instances see the same count rows.
        val counts = PersistentVersionedCountRepository(database.countDao, VersionedCountMapper())
        val fetchCount = FetchVersionedCount(counts, version)
        val increment = IncrementVersionedCount(counts, fetchCount)
        // ShouldShowFeedback gets both the version source and the store, which is how a newer
        // version can offer the prompt again.
        val shouldShow = ShouldShowFeedback(version, feedbackStore)
    }

    /** The steps' view model as the app component gives it to an injected step. */
    private val viewModel: FeedbackViewModel by lazy {
        // This step fragment is never attached. It only receives viewModelFactory through the
        // application's injector.
        val step = FeedbackStepThreeFragment()
        (context as DaggerApplication).androidInjector().inject(step)
        // A fresh ViewModelStore gives a view model that no activity shares.
        ViewModelProvider(ViewModelStore(), step.viewModelFactory)[FeedbackViewModel::class.java]
    }

    @After
    fun tearDown() {
        database.close()
        venue.close()
    }

    /** The activities started since the last look, as [wait] lets the app's work run. */
    private fun started(wait: Long = 5_000): List<Intent> {
        val intents = mutableListOf<Intent>()
        // The loop ends at the deadline or as soon as a FeedbackActivity intent is seen, so the
        // full wait is spent only when no prompt comes.
        val end = System.currentTimeMillis() + wait
        while (System.currentTimeMillis() < end && intents.none { it.component?.className == FeedbackActivity::class.java.name }) {
            AppStart.idle()
            Thread.sleep(20)
            // nextStartedActivity returns null once no started intent is left, which ends the
            // sequence; each pass drains every intent started so far.
            intents += generateSequence { shadowOf(context as android.app.Application).nextStartedActivity }
        }
        return intents
    }

    /** Shop & Dine's map, opened by tapping a POI's row, looked at, then closed again. */
    private fun MainActivity.openMapAndGoBack() {
        // Taps the first list row showing Queen City Grill, and await retries until that row is
        // bound.
        await { views(screen.requireView()).firstOrNull { it.parent is RecyclerView && "Queen City Grill" in texts(it) } }.performClick()
        // The map is placed on the screen 400 ms after it opens
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // Back closes the map and returns to the list, ready for the next opening.
        onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
    }

    /** The user leaves the app (its screen stops) and comes back to it. */
    private fun MainActivity.leaveAndComeBack() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The calls run in the order the platform uses for a stop and return.
        instrumentation.callActivityOnPause(this)
        instrumentation.callActivityOnStop(this)
        instrumentation.callActivityOnRestart(this)
        instrumentation.callActivityOnStart(this)
        instrumentation.callActivityOnResume(this)
        AppStart.idle()
    }

    /** What's new in this version was seen already, so it is not offered first on coming back. */
    private fun seenWhatsNew() = context.getSharedPreferences("com.jalsanix.welmevel", Context.MODE_PRIVATE).edit()
        .putString("LATEST_SEEN_VERSION", "2.2.1").commit()

    /**
     * !! fails when no fragment with this tag is shown; the click goes to the step's submit
     * button.
     */
    private fun FeedbackActivity.answer(step: String) =
        supportFragmentManager.findFragmentByTag(step)!!.requireView().findViewById<View>(R.id.submitButton).performClick()

    /** The steps' answers as FeedbackActivity's navigator receives them. */
    private fun FeedbackViewModel.answers(): List<String> {
        val answers = mutableListOf<String>()
        // A freshly set-up activity serves as the lifecycle owner. Each callback is logged under
        // the step or action the assertions read it as; for example, stop reads as "step one".
        event.observe(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), object : AlertLifecycle {
            override fun start() { answers += "thanks" }
            override fun stop() { answers += "step one" }
            override fun pause() { answers += "store review" }
            override fun close() { answers += "close" }
            override fun resume() { answers += "step two" }
        })
        // The list is live and fills as events arrive after this returns, which is why callers
        // poll its size.
        return answers
    }

    @Test
    fun theThirdMapOpeningPromptsFeedbackAndAnAnsweredPromptIsNotOfferedAgain() {
        TestVenue.setUpSdk(context)
        venue.add(TestVenue.served())
        seenWhatsNew()
        val activity = AppStart.launch()
        activity.openTab(R.id.zalriTorNavigationFragment)
        // Two openings followed by leaving and coming back stay below the third opening, so no
        // prompt may appear.
        repeat(2) { activity.openMapAndGoBack() }
        // Drains intents started by the openings, so the next look only sees what coming back
        // starts.
        started(1_000)
        activity.leaveAndComeBack()
        assertTrue(started().none { it.component?.className == FeedbackActivity::class.java.name })

        // The third opening reaches the count that the prompt needs.
        activity.openMapAndGoBack()
        started(1_000)
        // The prompt comes when the user is back in the app after leaving it.
        activity.leaveAndComeBack()
        val prompt = started().single { it.component?.className == FeedbackActivity::class.java.name }

        // Step three: enjoying the app -> step two: rate it in the store.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, prompt).setup().get()
        AppStart.idle()
        // The tags are the step fragments' class names.
        feedback.answer("FeedbackStepThreeFragment")
        AppStart.idle()
        feedback.answer("FeedbackStepTwoFragment")
        // The answer is recorded off the test thread, so the test waits until the store holds a
        // version.
        waitUntil { runBlocking { feedbackStore.getVersion() } != null }
        // Step two's answer starts the store page for this package.
        assertTrue(started(1_000).any { it.data.toString() == "market://details?id=${context.packageName}" })

        // Answered: the map's openings prompt no more.
        activity.openMapAndGoBack()
        // Drains what this opening started, so the next look only sees what coming back starts.
        started(1_000)
        activity.leaveAndComeBack()
        assertTrue(started().none { it.component?.className == FeedbackActivity::class.java.name })
    }

    @Test
    fun threeFlightsSavedOnTheirDetailsPromptFeedback() {
        // use closes the content, the platform and the fixture in reverse order, even when an
        // assertion fails.
        FlightFixture(context).use { fixture ->
            LunrServer(URI(context.getString(R.string.lunr_base_url)).port).start().use { platform ->
                ContentTestSupport(context).use { content ->
                    syncFlightContent(content)
                    val tomorrow = LocalDate.now(airportZone).plusDays(1)
                    (1..3).forEach { platform.data.addFlight(fixture.flight("$it", "AA $it", hour = 14, date = tomorrow)) }
                    syncFlightDay(context, tomorrow)
                    seenWhatsNew()
                    val activity = AppStart.launch()
                    activity.openTab(R.id.flightsNavigationFragment)
                    activity.pickTomorrow()

                    // Each flight saved on its details, which the user then leaves
                    (1..3).forEach { id ->
                        val details = activity.openFlight("AA $id").requireView()
                        // A tap on sheetContainer saves the flight; the wait below checks that the
                        // sheet title changed to the saved text.
                        details.findViewById<View>(R.id.sheetContainer).performClick()
                        val saved = context.getString(R.string.flight_details_flight_saved)
                        await { true.takeIf { details.findViewById<TextView>(R.id.sheetTitle).text.toString() == saved } }
                        activity.onBackPressedDispatcher.onBackPressed()
                        // Each pass drains started intents, so only coming back is checked for the
                        // prompt.
                        started(1_000)
                    }
                    activity.leaveAndComeBack()
                    assertTrue(started().any { it.component?.className == FeedbackActivity::class.java.name })
                }
            }
        }
    }

    @Test
    fun aNewerAppVersionOffersFeedbackAgainAndStartsTheCountsOver() = runBlocking {
        // One map opening is counted under the current app version, and the prompt is marked as
        // answered for 2.2.1.
        Feedback().increment.increment(VersionedCountType.MAP_OPENED)
        feedbackStore.setVersion("2.2.1".toAppVersion())

        val newer = Feedback(object : RemoteConfigSource {
            // The source reports 2.3.0, newer than the stored 2.2.1.
            override suspend fun fetchConfig() = "2.3.0".toAppVersion()
        })

        // The prompt is offered again, and the count read under 2.3.0 is 0, although one opening
        // was counted under the older version.
        assertEquals(true, newer.shouldShow())
        assertEquals(0, newer.fetchCount.fetch(VersionedCountType.MAP_OPENED).count)
    }

    @Test
    fun declinedStepsCloseAndAreNotOfferedAgain() {
        val feedback = Feedback()
        // Observation starts before the calls below, so their events are recorded.
        val answers = viewModel.answers()

        // Step three: not enjoying -> step one: send feedback? -> no.
        viewModel.openFeedbackForm()
        viewModel.onDismissed()
        // Both events and the stored version are awaited, because the version is written
        // separately from the events.
        waitUntil { answers.size == 2 && runBlocking { feedbackStore.getVersion() } != null }

        assertEquals(listOf("step one", "close"), answers)
        // Once a version is stored for the current app version, shouldShow returns false.
        assertEquals(false, runBlocking { feedback.shouldShow() })
    }

    @Test
    fun aTurnedScreenKeepsASinglePrompt() {
        // recreate() rebuilds the activity as a turned screen does, and step three must still be
        // the only step three fragment.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.createIntent(context)).setup().recreate().get()
        AppStart.idle()

        assertEquals(1, feedback.supportFragmentManager.fragments.count { it is FeedbackStepThreeFragment })
    }
}
