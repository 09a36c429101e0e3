package lorverio

import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.cltdata.amplify.model.GatewayErrorException
import com.selnolin.generic.NoInternetException
import com.selnolin.parking.booking.exception.QuoteExpiredException
import gateway.Ancillary
import gateway.AncillaryGroup
import gateway.CarParkProduct
import gateway.Extra
import gateway.GatewayServer
import gateway.Promotion
import gateway.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.ParkingProductsRequest
import java.time.Instant
import java.time.ZonedDateTime

/**
 * The parking quote calls of the app's BookingApi, through AmplifyCallHandler and the real Amplify
 * API plugin, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingServiceTest {

    private lateinit var gateway: GatewayServer
    private val service = ParkingService(GatewayTestSupport.callHandler())
    private val entry = ZonedDateTime.now(GatewayTestSupport.zone).plusDays(3).withHour(9).withMinute(0)

    @Before
    fun setUp() {
        gateway = GatewayTestSupport.start(RuntimeEnvironment.getApplication())
        gateway.data.products += CarParkProduct(
            id = 1, name = "Economy Lot", dailyRate = "10.00".toBigDecimal(), driveUpDailyRate = "15.00".toBigDecimal(),
            upgrades = listOf(2),
            ancillaryGroups = listOf(
                AncillaryGroup(
                    id = 7, name = "Car care", headline = "Come back to a clean car",
                    ancillaries = listOf(
                        Ancillary(70, "No car care"),
                        Ancillary(71, "Wash", extras = listOf(
                            Extra(710, "Wash type", listOf(Variant(7101, "Outside", "12.00".toBigDecimal()), Variant(7102, "Full valet", "40.00".toBigDecimal()))),
                        )),
                    ),
                ),
            ),
        )
        gateway.data.products += CarParkProduct(id = 2, name = "Garage", dailyRate = "18.00".toBigDecimal(), capacity = 1)
        gateway.data.promotions += Promotion("SPRING10", percentOff = 10)
    }

    private fun quote(hours: Long, promoCode: String? = null) = service
        .searchProducts(ParkingProductsRequest(entry, entry.plusHours(hours), promoCode), "en-US")
        .blockingGet()
        .toParkingQuote()

    @Test
    fun quotesEachProductForTheStartedDaysOfTheStay() {
        val quote = quote(hours = 49, promoCode = "SPRING10")

        assertEquals(3, quote.daysInTotal)
        assertEquals(entry.toInstant(), quote.entryDateTime.toInstant())
        val economy = quote.products.first { it.id == 1 }.prices
        assertEquals("27.00".toBigDecimal(), economy.currentPrice.amount)
        assertEquals("45.00".toBigDecimal(), economy.originalPrice.amount)
        assertEquals("15.00".toBigDecimal(), economy.onlineSavings?.amount)
        assertEquals("3.00".toBigDecimal(), economy.discount?.amount)
        assertTrue(quote.promoCode!!.isValid)
        assertTrue(quote.products.first { it.id == 2 }.available)
    }

    @Test
    fun unknownPromoCodeIsQuotedAsInvalidWithoutDiscount() {
        val quote = quote(hours = 24, promoCode = "NOPE")

        assertFalse(quote.promoCode!!.isValid)
        assertEquals(null, quote.products.first { it.id == 1 }.prices.discount)
    }

    @Test
    fun extrasAndUpgradesAreOfferedForTheQuotedProduct() {
        val quote = quote(hours = 24)

        val categories = service.getQuotes("1", quote.id, "2030-01-01T10:00:00Z", "2030-01-02T10:00:00Z", null, "en-US")
            .blockingGet().map { it.toParkingExtrasCategory() }
        val wash = categories.single().subcategories.first { it.id == 71 }
        assertEquals("Come back to a clean car", categories.single().description)
        assertEquals(listOf(7101, 7102), wash.extras.single().variants.map { it.id })
        assertTrue(wash.extras.single().isOptional)

        val upgrade = service.getProductPrices("1", quote.id, "en-US").blockingGet().single().toParkingProductUpgrade()
        assertEquals(2, upgrade.id)
        assertEquals("18.00".toBigDecimal(), upgrade.price.amount)
        assertEquals("8.00".toBigDecimal(), upgrade.costToUpgrade.amount)
    }

    @Test
    fun exitBeforeEntryIsRefused() {
        val error = service.searchProducts(ParkingProductsRequest(entry, entry.minusHours(2), null), "en-US")
            .test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().single()

        assertTrue(error is GatewayErrorException)
        assertEquals(400, (error as GatewayErrorException).statusCode)
    }

    @Test
    fun expiredQuoteRefusesExtras() {
        val quote = quote(hours = 24)
        gateway.data.clock = { Instant.now().plusSeconds(31 * 60) }

        val error = service.getQuotes("1", quote.id, "2030-01-01T10:00:00Z", "2030-01-02T10:00:00Z", null, "en-US")
            .test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().single()

        assertTrue(error is QuoteExpiredException)
    }

    @Test
    fun offlineCallsFailWithoutReachingTheGateway() {
        val offline = ParkingService(GatewayTestSupport.callHandler(online = false))
        val calls = gateway.requests.size

        val error = offline.searchProducts(ParkingProductsRequest(entry, entry.plusHours(2), null), "en-US")
            .test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().single()

        assertEquals(NoInternetException, error)
        assertEquals(calls, gateway.requests.size)
    }
}
