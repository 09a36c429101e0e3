/*
 * Helpers shared by the app-level tests: a fixed airport zone, seeding of airline and airport
 * content, and syncing one flight day from the local platform into the app's flight store. Both
 * sync helpers block until their work is stored, and tests call syncFlightContent before
 * syncFlightDay. await drives the main looper with a wall-clock deadline; its StateFlow overload
 * wraps values in a list, so a null state value can still be returned. clickTile, pickTomorrow and
 * openFlight build on await to act as a user would in an app already launched through AppStart.
 */
package com.selnolin.dashboard

import com.selnolin.genericcontent.ContentTestSupport
import org.junit.Assert.assertNull
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.airport.base.BaseAirportRepository
import app.airport.base.DefaultBaseAirportProvider
import app.api.ApiConfig
import app.api.ApiServiceFactory
import app.date.DateMapper
import app.dramelin.CheckInMapper
import app.dramelin.CodeShareMapper
import app.dramelin.FlightMapper
import app.dramelin.FlightStatusMapper
import app.dramelin.ViaAirportMapper
import app.network.HttpClientProvider
import com.jalsanix.dap.core.data.data.flight.DAPFlightDataSyncer
import com.jalsanix.dap.core.data.database.DAPCoreDatabase
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.flights.flightdetails.FlightDetailsFragment
import com.selnolin.main.MainActivity
import flight.model.FlightDay
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.StateFlow
import network.logging.HttpLogInterceptor
import org.robolectric.Shadows.shadowOf
import remote.RemoteFlightsDataSource

/** The airport's zone, in which the app's flight days start. */
val airportZone: ZoneId = ZoneId.of("America/New_York")

/**
 * Stores the platform's flights of [day] in the app's flight store (dap_core_database), as the app's
 * data syncer does when a day is refreshed.
 */
/** The airline and airports of the test flights, synced from the content space's stand-in. */
fun syncFlightContent(content: ContentTestSupport) {
    content.server.data.entry("aa", "airline", mapOf("iata" to "AA", "icao" to "AAL", "name" to "American Airlines"))
    content.server.data.entry("clt", "airport", mapOf("iata" to "CLT", "icao" to "KCLT", "name" to "Charlotte Douglas", "city" to "Charlotte"))
    content.server.data.entry("jfk", "airport", mapOf("iata" to "JFK", "icao" to "KJFK", "name" to "John F. Kennedy", "city" to "New York"))
    // assertNull fails the test when sync gives back anything but null.
    assertNull(content.sync())
}

/**
 * clock defaults to the system clock in the airport zone. A test can pass another clock to control
 * the time the mapper and the syncer see.
 */
fun syncFlightDay(context: Context, day: LocalDate, clock: Clock = Clock.system(airportZone)) {
    // These are the same four settings the app reads, so requests go to the local platform at
    // lunr_base_url.
    val apiConfig = ApiConfig(
        context.getString(R.string.lunr_base_url), context.getString(R.string.lunr_api_key),
        context.getString(R.string.lunr_api_version), context.getString(R.string.lunr_client_version),
    )
    val api = ApiServiceFactory(apiConfig, HttpClientProvider(apiConfig, HttpLogInterceptor(context))).firstApi
    // Dates are mapped in the airport zone, matching the FlightDay passed to fullSync below.
    val dateMapper = DateMapper(airportZone)
    val mapper = FlightMapper(dateMapper, CodeShareMapper(), CheckInMapper(dateMapper), ViaAirportMapper(), FlightStatusMapper(), clock)
    // getInstance gives the app's flight database, so the app reads the rows written here.
    val database = DAPCoreDatabase.getInstance(context)
    // fullSync's completion is subscribed on an io thread, and blockingAwait holds the caller
    // until it completes or rethrows its error.
    DAPFlightDataSyncer(
        clock, RemoteFlightsDataSource(api, mapper), database.contentVersionDao(), database.codeShareDao(),
        database.checkInDao(), database.viaAirportDao(), database,
        BaseAirportRepository(context, DefaultBaseAirportProvider("CLT")),
    ).fullSync(FlightDay(day, airportZone))
        // Room refuses the main thread
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
}

/** Runs the main looper until [value] gives a result (the platform answers on other threads). */
fun <T : Any> await(value: () -> T?): T {
    // The ten-second budget is measured in wall time rather than looper time, because the answers
    // come from real threads.
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        // Frames (data binding's and Epoxy's posted builds) come due as the looper's clock moves on
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // The value is checked after each idle step, so something produced by the last frame is
        // seen at once; a non-null value ends the loop.
        value()?.let { return it }
        // Once the deadline passes with no value, check throws IllegalStateException with this
        // message.
        check(System.currentTimeMillis() < deadline) { "Not shown in time" }
        // The short real sleep gives the platform's threads time to answer between looper steps.
        Thread.sleep(10)
    }
}

/** Runs the main looper until [flow]'s value meets [predicate], and gives that value. */
fun <T> await(flow: StateFlow<T>, predicate: (T) -> Boolean): T =
    await { flow.value.takeIf(predicate)?.let { listOf(it) } }.single()

/** Clicks the quick tile titled [title], swiping the row of tiles ([list]) along until it shows. */
fun Fragment.clickTile(title: String, list: Int = R.id.epoxyRecyclerView) {
    val tiles = requireView().findViewById<RecyclerView>(list)
    // Each miss scrolls the row 200 px sideways, so a tile that is off screen is reached within a
    // few polls; await's deadline bounds the search.
    val tile = await {
        ArrayList<View>().also { tiles.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
            .also { if (it == null) tiles.scrollBy(200, 0) }
    }
    // Walks up from the matching text view to the first clickable ancestor, since the text itself
    // may not take clicks. first throws if no ancestor is clickable.
    generateSequence(tile) { it.parent as? View }.first { it.isClickable }.performClick()
}

/**
 * Picks tomorrow in the Flights tab as the user does: the toolbar's day button opens the day
 * picker, whose Tomorrow card picks the day (today's list leaves out flights already gone).
 */
fun MainActivity.pickTomorrow() {
    screen.requireView().findViewById<View>(R.id.closeButton).performClick()
    AppStart.idle()
    // Finding the label only after idle lets the picker that opened have its views in place.
    val days = ArrayList<View>().also {
        screen.requireView().findViewsWithText(it, getString(R.string.framework_date_tomorrow), View.FIND_VIEWS_WITH_TEXT)
    }
    // single() fails if Tomorrow appears more than once; the tap goes to the card's first
    // clickable ancestor.
    generateSequence(days.single()) { it.parent as? View }.first { it.isClickable }.performClick()
    AppStart.idle()
}

/** Taps the row of flight [number] in the Flights tab's list of all flights (scrolled to it), which opens its details. */
fun MainActivity.openFlight(number: String): FlightDetailsFragment {
    // A row drops taps until 1.5 s after the clock's zero (its throttle starts there): a phone's clock is far past it,
    // the test's starts near it, so the user looks at the list that long before tapping.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1_500))
    // The first RecyclerView in the screen's view tree is taken as the flight list.
    val list = AppStart.views(screen.requireView()).filterIsInstance<RecyclerView>().first()
    await {
        // Only direct children of the list count, so a text match inside a row resolves to that
        // row. Each miss scrolls the list down 200 px.
        AppStart.views(list).firstOrNull { it.parent == list && number in AppStart.texts(it) }
            .also { if (it == null) list.scrollBy(0, 200) }
    }.performClick()
    // Returns once navigation has replaced the current screen with the details fragment.
    return await { screen as? FlightDetailsFragment }
}
