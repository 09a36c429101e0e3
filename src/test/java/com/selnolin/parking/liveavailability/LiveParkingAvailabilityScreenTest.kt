/*
 * Seeds car parks into the lunr server and matching parking info entries into the content server,
 * syncs the content, then opens the live availability screen from the Parking tab's link and reads
 * its view model. The tests check the list order against the content order, the closed, empty and
 * error states, the directions intent and the Deck filter. lot and syncContent must run before
 * viewModel(), since the screen reads both when it opens. viewModel() also sets main, which the
 * view checks use afterwards. Both servers are built with each test instance and closed in
 * tearDown.
 */
package com.selnolin.parking.liveavailability

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.parking.availability.ParkingAvailabilityResponse
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.parking.availability.MemberBooking.tap
import com.selnolin.dalrator.parking.availability.MemberBooking.views
import com.selnolin.genericcontent.ContentTestSupport
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selnolin.dalrator.parking.liveavailability.LiveParkingAvailabilityViewModel
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.selnolin.parking.liveavailability.model.LiveParkingState
import lunr.LunrReply
import lunr.LunrServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import text.ParkingLocation
import java.net.URI

/**
 * Live parking availability from the app's start, opened by the Parking tab's link to it, as the
 * screen's view model shows it, made by the factory the app's graph injects: the car parks of
 * parking/availability/CLT on the main REST platform's stand-in, ordered and placed by their
 * Contentful parking info, with the screen's Contentful page below.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class LiveParkingAvailabilityScreenTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Listens on the port taken from the lunr_base_url resource, which is where the app sends its
     * availability requests.
     */
    private val lunr = LunrServer(URI(context.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(context)

    init {
        // The landing page's link to live availability shows while the remote setting's default is on
        FirebaseRemoteConfig.reset()
    }

    @After
    fun tearDown() {
        lunr.close()
        content.close()
    }

    /**
     * Adds one lot to CLT whose 1000 spaces split into available and taken, plus a parking-info
     * entry info-id that holds its order. The entry's latitude is 35.2 plus the order, so order 1
     * gives 36.2.
     */
    private fun lot(id: String, category: String, status: String, available: Int, order: Int) {
        lunr.data.addParkingLot("CLT", ParkingAvailabilityResponse(
            id, "Lot $id", category, "Now", status, available, 1000 - available, 1000,
            null, null, null, 1_715_000_000, "CLT",
        ))
        content.server.data.entry("info-$id", "parking-info", mapOf(
            "id" to id, "order" to order, "coordinates" to mapOf("lat" to 35.2 + order, "lon" to -80.9),
        ))
    }

    /**
     * Set by viewModel(); the view checks read the current screen through it.
     */
    private lateinit var main: MainActivity

    /**
     * The screen's view model as the Parking tab's landing page opens the screen by its link, from the
     * factory the app's graph injects into the fragment.
     */
    private fun viewModel(): LiveParkingAvailabilityViewModel {
        main = AppStart.launch()
        main.openTab(R.id.parkingNavigationFragment)
        val links = main.screen.requireView().findViewById<RecyclerView>(R.id.secondaryRecyclerView)
        // Waits for the link row, because the landing page is built from synced content.
        waitUntil { views(links).any { it is TextView && it.text == "Live availability" } }
        tap(links) { it == "Live availability" }
        val fragment = main.screen as LiveParkingAvailabilityFragment
        // Uses the fragment's own store and injected factory, so this returns the view model that
        // the screen shows.
        return ViewModelProvider(fragment.viewModelStore, fragment.viewModelFactory)[LiveParkingAvailabilityViewModel::class.java]
    }

    /** The Parking tab's landing page with its link, the screen's page and the parking info, synced as the app does. */
    private fun syncContent() = content.server.data.apply {
        entry("landing", "page", mapOf("id" to "app-parking-landing-page", "title" to "Parking", "sections" to listOf(link("links"))))
        entry("links", "quick-links-section", mapOf("title" to "Plan ahead", "links" to listOf(link("to-live"))))
        entry("to-live", "internal-link", mapOf("title" to "Live availability", "page" to link("lpa")))
        entry("lpa", "page", mapOf("id" to "live-parking-availability-page", "title" to "Live parking", "sections" to listOf(link("tips"))))
        entry("tips", "text-section", mapOf("body" to "Deck 1 fills first."))
        // The test expects sync to return null, and any other value fails before the app launches.
        assertNull(content.sync())
    }

    @Test
    fun listsTheCarParksTheServiceReportsInTheirContentOrder() {
        lot("valet", "Valet", "Open", 40, order = 3)
        lot("deck-1", "Deck", "Open", 300, order = 1)
        lot("deck-2", "Deck", "Closed", 0, order = 2)
        syncContent()
        val viewModel = viewModel()

        // The screen shows its stored page and the car parks with their stored parking info.
        val sections = viewModel.sections
        waitUntil { sections.value.isNotEmpty() }
        val lots = viewModel.parkingAvailability
        waitUntil { viewModel.uiState.value == UIState.NORMAL && lots.value.size == 3 }

        // Orders 1, 2 and 3 give deck-1, deck-2 and valet, although valet was added first.
        assertEquals(listOf("deck-1", "deck-2", "valet"), lots.value.map { it.id })
        assertEquals(ParkingLocation.PlainText("Lot deck-1"), lots.value.first().title)
        // The count shown is the available number, which is 300 for deck-1.
        assertEquals(ParkingLocation.PlainText("300"), lots.value.first().parkingStateUIModel.parkingCount)
        // deck-2 is Closed with 0 available, so its state is FullOrClosed and its text is the
        // closed string.
        assertEquals(LiveParkingState.FullOrClosed, lots.value[1].parkingStateUIModel.state)
        assertEquals(ParkingLocation.ParkingStatusText(R.string.parking_closed), lots.value[1].parkingStateUIModel.stateText)
        assertTrue(viewModel.title.value.startsWith(context.getString(R.string.last_updated)))
        // visible stays false while there are lots; the next test sees it turn true once a filter
        // leaves none.
        assertFalse(viewModel.visible.value)
        assertEquals(1, sections.value.size)
        // The closed car park, with no space left, says so in its row.
        val rows = views(main.screen.requireView().findViewById<RecyclerView>(R.id.thirdRecyclerView))
        assertTrue(rows.any { it.id == R.id.statusText && it.visibility == View.VISIBLE && (it as TextView).text == context.getString(R.string.parking_closed) })

        // Directions open the car park's place in the map app.
        val mapApp = ComponentName("maps", "maps.MapActivity")
        // Registers an activity for geo VIEW intents so the directions intent resolves and
        // Robolectric records it as the next started activity.
        shadowOf(context.packageManager).addActivityIfNotPresent(mapApp)
        shadowOf(context.packageManager).addIntentFilterForActivity(mapApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        tap(main.screen.requireView().findViewById<RecyclerView>(R.id.thirdRecyclerView)) { it == context.getString(R.string.live_parking_directions) }
        // deck-1 has order 1, so its latitude is 35.2 + 1 = 36.2; the URI puts 0,0 in the path and
        // the place in q.
        assertEquals("geo:0,0?q=36.2,-80.9", shadowOf(main).nextStartedActivity.data.toString())

        // All, Valet and Deck show side by side in the filter row, and Deck lists only the decks.
        val filters = main.screen.requireView().findViewById<RecyclerView>(R.id.liveParkingAvailabilityRecyclerView)
        views(main.screen.requireView())
        // Each of the three filter views must end within the row's width, so none of them is
        // pushed off the side.
        assertTrue(filters.childCount == 3 && (0 until 3).all { filters.getChildAt(it).right <= filters.width })
        tap(filters) { it == "Deck" }
        // Deck keeps deck-1 and deck-2 and drops valet.
        waitUntil { lots.value.size == 2 }
        assertEquals(listOf("deck-1", "deck-2"), lots.value.map { it.id })
    }

    @Test
    fun aTypeWithNoCarParksShowsTheEmptyState() {
        lot("deck-1", "Deck", "Open", 300, order = 1)
        syncContent()
        val viewModel = viewModel()
        val lots = viewModel.parkingAvailability
        val empty = viewModel.visible
        waitUntil { viewModel.uiState.value == UIState.NORMAL && lots.value.size == 1 }

        // Selects Valet through the view model; the only lot is a Deck, so the filter leaves no
        // lots.
        viewModel.onFilterSelected(viewModel.filters.value.first { it.data == LiveAvailabilityFilterType.Valet })
        waitUntil { lots.value.isEmpty() && empty.value }

        assertTrue(lots.value.isEmpty())
        assertTrue(empty.value)
        assertEquals(LiveAvailabilityFilterType.Valet, viewModel.filters.value.single { it.isSelected }.data)
        // The screen says so under its heading, with no Retry to tap
        val page = main.screen.requireView()
        val emptyView = page.findViewById<View>(R.id.loadingErrorView)
        waitUntil { emptyView.isShown }
        assertEquals(context.getString(R.string.live_parking_title), page.findViewById<TextView>(R.id.firstTextView).text.toString())
        assertEquals(context.getString(R.string.live_parking_empty_title), emptyView.findViewById<TextView>(R.id.title_text).text.toString())
        assertFalse(emptyView.findViewById<View>(R.id.retry_button).isShown)
        // and below the heading, not drawn over it
        val heading = page.findViewById<View>(R.id.firstTextView)
        // getLocationInWindow fills a pair with x and y, and [1] is the top in window pixels.
        val top = { view: View -> IntArray(2).also(view::getLocationInWindow)[1] }
        // The empty view's top must be at or below the heading's bottom. The height check keeps a
        // zero-height heading from passing trivially.
        assertTrue(heading.height > 0 && top(emptyView) >= top(heading) + heading.height)
    }

    @Test
    fun aFailedFetchShowsTheErrorState() {
        // Every availability request answers 500, so the view model reaches ERROR with no lots.
        lunr.route("GET", "parking/availability/{airport}") { LunrReply(500, null, "Down") }
        syncContent()
        val viewModel = viewModel()
        val lots = viewModel.parkingAvailability
        waitUntil { viewModel.uiState.value == UIState.ERROR }

        assertEquals(UIState.ERROR, viewModel.uiState.value)
        assertTrue(lots.value.isEmpty())
        // The error view says what failed above its Retry
        val errorView = main.screen.requireView().findViewById<View>(R.id.secondLoadingErrorView)
        waitUntil { errorView.isShown }
        assertEquals(context.getString(R.string.live_parking_error_title), errorView.findViewById<TextView>(R.id.title_text).text.toString())
    }
}
