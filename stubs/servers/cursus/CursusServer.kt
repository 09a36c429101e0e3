/*
 * Stand-in for the ordering SDK's back end ("Cursus"), which the vendored SDK
 * (com.welsanix.sky.grabsdk) calls as {base}Cursus_<Method> with query parameters (GET) or a JSON
 * body (POST). The real back end can't be had; this one runs on localhost (JDK HttpServer), holds
 * the airports, stores and menus a test or the launcher puts into [data], computes every answer
 * from them (airport information, store lists, inventories, item availability, cart tax and fee
 * quotes, order saves and order history) and keeps the orders and customers' favourites it
 * receives. Cards are charged through the card gateway stand-in (braintree.BraintreeGatewayServer),
 * whose client token the cart quote hands out.
 *
 * The SDK's base URL setting (grabPRODBaseURL, see CursusData.retrievePRODBaseURL) points here.
 */
package cursus

import braintree.BraintreeGatewayServer
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import standin.daemonThreads
import standin.parseQuery

/** One call as the server received it. */
class CursusRequest(val method: String, val name: String, val query: Map<String, String>, val body: String) {
    val json: JsonObject? by lazy { runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() }
    fun param(name: String): String? = query[name] ?: json?.get(name)?.takeIf { it.isJsonPrimitive }?.asString
}

/** A customer's favourite item of a store's menu, by the customer's e-mail in lower case. */
data class Favorite(val email: String, val storeWaypointId: String, val inventoryItemId: String)

/**
 * What the back end knows: partner settings, airports (each with its terminals, gates and store
 * waypoints), store menus, the orders received and the customers' favourites. JSON keys are
 * those the SDK reads.
 */
class CursusBackendData {
    val partner = JsonObject().apply {
        addProperty("partnerName", "Airport Shop Partner")
        addProperty("urlPrivacyPolicy", "https://app-web.example/airportinformation/privacypolicy/PrivacyPolicy.html")
        addProperty("urlEULA", "https://app-web.example/airportinformation/eula/MobileApplicationEndUserLicenseAgreement.html")
        addProperty("bProd", true)
        addProperty("paymentMessage", "")
        addProperty("showEULegal", false)
        addProperty("showEULegalLocationCheckbox", true)
        addProperty("showEULegalPromosCheckbox", true)
    }
    /** Airports by ident; each holds "terminals" with their "waypoints". */
    val airports: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()
    /** Store menus (the Cursus_GetStoreInventory document) by store waypoint id. */
    val menus: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()
    /** Orders received, oldest first, as the order history returns them. */
    val orders: MutableList<JsonObject> = CopyOnWriteArrayList()
    val favorites: MutableSet<Favorite> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    fun addAirport(ident: String, name: String, latitude: Double, longitude: Double, city: String = "", currencySymbol: String = "$") {
        airports[ident.uppercase()] = JsonObject().apply {
            addProperty("airportIdent", ident.uppercase())
            addProperty("airportName", name)
            addProperty("airportLatitude", latitude.toString())
            addProperty("airportLongitude", longitude.toString())
            addProperty("city", city)
            addProperty("grabMenuEnabled", true)
            addProperty("grabAirportVersion", 1)
            addProperty("currencySymbol", currencySymbol)
            addProperty("grabDataCenter", "US")
            addProperty("GMTOffset", "0")
            add("terminals", JsonArray())
        }
    }

    private fun terminal(airport: String, terminal: String): JsonObject {
        val terminals = airports.getValue(airport.uppercase()).getAsJsonArray("terminals")
        terminals.map { it.asJsonObject }.firstOrNull { it.get("terminalDescription").asString.equals("Terminal $terminal", true) }
            ?.let { return it }
        return JsonObject().apply {
            addProperty("terminalID", "T-$terminal")
            addProperty("terminalDescription", "Terminal $terminal")
            add("waypoints", JsonArray())
            terminals.add(this)
        }
    }

    /** A store at a gate of a terminal, with an empty menu; categoryType is Food, Retail or Services. */
    fun addStore(
        airport: String, terminal: String, gate: String, waypointId: String, storeId: String, name: String,
        categoryType: String = "Food", categoryDescription: String = "Restaurant", prepTimeMinutes: Int = 15,
    ) {
        val latitude = airports.getValue(airport.uppercase()).get("airportLatitude").asString
        val longitude = airports.getValue(airport.uppercase()).get("airportLongitude").asString
        val category = JsonObject().apply {
            addProperty("categoryType", categoryType)
            addProperty("categoryDescription", categoryDescription)
            addProperty("categoryImageName", "")
            addProperty("primaryCategory", true)
        }
        val store = JsonObject().apply {
            addProperty("storeID", storeId)
            addProperty("storeName", name)
            addProperty("nearGate", gate)
            addProperty("storeMenuItemsCount", 0)
            addProperty("storePrepTime", prepTimeMinutes.toString())
            addProperty("prepTimeMin", prepTimeMinutes.toString())
            addProperty("prepTimeMax", (prepTimeMinutes + 5).toString())
            addProperty("storeImageName", "")
            addProperty("postSecurity", true)
            addProperty("bStoreLocal", false)
            addProperty("bStoreDelivery", false)
            addProperty("bStoreTaxFree", false)
            addProperty("localStartTimeToday", "")
            addProperty("localEndTimeToday", "")
            add("categories", JsonArray().apply { add(category) })
        }
        val waypoint = JsonObject().apply {
            addProperty("waypointID", waypointId)
            addProperty("poiID", "poi-$waypointId")
            addProperty("waypointTypeDescription", "store")
            addProperty("postSecurity", true)
            addProperty("waypointDescription", "Gate $gate")
            addProperty("waypointLatitude", latitude)
            addProperty("waypointLongitude", longitude)
            addProperty("terminalDescription", "Terminal $terminal")
            addProperty("terminalID", "T-$terminal")
            add("store", store)
        }
        terminal(airport, terminal).getAsJsonArray("waypoints").add(waypoint)
        menus[waypointId] = JsonObject().apply {
            addProperty("storeWaypointID", waypointId)
            addProperty("storeID", storeId)
            addProperty("storeName", name)
            addProperty("airportIdent", airport.uppercase())
            addProperty("nearGate", gate)
            addProperty("storePrepTime", prepTimeMinutes.toString())
            addProperty("prepTimeMin", prepTimeMinutes.toString())
            addProperty("prepTimeMax", (prepTimeMinutes + 5).toString())
            addProperty("storeWaypointDescription", "Gate $gate")
            addProperty("poiID", "poi-$waypointId")
            addProperty("localStartTimeToday", "")
            addProperty("localEndTimeToday", "")
            addProperty("bShowCalorieCount", false)
            addProperty("bSpecialNotes", true)
            addProperty("bStoreDelivery", false)
            add("storeDelivery", JsonObject().apply { addProperty("deliveryMessage", ""); addProperty("deliveryFee", 0.0) })
            add("categories", JsonArray().apply { add(category) })
            add("inventoryTitles", JsonArray())
            add("inventoryItemMains", JsonArray())
            add("promotions", JsonArray())
        }
    }

    /** A menu item with one size, listed under a menu title of the store. */
    fun addItem(waypointId: String, itemId: String, name: String, cost: Double, title: String = "Menu", taxRate: Double = 0.0, description: String = "") {
        val menu = menus.getValue(waypointId)
        val titles = menu.getAsJsonArray("inventoryTitles")
        val titleObject = titles.map { it.asJsonObject }.firstOrNull { it.get("inventoryTitleDescription").asString == title }
            ?: JsonObject().apply {
                addProperty("inventoryTitleID", "title-${titles.size() + 1}")
                addProperty("inventoryTitleDescription", title)
                addProperty("inventoryTitleOrder", (titles.size() + 1).toString())
                titles.add(this)
            }
        val items = menu.getAsJsonArray("inventoryItemMains")
        items.add(JsonObject().apply {
            addProperty("inventoryItemID", itemId)
            addProperty("inventoryItemName", name)
            addProperty("inventoryItemDescription", description)
            addProperty("inventoryItemImageName", "")
            addProperty("inventoryOrder", (items.size() + 1).toString())
            addProperty("taxRate", taxRate)
            addProperty("startTimeLocal", "")
            addProperty("endTimeLocal", "")
            addProperty("inventoryFeatureItem", false)
            addProperty("inventoryUpsaleItem", false)
            addProperty("quantity", 1)
            add("inventoryTitles", JsonArray().apply { add(titleObject) })
            add("inventoryItemSubs", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("inventoryItemSubID", "$itemId-sub")
                    addProperty("inventoryItemSubName", name)
                    addProperty("inventoryItemID", itemId)
                    addProperty("inventoryOrder", "1")
                    addProperty("cost", String.format(Locale.US, "%.2f", cost))
                    addProperty("calorieDisplay", "")
                    addProperty("calorieCount", 0)
                    addProperty("selected", true)
                })
            })
            add("inventoryMainOptionChoice", JsonObject().apply {
                add("options", JsonArray())
                add("choices", JsonArray())
            })
        })
        storeOf(waypointId)?.addProperty("storeMenuItemsCount", items.size())
    }

    /** The store waypoint with that id, at any airport. */
    fun waypoint(waypointId: String): JsonObject? = airports.values.asSequence()
        .flatMap { it.getAsJsonArray("terminals").asSequence() }
        .flatMap { it.asJsonObject.getAsJsonArray("waypoints").asSequence() }
        .map { it.asJsonObject }
        .firstOrNull { it.get("waypointID").asString == waypointId }

    /** The item of the store's menu with that id. */
    fun item(waypointId: String, itemId: String): JsonObject? = menus[waypointId]?.getAsJsonArray("inventoryItemMains")
        ?.map { it.asJsonObject }?.firstOrNull { it.get("inventoryItemID").asString == itemId }

    /** The customer's favourites at the store, with the item's id and name as the SDK reads them. */
    fun favoritesOf(email: String, waypointId: String) = JsonArray().apply {
        favorites.filter { it.email == email.lowercase() && it.storeWaypointId == waypointId }.forEach { favorite ->
            val item = item(waypointId, favorite.inventoryItemId) ?: return@forEach
            add(JsonObject().apply {
                addProperty("storeWaypointID", waypointId)
                addProperty("inventoryItemID", favorite.inventoryItemId)
                addProperty("inventoryItemName", item.get("inventoryItemName").asString)
            })
        }
    }

    private fun storeOf(waypointId: String): JsonObject? = waypoint(waypointId)?.getAsJsonObject("store")

    fun airportSummary(airport: JsonObject) = JsonObject().apply {
        airport.entrySet().filter { it.key != "terminals" }.forEach { add(it.key, it.value) }
    }

    fun ordersOf(email: String): List<JsonObject> = orders.filter { it.get("email")?.asString.equals(email, true) }
}

class CursusServer(private val gateway: BraintreeGatewayServer, port: Int = 0) : AutoCloseable {

    val data = CursusBackendData()
    /** Every call received, oldest first. */
    val requests: MutableList<CursusRequest> = CopyOnWriteArrayList()

    private val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val nextOrderNumber = AtomicInteger(1000)
    private val handlers = mutableMapOf<String, (CursusRequest) -> Pair<Int, JsonElement>>()

    val port: Int get() = server.address.port
    /** The SDK's base URL for this server. */
    val baseUrl: String get() = "http://127.0.0.1:$port/CURSUS/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = daemonThreads("cursus-server")
        partnerCalls()
        airportCalls()
        storeCalls()
        cartCalls()
        orderCalls()
    }

    fun start(): CursusServer = apply { server.start() }

    override fun close() = server.stop(0)

    private fun on(vararg names: String, handler: (CursusRequest) -> Pair<Int, JsonElement>) {
        names.forEach { handlers[it.lowercase()] = handler }
    }

    private fun ok(element: JsonElement) = 200 to element

    private fun failure(code: Int, message: String) = code to JsonObject().apply { addProperty("Error", message) }

    private fun partnerCalls() {
        on("CursusAdmin_GetPrivacyPolicyEulaUrl") { ok(data.partner) }
        on("CursusAdmin_GetGrabAirlinesMobile", "CursusAdmin_GetGrabAirlinesMobileVersion") {
            ok(JsonObject().apply { addProperty("version", 1); add("airlines", JsonArray()) })
        }
        // activity tracking and logs: accepted and kept in [requests]
        on(
            "Cursus_Track_SaveCreateCustomerID", "Cursus_Track_SaveTrackByCustomerID", "Cursus_Track_UpdateEmailByCustomerID",
            "CursusPortal_LogInventoryItemView", "CursusPortal_LogOfflineWaypointTapInterest", "CursusPortal_SaveLogAppCancel",
            "CursusPortal_SaveLogHoldOrder",
        ) { ok(JsonObject().apply { addProperty("success", true) }) }
    }

    private fun airportList() = JsonArray().apply { data.airports.values.sortedBy { it.get("airportIdent").asString }.forEach { add(data.airportSummary(it)) } }

    private fun airportCalls() {
        on("Cursus_GetAllAirports", "Cursus_GrabActiveAirports") { ok(JsonObject().apply { add("cursusAirports", airportList()) }) }
        on("Cursus_GetAirportInformationByAirportIdentV3", "Cursus_GetAirportInformationByAirportIdent_SingleList") { request ->
            val ident = request.param("airportIdent").orEmpty().uppercase()
            val airport = data.airports[ident] ?: return@on failure(404, "Unknown airport $ident")
            val categories = JsonArray()
            airport.getAsJsonArray("terminals").flatMap { it.asJsonObject.getAsJsonArray("waypoints") }
                .mapNotNull { it.asJsonObject.getAsJsonObject("store")?.getAsJsonArray("categories")?.firstOrNull()?.asJsonObject }
                .distinctBy { it.get("categoryType").asString + "/" + it.get("categoryDescription").asString }
                .forEach { categories.add(it) }
            ok(JsonObject().apply {
                add("cursusAirports", airportList())
                add("currentAirport", airport)
                add("categories", categories)
                addProperty("geoFenceAirportProximity", 1600)
                addProperty("euVATDisclaimer", "")
            })
        }
        on("Cursus_GrabActiveAirportStoreAllWithDorvoMexPOI", "Cursus_GrabActiveAirportDorvoMexPOI") { request ->
            val airport = data.airports[request.param("airportIdent").orEmpty().uppercase()]
                ?: return@on failure(404, "Unknown airport")
            val stores = JsonArray()
            airport.getAsJsonArray("terminals").flatMap { it.asJsonObject.getAsJsonArray("waypoints") }.forEach { stores.add(it) }
            ok(JsonObject().apply { add("stores", stores) })
        }
    }

    private fun storeCalls() {
        // The menu with the favourites of the customer the call names
        on("Cursus_GetStoreInventory") { request ->
            val waypointId = request.param("storeWaypointID").orEmpty()
            val menu = data.menus[waypointId] ?: return@on failure(404, "Unknown store")
            ok(menu.deepCopy().apply { addProperty("favorites", data.favoritesOf(request.param("email").orEmpty(), waypointId).toString()) })
        }
        // bSaveFavorite "true" keeps the item among the customer's favourites, "false" drops it;
        // the answer is the customer's favourites at the store
        on("Cursus_SaveCustomerFavorite") { request ->
            val email = request.param("email").orEmpty()
            val waypointId = request.param("storeWaypointID").orEmpty()
            val itemId = request.param("inventoryItemID").orEmpty()
            if (email.isBlank()) return@on failure(400, "An email address is required.")
            data.item(waypointId, itemId) ?: return@on failure(404, "Unknown item")
            val favorite = Favorite(email.lowercase(), waypointId, itemId)
            if (request.param("bSaveFavorite") == "true") data.favorites.add(favorite) else data.favorites.remove(favorite)
            ok(data.favoritesOf(email, waypointId))
        }
        // An item is available while the store's menu lists it; without an item, while the menu
        // lists any
        on("CursusPOS_CheckInventoryAvailability") { request ->
            val waypointId = request.param("storeWaypointID").orEmpty()
            val itemId = request.param("inventoryItemID").orEmpty()
            val available = if (itemId.isEmpty()) (data.menus[waypointId]?.getAsJsonArray("inventoryItemMains")?.size() ?: 0) > 0
            else data.item(waypointId, itemId) != null
            ok(JsonObject().apply {
                addProperty("success", available)
                addProperty("exception", if (available) "" else "This item is no longer available.")
            })
        }
    }

    /** Prices a cart from the store's menu: sizes, options and choices at the menu's costs. */
    private class Quote(val lines: List<JsonObject>, val subTotal: Double, val taxes: Double, val exceptions: JsonArray) {
        val total: Double get() = round(subTotal + taxes)
    }

    private fun quote(cart: JsonObject): Quote? {
        val menu = data.menus[cart.get("storeWaypointID")?.asString.orEmpty()] ?: return null
        val items = menu.getAsJsonArray("inventoryItemMains").map { it.asJsonObject }
        val lines = mutableListOf<JsonObject>()
        val exceptions = JsonArray()
        var subTotal = 0.0
        var taxes = 0.0
        cart.getAsJsonArray("arrCart")?.map { it.asJsonObject }?.forEach { line ->
            val itemId = line.get("inventoryItemID")?.asString
            val item = items.firstOrNull { it.get("inventoryItemID").asString == itemId }
            val quantity = line.get("quantity")?.asInt ?: 1
            if (item == null) {
                exceptions.add(JsonObject().apply {
                    addProperty("inventoryItemID", itemId)
                    addProperty("inventoryItemName", line.get("inventoryItemName")?.asString)
                    addProperty("exceptionType", "UNAVAILABLE")
                    addProperty("exception", "This item is no longer available.")
                })
                return@forEach
            }
            val subId = line.getAsJsonArray("inventoryItemSubs")?.firstOrNull()?.asJsonObject?.get("inventoryItemSubID")?.asString
            val sub = item.getAsJsonArray("inventoryItemSubs").map { it.asJsonObject }
                .firstOrNull { it.get("inventoryItemSubID").asString == subId } ?: item.getAsJsonArray("inventoryItemSubs").first().asJsonObject
            var unit = sub.get("cost").asString.toDouble()
            val optionChoice = item.getAsJsonObject("inventoryMainOptionChoice")
            val picked = line.getAsJsonObject("inventoryMainOptionChoice")
            picked?.getAsJsonArray("options")?.flatMap { it.asJsonObject.getAsJsonArray("inventoryOptions") ?: JsonArray() }
                ?.mapNotNull { it.asJsonObject.get("optionID")?.asString }?.forEach { optionId ->
                    optionChoice.getAsJsonArray("options").flatMap { it.asJsonObject.getAsJsonArray("inventoryOptions") }
                        .firstOrNull { it.asJsonObject.get("optionID").asString == optionId }
                        ?.let { unit += it.asJsonObject.get("optionCost").asString.toDouble() }
                }
            picked?.getAsJsonArray("choices")?.flatMap { it.asJsonObject.getAsJsonArray("inventoryChoices") ?: JsonArray() }
                ?.mapNotNull { it.asJsonObject.get("choiceID")?.asString }?.forEach { choiceId ->
                    optionChoice.getAsJsonArray("choices").flatMap { it.asJsonObject.getAsJsonArray("inventoryChoices") }
                        .firstOrNull { it.asJsonObject.get("choiceID").asString == choiceId }
                        ?.let { unit += it.asJsonObject.get("choiceCost").asString.toDouble() }
                }
            val lineCost = round(unit * quantity)
            subTotal += lineCost
            taxes += lineCost * item.get("taxRate").asDouble
            lines.add(JsonObject().apply {
                addProperty("inventoryItemID", itemId)
                addProperty("inventoryItemName", item.get("inventoryItemName").asString)
                addProperty("quantity", quantity.toString())
                addProperty("detailCost", money(lineCost))
                addProperty("additionalInstructions", line.get("specialNotes")?.asString.orEmpty())
                add("modifiers", JsonArray())
            })
        }
        return Quote(lines, round(subTotal), round(taxes), exceptions)
    }

    private fun lineItems(quote: Quote, symbol: String) = JsonArray().apply {
        fun line(label: String, type: String, amount: Double) = add(JsonObject().apply {
            addProperty("Amount", amount)
            addProperty("AmountDisplay", symbol + money(amount))
            addProperty("ItemLabel", label)
            addProperty("OrderLineItemTypeIdentifier", type)
        })
        line("Subtotal", "SUBTOTAL", quote.subTotal)
        line("Tax", "TAX", quote.taxes)
        line("Total", "TOTAL", quote.total)
    }

    private fun currencySymbol(cart: JsonObject) =
        data.airports[cart.get("airportIdent")?.asString.orEmpty().uppercase()]?.get("currencySymbol")?.asString ?: "$"

    private fun cartCalls() {
        on("Cursus_GetShoppingCartTaxFee", "Cursus_GetCartReorderStatus") { request ->
            val cart = request.json ?: return@on failure(400, "Missing cart")
            val quote = quote(cart) ?: return@on failure(404, "Unknown store")
            val symbol = currencySymbol(cart)
            ok(JsonObject().apply {
                addProperty("subTotal", quote.subTotal)
                addProperty("subTotalCostBeforeDiscount", quote.subTotal)
                addProperty("taxes", quote.taxes)
                addProperty("taxesDisplay", symbol + money(quote.taxes))
                addProperty("taxRate", if (quote.subTotal > 0) round(quote.taxes / quote.subTotal) else 0.0)
                addProperty("orderTotal", quote.total)
                addProperty("orderTotalDisplay", symbol + money(quote.total))
                addProperty("orderFees", 0.0)
                addProperty("discount", 0.0)
                addProperty("cartToken", "cart-" + System.nanoTime())
                addProperty("clientToken", gateway.newClientToken())
                addProperty("originTimeLocal", "")
                addProperty("deliverySelected", false)
                addProperty("isoCurrencyCode", "USD")
                add("orderLineItems", lineItems(quote, symbol))
                add("cartExceptions", quote.exceptions)
            })
        }
    }

    private fun orderCalls() {
        on("Cursus_SaveGuestCheckoutOrderV3_WithEncryption", "Cursus_SaveOrderV3") { request -> saveOrder(request) }
        on("Cursus_GetOrderHistoryByOrderArrayV3") { request ->
            val ids = request.param("arrOrderIDs").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            ok(JsonObject().apply { add("orders", JsonArray().apply { data.orders.filter { it.get("orderID").asString in ids }.forEach { add(it) } }) })
        }
        on("Cursus_GetOrderHistoryV3", "Cursus_GetOrderHistoryV2", "Cursus_GetActiveOrderHistoryV3") { request ->
            val all = data.ordersOf(request.param("email").orEmpty()).reversed()
            val start = request.param("orderHistoryStartIndex")?.toIntOrNull() ?: 0
            val count = request.param("orderHistoryRequestedNumberOfRecords")?.toIntOrNull() ?: all.size
            ok(JsonObject().apply {
                addProperty("orderHistoryTotalNumberOfRecords", all.size)
                add("orders", JsonArray().apply { all.drop(start).take(count).forEach { add(it) } })
            })
        }
        on("Cursus_SendCustomerOrderConfirmation") { ok(JsonObject().apply { addProperty("success", true) }) }
    }

    private fun refused(message: String) = ok(JsonObject().apply {
        addProperty("exception", message)
        addProperty("success", false)
        add("cartExceptions", JsonArray())
    })

    private fun saveOrder(request: CursusRequest): Pair<Int, JsonElement> {
        val order = request.json ?: return failure(400, "Missing order")
        val quote = quote(order) ?: return failure(404, "Unknown store")
        if (quote.exceptions.size() > 0) {
            return ok(JsonObject().apply {
                addProperty("exception", "Some items are no longer available.")
                addProperty("success", false)
                add("cartExceptions", quote.exceptions)
            })
        }
        if (quote.lines.isEmpty()) return refused("The cart is empty.")
        val guest = order.getAsJsonObject("guestCustomerDetails")
        val email = order.get("email")?.asString.orEmpty()
        if (email.isBlank()) return refused("An email address is required.")
        if (order.get("bCreditCardTransaction")?.asBoolean == true || quote.total > 0) {
            if (!gateway.charge(order.get("btNonce")?.asString ?: order.get("btCardTokenOrRewardAccount")?.asString, quote.total)) {
                return refused("credit card failure")
            }
        }
        val waypoint = data.waypoint(order.get("storeWaypointID").asString)!!
        val store = waypoint.getAsJsonObject("store")
        val now = Date()
        val ready = Date(now.time + store.get("storePrepTime").asString.toLong() * 60_000)
        val number = nextOrderNumber.incrementAndGet()
        val record = JsonObject().apply {
            addProperty("orderID", number.toString())
            addProperty("posOrderID", "POS-$number")
            addProperty("email", email)
            addProperty("firstName", guest?.get("firstName")?.asString.orEmpty())
            addProperty("lastName", guest?.get("lastName")?.asString.orEmpty())
            addProperty("mobilePhone", guest?.get("mobileNumber")?.asString.orEmpty())
            addProperty("airportIdent", order.get("airportIdent")?.asString.orEmpty())
            addProperty("orderStatus", 0)
            addProperty("bHoldOrder", false)
            addProperty("orderDateUTC", format("yyyy-MM-dd'T'HH:mm:ss", now))
            addProperty("orderDateDisplay", format("MMM d, yyyy", now))
            addProperty("orderTimeDisplay", format("h:mm a", now))
            addProperty("orderReadyTimeDisplay", format("h:mm a", ready))
            addProperty("bStoreAvailable", true)
            addProperty("storeName", store.get("storeName").asString)
            add("store", JsonObject().apply { addProperty("storeName", store.get("storeName").asString) })
            addProperty("nearGate", store.get("nearGate").asString)
            addProperty("storeWaypointID", waypoint.get("waypointID").asString)
            addProperty("storeComment", "")
            addProperty("storeRating", "0")
            addProperty("poiID", waypoint.get("poiID").asString)
            addProperty("storeWaypointLatitude", waypoint.get("waypointLatitude").asString)
            addProperty("storeWaypointLongitude", waypoint.get("waypointLongitude").asString)
            addProperty("floorID", "")
            addProperty("storePrepTime", store.get("storePrepTime").asString)
            addProperty("storePickupLocation", "${store.get("storeName").asString}, Gate ${store.get("nearGate").asString}")
            addProperty("bOrderPartial", false)
            addProperty("bOrderRepeatable", true)
            addProperty("totalCost", money(quote.total))
            add("orderCardDisplayOrder", JsonArray().apply { add("activeOrderStatus"); add("orderDetail") })
            add("inventoryItems", JsonArray().apply { quote.lines.forEach { add(it) } })
            add("costBreakdown", lineItems(quote, currencySymbol(order)))
        }
        data.orders.add(record)
        return ok(record.deepCopy().apply {
            addProperty("exception", "")
            addProperty("success", true)
            addProperty("orderReadyUTC", format("yyyy-MM-dd'T'HH:mm:ss", ready))
            add("cartExceptions", JsonArray())
        })
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val name = uri.rawPath.trimEnd('/').substringAfterLast('/')
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val request = CursusRequest(exchange.requestMethod.uppercase(), name, parseQuery(uri.rawQuery), body)
        requests.add(request)
        val handler = handlers[name.lowercase()]
        val (code, reply) = when {
            handler == null -> failure(404, "No such call: $name")
            else -> runCatching { handler(request) }.getOrElse { failure(500, it.toString()) }
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun format(pattern: String, date: Date) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun money(amount: Double) = String.format(Locale.US, "%.2f", amount)

    private companion object {
        fun round(value: Double) = Math.round(value * 100.0) / 100.0
    }
}
