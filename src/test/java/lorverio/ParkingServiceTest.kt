/*
 * Each test starts the gateway with one car park product, calls ParkingService, and takes the
 * single error the call's Single emits, waiting up to 10 seconds through a test observer.
 */
package lorverio

import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.generic.NoInternetException
import com.selnolin.parking.booking.exception.QuoteExpiredException
import gateway.CarParkProduct
import gateway.GatewayServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.ParkingProductsRequest
import java.time.Instant
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

/**
 * The error paths of the app's parking quote calls (BookingApi through AmplifyCallHandler and the
 * real Amplify API plugin) against the gateway stand-in: an expired quote and no connection.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingServiceTest {

    private lateinit var gateway: GatewayServer
    private val service = ParkingService(GatewayTestSupport.callHandler())
    /**
     * Three days ahead, at 9:00 in the support zone, so the searched stay lies in the future.
     */
    private val entry = ZonedDateTime.now(GatewayTestSupport.zone).plusDays(3).withHour(9).withMinute(0)
    private val request = ParkingProductsRequest(entry, entry.plusHours(24), null)

    @Before
    fun setUp() {
        gateway = GatewayTestSupport.start(RuntimeEnvironment.getApplication())
        gateway.data.products += CarParkProduct(id = 1, name = "Economy Lot", dailyRate = "10.00".toBigDecimal())
    }

    @Test
    fun anExpiredQuoteRefusesExtras() {
        val quote = service.searchProducts(request, "en-US").blockingGet().toParkingQuote()
        // Moves the gateway's clock 31 minutes on, so the quote just issued is treated as expired
        // on the next call.
        gateway.data.clock = { Instant.now().plusSeconds(31 * 60) }

        val error = service.getQuotes("1", quote.id, "2030-01-01T10:00:00Z", "2030-01-02T10:00:00Z", null, "en-US")
            .test().awaitDone(10, TimeUnit.SECONDS).errors().single()

        assertTrue(error is QuoteExpiredException)
    }

    @Test
    fun offlineCallsFailWithoutReachingTheGateway() {
        // Counting requests before and after the call shows that the offline handler fails before
        // anything is sent.
        val calls = gateway.requests.size

        val error = ParkingService(GatewayTestSupport.callHandler(online = false)).searchProducts(request, "en-US")
            .test().awaitDone(10, TimeUnit.SECONDS).errors().single()

        // NoInternetException is an object, so the error is compared with that single instance.
        assertEquals(NoInternetException, error)
        assertEquals(calls, gateway.requests.size)
    }
}
