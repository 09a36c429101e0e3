package com.selnolin.feedback

import alert.lifecycle.AlertLifecycle
import analytics.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.bouncer.BouncerFeedbackFactory
import app.count.VersionedCountMapper
import app.di.ComponentTestApplication
import app.di.factories.RemoteConfigSource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.android.DaggerApplication
import org.robolectric.annotation.Config
import app.feedback.FeedbackPreferencesStore
import app.feedback.VersionedFeedbackStore
import app.feedback.factory.ChainedCountFeedback
import app.feedback.factory.ChainedCountProvider
import app.feedback.factory.FeedbackContext
import app.feedback.factory.IncrementCountHolder
import app.feedback.factory.VersionedCountHolder
import app.version2.AppVersionProvider
import com.jalsanix.utility.bouncer.Bouncer
import com.selnolin.cltdata.count.PersistentVersionedCountRepository
import com.selnolin.cltdata.database.CLTDatabase
import com.selnolin.count.FetchVersionedCount
import com.selnolin.count.IncrementVersionedCount
import com.selnolin.count.model.VersionedCountType
import com.selnolin.dalrator.feedback.FeedbackViewModel
import com.selnolin.feedback.bouncher.FeedbackBookingRule
import com.selnolin.feedback.bouncher.FeedbackBookmarkedCheckRule
import com.selnolin.feedback.bouncher.FeedbackMapCheckRule
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import feedback.FeedbackAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import version.toAppVersion

/**
 * The feedback prompt: Bouncer's rules open FeedbackActivity after a parking booking, three
 * bookmarked flights or three map openings (counted in CLT_DATABASE's versioned_count table), and
 * an answered prompt (its version kept in the feedback preferences) is not offered again until a
 * newer app version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApplication::class)
class FeedbackTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val tracked = mutableListOf<String>()
    private val analytics = FeedbackAnalytics(object : AnalyticsTracker {
        override fun sendEventParams(event: String, params: Map<String, Any?>) { tracked += event }
    })
    private val database = Room.inMemoryDatabaseBuilder(context, CLTDatabase::class.java).allowMainThreadQueries().build()
    private val feedbackStore = VersionedFeedbackStore(FeedbackPreferencesStore(context))

    /** The feedback graph as the app component wires it, for the app version [version] gives. */
    private inner class Feedback(version: RemoteConfigSource = AppVersionProvider()) {
        val counts = PersistentVersionedCountRepository(database.countDao, VersionedCountMapper())
        val fetchCount = FetchVersionedCount(counts, version)
        val increment = IncrementVersionedCount(counts, fetchCount)
        val shouldShow = ShouldShowFeedback(version, feedbackStore)
        val bookingRule = FeedbackBookingRule({ FeedbackContext(context) }, shouldShow, analytics)
        val bookmarkedCheck = FeedbackBookmarkedCheckRule({ FeedbackContext(context) },
            ShouldTriggerBookmarkedFeedback(fetchCount, shouldShow), analytics)
        val mapCheck = FeedbackMapCheckRule({ FeedbackContext(context) }, ShouldTriggerMapFeedback(fetchCount, shouldShow), analytics)
        val factory = BouncerFeedbackFactory(
            { error("no features") },
            { bookingRule },
            { ChainedCountFeedback { IncrementCountHolder(increment) } },
            { bookmarkedCheck },
            { ChainedCountProvider { VersionedCountHolder(increment) } },
            { mapCheck },
        )
    }

    /** The steps' view model as the app component gives it to an injected step. */
    private val viewModel: FeedbackViewModel by lazy {
        val step = FeedbackStepThreeFragment()
        (context as DaggerApplication).androidInjector().inject(step)
        ViewModelProvider(ViewModelStore(), step.viewModelFactory)[FeedbackViewModel::class.java]
    }

    @After
    fun tearDown() {
        // Bouncer is process-wide: each test's scenarios leave with it.
        @Suppress("UNCHECKED_CAST")
        (Bouncer::class.java.getDeclaredField("scenarios").apply { isAccessible = true }.get(null) as MutableStateFlow<List<Any>>)
            .value = emptyList()
        database.close()
    }

    private fun startedActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** The steps' answers as FeedbackActivity's navigator receives them. */
    private fun FeedbackViewModel.answers(): List<String> {
        val answers = mutableListOf<String>()
        event.observe(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), object : AlertLifecycle {
            override fun start() { answers += "thanks" }
            override fun stop() { answers += "step one" }
            override fun pause() { answers += "store review" }
            override fun close() { answers += "close" }
            override fun resume() { answers += "step two" }
        })
        return answers
    }

    @Test
    fun aBookingPromptsFeedbackAndAnsweredStepsAreNotOfferedAgain() {
        val feedback = Feedback()
        Bouncer.addScenarios(feedback.factory.createParkingBookingRule())

        runBlocking { Bouncer.emitEvent(feedback.factory.createParkingBookingEvent()) }
        assertEquals(FeedbackActivity::class.java.name, startedActivity())
        assertEquals(listOf("feedback_trigger_parking"), tracked)

        // Step three: enjoying the app -> step two: rate it in the store.
        val answers = viewModel.answers()
        viewModel.openSurvey()
        viewModel.skipFeedback()
        waitUntil { answers.size == 2 && runBlocking { feedbackStore.getVersion() } != null }
        assertEquals(listOf("step two", "store review"), answers)

        runBlocking { Bouncer.emitEvent(feedback.factory.createParkingBookingEvent()) }
        assertNull(startedActivity())
    }

    @Test
    fun theThirdMapOpeningPromptsFeedback() = runBlocking {
        val feedback = Feedback()
        Bouncer.addScenarios(feedback.factory.createMapRule())
        repeat(2) { Bouncer.emitEvent(feedback.factory.createMapEvent()) }
        assertNull(feedback.mapCheck.load())

        Bouncer.emitEvent(feedback.factory.createMapEvent())

        assertNotNull(feedback.mapCheck.load())
        assertEquals(listOf("feedback_trigger_navigated_maps"), tracked)
        assertEquals(3, feedback.fetchCount.fetch(VersionedCountType.MAP_OPENED).count)
    }

    @Test
    fun threeBookmarkedFlightsPromptFeedbackUnlessItWasAnswered() = runBlocking {
        val feedback = Feedback()
        Bouncer.addScenarios(feedback.factory.createFlightBookmarkedRule())
        repeat(3) { Bouncer.emitEvent(feedback.factory.createFlightBookmarkedEvent()) }
        assertNotNull(feedback.bookmarkedCheck.load())

        feedbackStore.setVersion("2.2.1".toAppVersion())

        assertNull(feedback.bookmarkedCheck.load())
        assertEquals(3, feedback.fetchCount.fetch(VersionedCountType.FLIGHTS_BOOKMARKED).count)
    }

    @Test
    fun aNewerAppVersionOffersFeedbackAgainAndStartsTheCountsOver() = runBlocking {
        Feedback().increment.increment(VersionedCountType.MAP_OPENED)
        feedbackStore.setVersion("2.2.1".toAppVersion())

        val newer = Feedback(object : RemoteConfigSource {
            override suspend fun fetchConfig() = "2.3.0".toAppVersion()
        })

        assertEquals(true, newer.shouldShow())
        assertEquals(0, newer.fetchCount.fetch(VersionedCountType.MAP_OPENED).count)
    }

    @Test
    fun declinedStepsCloseAndAreNotOfferedAgain() {
        val feedback = Feedback()
        val answers = viewModel.answers()

        // Step three: not enjoying -> step one: send feedback? -> no.
        viewModel.openFeedbackForm()
        viewModel.onDismissed()
        waitUntil { answers.size == 2 && runBlocking { feedbackStore.getVersion() } != null }

        assertEquals(listOf("step one", "close"), answers)
        assertEquals(false, runBlocking { feedback.shouldShow() })
    }
}
