/*
 * Data of the stand-in for the Amplify REST API "gateway" (see GatewayServer.kt): the car-park
 * products, their prices, extras and upgrades, promotions, approved card tokens and known e-mail
 * domains that a test or the launcher gives it, and the quotes, bookings, vehicles, saved cards and
 * promo codes it keeps from the calls it receives.
 */
package gateway

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A priced option of an extra, e.g. "Full valet". */
data class Variant(val id: Int, val name: String, val price: BigDecimal)

/** An extra of an ancillary; only one of its variants can be had when [mutuallyExclusive]. */
data class Extra(
    val id: Int,
    val name: String,
    val variants: List<Variant>,
    val mutuallyExclusive: Boolean = true,
    val headline: String? = null,
    val description: String? = null,
)

/** An ancillary of a group: priced itself when it has no extras, else through their variants. */
data class Ancillary(val id: Int, val name: String, val price: BigDecimal? = null, val extras: List<Extra> = emptyList())

/** An ancillary group ("extras category") offered with a product. */
data class AncillaryGroup(
    val id: Int,
    val name: String,
    val ancillaries: List<Ancillary>,
    val headline: String? = null,
    val description: String? = null,
    val features: List<String> = emptyList(),
)

/** How one gets from the car park to the terminal: type is "Bus", "Train" or "Walk". */
data class Transfer(val type: String, val time: String, val description: String)

/**
 * A bookable car-park product. A stay costs [dailyRate] for each started 24 hours; drive-up
 * customers pay [driveUpDailyRate] (the difference is the online saving). [capacity] spaces can be
 * booked for any moment (null: no limit). [upgrades] are the ids of the products it can be
 * upgraded to.
 */
data class CarParkProduct(
    val id: Int,
    val name: String,
    val dailyRate: BigDecimal,
    val driveUpDailyRate: BigDecimal? = null,
    val capacity: Int? = null,
    val description: String = "",
    val features: List<String> = emptyList(),
    val logo: String? = null,
    val map: String? = null,
    val loyaltyPoints: Int? = null,
    val transfer: Transfer? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val upgrades: List<Int> = emptyList(),
    val ancillaryGroups: List<AncillaryGroup> = emptyList(),
)

/** A promo code taking [percentOff] off the online price; loyalty codes name their offer. */
data class Promotion(
    val code: String,
    val percentOff: Int,
    val loyaltyTitle: String? = null,
    val pointsCost: Int? = null,
) {
    val isLoyalty: Boolean get() = loyaltyTitle != null
}

/** A card the payment provider accepts, by its token. */
data class ApprovedCard(val token: String, val maskedNumber: String, val type: String)

/** A card a signed-in customer saved for later bookings (POST /account/cards), by its reusable token. */
data class SavedCard(
    val owner: String,
    val id: String,
    val token: String,
    val maskedNumber: String,
    val type: String,
    val expiryMonth: String,
    val expiryYear: String,
)

/** The price of one product for one quote. */
class QuotedPrice(
    val value: BigDecimal,
    val originalValue: BigDecimal,
    val onlineSavings: BigDecimal,
    val discount: BigDecimal,
)

class Quote(
    val key: String,
    val arrival: Instant,
    val departure: Instant,
    val daysInTotal: Int,
    val promoCodeSent: String?,
    val promotion: Promotion?,
    val createdAt: Instant,
    val prices: Map<Int, QuotedPrice>,
)

/** A booking as the gateway keeps it; the JSON parts are stored as the app sent them. */
class StoredBooking(
    val id: Int,
    val reference: String,
    var owner: String?,
    val quote: Quote,
    val product: CarParkProduct,
    val price: BigDecimal,
    var personalDetails: JsonObject,
    var vehicleDetails: JsonObject?,
    var travelDetails: JsonObject?,
    val ancillaries: List<Pair<Ancillary, List<Pair<Extra, Variant>>>>,
    val total: BigDecimal,
    val card: ApprovedCard,
    val emailOptIn: Boolean,
) {
    var status: String = "confirmed"
    var amendedBy: Int? = null
    val email: String get() = personalDetails.get("email")?.asString.orEmpty()
}

data class Vehicle(val owner: String, val vehicleId: String, val description: String, val licensePlate: String, val favorite: Boolean)

class GatewayData {
    val products: MutableList<CarParkProduct> = CopyOnWriteArrayList()
    val promotions: MutableList<Promotion> = CopyOnWriteArrayList()
    val approvedCards: MutableList<ApprovedCard> = CopyOnWriteArrayList()
    /** Domains e-mail addresses are checked against for suggestions, e.g. "gmail.com". */
    val emailDomains: MutableList<String> = CopyOnWriteArrayList()
    /** GET /account/customer answers, by user. */
    val customers: MutableMap<String, JsonObject> = ConcurrentHashMap()
    /** Loyalty offers a promo code can be generated for, by offer id. */
    val offers: MutableMap<String, Promotion> = ConcurrentHashMap()

    val quotes: MutableMap<String, Quote> = ConcurrentHashMap()
    val bookings: MutableList<StoredBooking> = CopyOnWriteArrayList()
    val vehicles: MutableList<Vehicle> = CopyOnWriteArrayList()
    val savedCards: MutableList<SavedCard> = CopyOnWriteArrayList()

    /** How long a quote can be used for extras, upgrades and booking. */
    @Volatile var quoteLifetimeMinutes: Long = 30
    @Volatile var clock: () -> Instant = { Instant.now() }

    fun product(id: Int): CarParkProduct? = products.firstOrNull { it.id == id }

    fun clear() {
        products.clear(); promotions.clear(); approvedCards.clear(); emailDomains.clear()
        customers.clear(); offers.clear(); quotes.clear(); bookings.clear(); vehicles.clear(); savedCards.clear()
        quoteLifetimeMinutes = 30
        clock = { Instant.now() }
    }
}
