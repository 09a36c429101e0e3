/*
 * Puts four lots on a LunrServer and fetches them with a Retrofit service from the app's own
 * factory. ParkingLiveMapper then maps each response item with its content info and builds the
 * availability. The assertions then check order, state, count, filter type, tier, coordinates and
 * update time.
 */
package app.parking.live

import android.content.Context
import app.api.ApiConfig
import app.api.ApiServiceFactory
import app.network.HttpClientProvider
import app.parking.availability.ParkingAvailabilityResponse
import com.selnolin.R
import com.selnolin.cltdata.contentful.model.ParkingInfoResponse
import com.selnolin.parking.liveavailability.LiveParkingStateCalculator
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.selnolin.parking.liveavailability.model.LiveAvailabilityTier
import com.selnolin.parking.liveavailability.model.LiveParkingState
import kotlinx.coroutines.runBlocking
import lunr.LunrServer
import network.logging.HttpLogInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URI
import java.time.ZoneId

/**
 * Live parking availability per car park: GET parking/availability/CLT on the main REST platform's
 * stand-in, through the app's Retrofit service, turned into the lots the screen lists.
 */
@RunWith(RobolectricTestRunner::class)
class LiveParkingAvailabilityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server must listen on the port in lunr_base_url, because the service is built from that
     * same string.
     */
    private val server = LunrServer(URI(context.getString(R.string.lunr_base_url)).port).start()
    /**
     * Passed to the mapper as its time zone.
     */
    private val zone = ZoneId.of("America/New_York")

    @After
    fun tearDown() = server.close()

    /**
     * The argument after available is total minus available, with a missing available counted as
     * 0: 300 of 1000 gives 700, and a null total gives null. Every lot shares the update time
     * 1_715_000_000 and airport CLT.
     */
    private fun lot(id: String, category: String?, status: String?, available: Int?, total: Int?) =
        ParkingAvailabilityResponse(
            id, "Lot $id", category, "Now", status, available, total?.minus(available ?: 0), total,
            null, null, null, 1_715_000_000, "CLT",
        )

    /**
     * Every lot gets the same coordinates, so the longitude check holds whichever lot comes first.
     */
    private fun info(id: String, order: Int) = ParkingInfoResponse().apply {
        this.id = id
        this.order = order
        coordinates = mapOf("lat" to 35.22, "lon" to -80.94)
    }

    @Test
    fun listsEachCarParkWithItsSpacesAndState() {
        // 300 free of 1000 and, on the next line, 100 free of 1000 map to different states below.
        server.data.addParkingLot("CLT", lot("deck-1", "Deck", "Open", 300, 1000))
        server.data.addParkingLot("CLT", lot("deck-2", "Deck", "Open", 100, 1000))
        // Closed despite having 50 free, which shows that status outranks the count.
        server.data.addParkingLot("CLT", lot("valet", "Valet", "Closed", 50, 200))
        // No category and no counts: the lot must still be listed.
        server.data.addParkingLot("CLT", lot("daily", null, "Warning", null, null))
        // Same base URL as the server, so the service talks to it.
        val apiConfig = ApiConfig(context.getString(R.string.lunr_base_url), "YOUR_LUNR_API_KEY", "1", "1.0")
        val service = ApiServiceFactory(apiConfig, HttpClientProvider(apiConfig, HttpLogInterceptor(context)))
            .buildRetrofit()
            .create(LorveRio::class.java)
        val mapper = ParkingLiveMapper(LiveParkingStateCalculator(), zone)

        // data!! fails the test with a NullPointerException if the response carried no data.
        val response = runBlocking { service.fetchAvailability() }.data!!
        // Each item's index becomes its content order, so content order follows server order.
        val lots = response.items.mapIndexed { index, item -> mapper.buildLiveLot(item, mapper.toContentModel(info(item.id, index))) }
        val availability = mapper.buildAvailability(response, lots)

        // The output keeps the order in which the server holds the lots.
        assertEquals(listOf("deck-1", "deck-2", "valet", "daily"), availability.parkingLotAvailabilities.map { it.id })
        // Expected states: 300 free is open with many spots, 100 free is open with few, the Closed
        // valet is full or closed, and the Warning lot without counts is open with few.
        assertEquals(
            listOf(LiveParkingState.OpenManySpots, LiveParkingState.OpenFewSpots, LiveParkingState.FullOrClosed, LiveParkingState.OpenFewSpots),
            availability.parkingLotAvailabilities.map { it.state },
        )
        // Counts are passed through as sent; the lot without counts stays null rather than 0.
        assertEquals(listOf(300, 100, 50, null), availability.parkingLotAvailabilities.map { it.availableCount })
        // Deck and Valet map to their own filter types, and a null category falls back to All.
        assertEquals(
            listOf(LiveAvailabilityFilterType.Deck, LiveAvailabilityFilterType.Deck, LiveAvailabilityFilterType.Valet, LiveAvailabilityFilterType.All),
            availability.parkingLotAvailabilities.map { it.type },
        )
        // The "Now" text sent for every lot becomes the Now tier.
        assertEquals(LiveAvailabilityTier.Now, availability.parkingLotAvailabilities.first().tier)
        // The content's "lon" value ends up as long in the coordinates.
        assertEquals(-80.94, availability.parkingLotAvailabilities.first().coordinates!!.long, 0.0)
        // The update time keeps the server's epoch seconds.
        assertEquals(1_715_000_000L, availability.lastUpdate.toEpochSecond())
    }
}
