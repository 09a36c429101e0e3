/*
 * The app's start for a person to look at, on Robolectric (the app's host here): the stand-in
 * servers from stubs/servers run on the addresses the app's settings name, then the app starts as
 * Android starts it (AppStartTestRunner: the manifest's providers, then its application,
 * CLTApplication) and then MainActivity, and the main screen is saved
 * for a person to read in app/target/screenshots/main.txt: each shown view with its id and text,
 * and under each Compose view the texts of its Compose nodes. The dashboard reads its news alerts
 * once, from the content the app synced before, so the screen saved is that of the app's next start,
 * after the first start's content sync, as a user opening the app again sees it.
 * (Native graphics can't be used for a picture here: on this Robolectric and SDK pair its system
 * font map fails to load before any app code runs.) The host's part and no more.
 *
 *     mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
package launcher

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import braintree.BraintreeGatewayServer
import com.contentful.vault.Vault
import com.selnolin.R
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.main.MainActivity
import contentfuldelivery.ContentfulData
import contentfuldelivery.ContentfulDeliveryServer
import cursus.CursusServer
import dorvomex.VenueMapServer
import flight.CheckInResponse
import flight.FlightResponse
import gateway.GatewayServer
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import lunr.LunrServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * AppStartTestRunner starts the app's providers and application before the test, and the
 * qualifiers lay the screen out at 411 x 891 dp, xxhdpi.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {

    /**
     * A getter, so it returns the application Robolectric made for this test; the servers' ports
     * come from the same resources the app reads.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Only the port of the setting's URL is used: a URL ending in :8081/ gives 8081, and one that
     * names no port gives -1.
     */
    private fun port(setting: Int) = Uri.parse(context.getString(setting)).port

    @Test
    fun launch() {
        // Each server is started before it enters the list, so all of them are listening before
        // the first activity is built. Lunr is filled with today's flights and Contentful with the
        // news alerts before they start, and Cursus is given the started Braintree server.
        val servers = listOf(
            LunrServer(port(R.string.lunr_base_url)).apply { todaysFlights().forEach(data::addFlight) }.start(),
            GatewayServer(port(R.string.gateway_endpoint)).start(),
            ContentfulDeliveryServer("YOUR_SPACE_ID", port(R.string.contentful_endpoint)).apply { newsAlerts(data) }.start(),
            VenueMapServer(context.getString(R.string.ll_base_url)).start(),
            BraintreeGatewayServer().start().let { cards ->
                CursusServer(cards, port(R.string.ordering_base_url)).start()
            },
        )
        // Subscribed before the first activity is built, so the first sync result the Vault
        // reports is caught; isDone turns true once it arrives.
        val contentSynced = Vault.observeSyncResults().firstOrError().toFuture()
        try {
            // First start: setup() takes the activity through create, start and resume. The test
            // waits for the sync result, then takes the activity down through pause, stop and
            // destroy, as a user leaving the app.
            Robolectric.buildActivity(MainActivity::class.java).setup().apply {
                waitUntil { contentSynced.isDone }
                pause().stop().destroy()
            }
            // Built only after the first instance is destroyed, so only this instance's views are
            // saved.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Runs every task queued on the main looper, so posted work has finished before the
            // view tree is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The relative path resolves against the directory Maven runs the test in.
            save(activity.window.decorView, File("target/screenshots/main.txt"))
        } finally {
            // Runs even when setup, the wait or save throws, so no server keeps its port after the
            // test.
            servers.forEach(AutoCloseable::close)
        }
    }

    /** Two warnings for the dashboard's news alerts, as the content space's news-alert entries. */
    private fun newsAlerts(data: ContentfulData) {
        data.entry("security-lines", "news-alert", mapOf("type" to "Warning", "title" to "Long security lines",
            "body" to "Allow an extra 30 minutes at the main checkpoint this morning."))
        data.entry("hourly-deck", "news-alert", mapOf("type" to "Warning", "title" to "Hourly deck closed",
            "body" to "The hourly deck is closed for repairs; park in the daily decks."))
    }

    /** Two of the day's departures from the airport, for the dashboard and the flight list. */
    private fun todaysFlights(): List<FlightResponse> {
        // Times are built in this zone, so hour 14 means 14:00 at the airport whatever the
        // machine's zone is.
        val zone = ZoneId.of("America/New_York")
        // Today in that zone, which near midnight can differ from the machine's local date.
        val today = LocalDate.now(zone)
        // Index 0 gives AA 1234 at 14:00 with id 1 and gate B12; index 1 gives DL 77 at 18:00 with
        // id 2 and gate B13.
        return listOf("AA 1234" to 14, "DL 77" to 18).mapIndexed { index, (number, hour) ->
            val time = today.atTime(hour, 0).atZone(zone).toEpochSecond()
            // Timestamps are epoch seconds. Scheduled, estimated and best-known are all the
            // departure time, and check-in runs from two hours before it to thirty minutes before
            // it. For AA 1234 the airline is AA, the track number is 1234 and the flight number
            // without the space is AA1234.
            FlightResponse(
                id = "${index + 1}", scheduledDate = today.toString(), arrival = false,
                codeShareFlightNumber = "", codeShareAirlineTrackNumber = "", iataCodeShareAirline = "",
                icaoCodeShareAirline = "", operatingAirlineFlightNumber = number,
                operatingAirlineTrackNumber = number.substringAfter(' '), operatingAirlineSuffix = "",
                iataOperatingAirline = number.substringBefore(' '), icaoOperatingAirline = "",
                baseAirport = "CLT", departureAirport = "CLT", arrivalAirport = "JFK", divertedAirport = "",
                viaAirport = "", viaSequencePosition = 0, terminal = "1", gate = "B1${index + 2}",
                previousGate = null, parkingStand = null, status = "Scheduled", originalStatus = "On Time",
                isDelayed = false, isDeleted = false, aircraftRegistration = null, isVisible = true,
                scheduledTimestamp = time, estimatedTimestamp = time, actualTimestamp = null,
                bestKnownTimestamp = time, boardingTimestamp = null, gateClosingTimestamp = null,
                gateOpenTimestamp = null, onBeltTimestamp = null,
                checkIn = listOf(CheckInResponse(time - 7200, time - 1800, "Ticket hall", null)),
                lastUpdatedTimestamp = 1, iataOperatingAirlineFlightNumber = number.replace(" ", ""),
                icaoOperatingAirlineFlightNumber = number.replace(" ", ""), iataCodeShareFlightNumber = "",
                icaoCodeShareFlightNumber = "", baggageHall = null, baggageBelt = emptyList(),
                previousBaggageBelt = null, transferPoint = null,
            )
        }
    }

    /**
     * Writes the view tree as indented text, two spaces per level. Each visible view is written as
     * its class name, then #id when it has a resource name, then its quoted text when it is a
     * TextView with text that isn't blank.
     */
    private fun save(view: View, file: File) {
        val lines = mutableListOf<String>()
        // Only these semantics keys are written; other node properties, such as roles or click
        // actions, are left out.
        val texts = setOf<Any>(SemanticsProperties.ContentDescription, SemanticsProperties.Text, SemanticsProperties.EditableText)
        fun describeNode(node: SemanticsNode, depth: Int) {
            // A list value is written as its items joined by spaces and any other value by
            // toString, so a Text holding "Long" and "lines" is written as Text "Long lines".
            val shown = node.config.filter { it.key in texts }
                .joinToString(" ") { (key, value) -> "${key.name} \"${(value as? List<*>)?.joinToString(" ") ?: value}\"" }
            // A node with none of the keys adds no line, and its children stay at its depth, so
            // wrapper nodes don't deepen the outline.
            if (shown.isNotEmpty()) lines += "  ".repeat(depth) + shown
            node.children.forEach { describeNode(it, if (shown.isNotEmpty()) depth + 1 else depth) }
        }
        fun describe(view: View, depth: Int) {
            // A view that is invisible or gone is skipped together with all of its children.
            if (view.visibility != View.VISIBLE) return
            // getResourceEntryName throws for an id with no resource entry; runCatching turns that
            // into no #id.
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" }.orEmpty()
            lines += "  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" }.orEmpty()) + text
            // The unmerged tree keeps each text on its own node instead of merging it into a
            // clickable parent.
            if (view is ViewRootForTest) describeNode(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
            // Children are visited in index order, one level deeper than their parent.
            if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1)
        }
        describe(view, 0)
        // Creates the folder when it is missing; parentFile is null only for a bare file name.
        file.parentFile?.mkdirs()
        // Replaces any earlier file, and the last line also ends with a newline.
        file.writeText(lines.joinToString("\n", postfix = "\n"))
        println("AppLauncher: the main screen is in ${file.absolutePath}")
    }
}
