/*
 * Stand-in for the main REST platform ("Lunr") that app/api/ApiServiceFactory and the notification
 * factory talk to: flights, weather, bus stops, live parking availability, security wait times and
 * push subscriptions. The real platform can't be had; this one runs on localhost (JDK HttpServer),
 * holds the data a test or the launcher puts into [data] and computes each answer from it, in the
 * platform's envelope com.jalsanix.lunr.Response {data, status{code, message}}. Calls without the
 * Api-Key and Api-Version headers are refused (401).
 *
 * Started without a port it listens on a free one chosen at start ([baseUrl] names it), so test
 * JVMs running side by side don't clash; a caller that reaches it through the app's lunr_base_url
 * setting (values/flights.xml) starts it on that setting's port.
 *
 * Other parts add their own calls with [route]; a path template names its parameters in braces,
 * e.g. route("GET", "parking/availability/{airport}") { request -> LunrReply.ok(...) }.
 */
package lunr

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import standin.Routes
import standin.daemonThreads
import standin.parseQuery

/** One call as the server received it. */
class LunrRequest(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: JsonElement?,
) {
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
}

/** An answer: HTTP code, the envelope's data and its status message. */
class LunrReply(val code: Int, val data: JsonElement? = null, val message: String? = null) {
    companion object {
        fun ok(data: JsonElement?) = LunrReply(200, data, "OK")
        fun error(code: Int, message: String) = LunrReply(code, null, message)
    }
}

/** A push subscription, as PUT subscriptions/{endpoint}/{type}/{identifier} leaves it. */
data class Subscription(val endpoint: String, val type: String, val identifier: String, val language: String?)

/** A delivery or open report, as POST notifications/status/{notificationId}/{endpoint} leaves it. */
data class StatusReport(val notificationId: String, val endpoint: String, val status: String?, val timestamp: Long?)

/**
 * What the platform knows. JSON objects use the field names of the app's response classes
 * (flight.FlightResponse, weather.WeatherInfoResponse, ...); [add] turns any such object into one.
 */
class LunrData {
    val flights: MutableList<JsonObject> = CopyOnWriteArrayList()
    /** Current weather (WeatherInfoResponse fields) by airport IATA code. */
    val weather: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()
    val busStops: MutableList<JsonObject> = CopyOnWriteArrayList()
    /** Parking lots (ParkingAvailabilityResponse fields) by airport code. */
    val parkingLots: MutableMap<String, MutableList<JsonObject>> = java.util.concurrent.ConcurrentHashMap()
    /** Security checkpoints (waittime.SecurityWaitTimeItemsResponse fields). */
    val securityCheckpoints: MutableList<JsonObject> = CopyOnWriteArrayList()
    val subscriptions: MutableSet<Subscription> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val statusReports: MutableList<StatusReport> = CopyOnWriteArrayList()

    fun json(value: Any): JsonObject = gson.toJsonTree(value).asJsonObject

    fun addFlight(flight: Any) { flights.add(json(flight)) }

    fun setWeather(iata: String, weatherInfo: Any) { weather[iata.uppercase()] = json(weatherInfo) }

    fun addParkingLot(airport: String, lot: Any) {
        parkingLots.getOrPut(airport.uppercase()) { CopyOnWriteArrayList() }.add(json(lot))
    }

    internal companion object {
        val gson = Gson()
    }
}

class LunrServer(port: Int = 0) : AutoCloseable {

    val data = LunrData()
    /** Every call received, oldest first. */
    val requests: MutableList<LunrRequest> = CopyOnWriteArrayList()

    private val routes = Routes<(LunrRequest) -> LunrReply>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = daemonThreads("lunr-server")
        flightRoutes()
        weatherRoutes()
        waitTimeRoutes()
        parkingRoutes()
        subscriptionRoutes()
    }

    fun start(): LunrServer = apply { server.start() }

    override fun close() = server.stop(0)

    /** Adds a call; a later route for the same method and path wins over an earlier one. */
    fun route(method: String, template: String, handler: (LunrRequest) -> LunrReply) = routes.route(method, template, handler)

    private fun flightRoutes() {
        // flights?baseAirport=CLT&scheduled=from..to[&updated=from..to], ranges in epoch seconds,
        // both ends included
        route("GET", "flights") { request ->
            val baseAirport = request.query["baseAirport"]
            val scheduled = request.query["scheduled"]?.let(::parseRange)
            val updated = request.query["updated"]?.let(::parseRange)
            val matching = data.flights.filter { flight ->
                (baseAirport == null || flight.string("baseAirport").equals(baseAirport, true)) &&
                    (scheduled == null || flight.long("scheduledTimestamp") in scheduled) &&
                    (updated == null || flight.long("lastUpdatedTimestamp") in updated)
            }.sortedBy { it.long("scheduledTimestamp") }
            LunrReply.ok(LunrData.gson.toJsonTree(matching))
        }
    }

    private fun weatherRoutes() {
        route("GET", "weather/{iata}") { request ->
            val iata = request.pathParams.getValue("iata").uppercase()
            data.weather[iata]
                ?.let { info -> LunrReply.ok(JsonObject().apply { add("weatherInfo", info) }) }
                ?: LunrReply.error(404, "No weather for $iata")
        }
    }

    private fun waitTimeRoutes() {
        route("GET", "bus-routes/stops") {
            LunrReply.ok(JsonObject().apply { add("stops", LunrData.gson.toJsonTree(data.busStops)) })
        }
        // The checkpoints (SecurityWaitTimeItemsResponse fields) under "items"
        route("GET", "security/wait-times") {
            LunrReply.ok(JsonObject().apply { add("items", LunrData.gson.toJsonTree(data.securityCheckpoints)) })
        }
    }

    private fun parkingRoutes() {
        route("GET", "parking/availability/{airport}") { request ->
            val airport = request.pathParams.getValue("airport").uppercase()
            data.parkingLots[airport]
                ?.let { lots -> LunrReply.ok(JsonObject().apply { add("lots", LunrData.gson.toJsonTree(lots)) }) }
                ?: LunrReply.error(404, "No parking at $airport")
        }
    }

    private fun subscriptionRoutes() {
        fun subscription(request: LunrRequest) = Subscription(
            request.pathParams.getValue("endpoint"),
            request.pathParams.getValue("type"),
            request.pathParams.getValue("identifier"),
            request.query["language"],
        )
        fun LunrRequest.matches(s: Subscription) =
            s.endpoint == pathParams["endpoint"] && s.type == pathParams["type"] && s.identifier == pathParams["identifier"]

        route("GET", "subscriptions/{endpoint}/{type}/{identifier}") { request ->
            if (data.subscriptions.any { request.matches(it) }) LunrReply.ok(null)
            else LunrReply.error(404, "Not subscribed")
        }
        route("PUT", "subscriptions/{endpoint}/{type}/{identifier}") { request ->
            data.subscriptions.removeIf { request.matches(it) }
            data.subscriptions.add(subscription(request))
            LunrReply.ok(null)
        }
        // Removing is idempotent: the app unsubscribes every bookmark it removes, subscribed or not
        route("DELETE", "subscriptions/{endpoint}/{type}/{identifier}") { request ->
            data.subscriptions.removeIf { request.matches(it) }
            LunrReply.ok(null)
        }
        // The device token changed: every subscription of the old endpoint moves to the new one
        route("PUT", "subscriptions/endpoint") { request ->
            val body = request.body as? JsonObject ?: return@route LunrReply.error(400, "Missing body")
            val old = body.string("oldEndpoint") ?: return@route LunrReply.error(400, "Missing oldEndpoint")
            val new = body.string("newEndpoint") ?: return@route LunrReply.error(400, "Missing newEndpoint")
            val moved = data.subscriptions.filter { it.endpoint == old }
            data.subscriptions.removeAll(moved.toSet())
            data.subscriptions.addAll(moved.map { it.copy(endpoint = new) })
            LunrReply.ok(null)
        }
        route("POST", "notifications/status/{notificationId}/{endpoint}") { request ->
            val body = request.body as? JsonObject
            data.statusReports.add(
                StatusReport(
                    request.pathParams.getValue("notificationId"),
                    request.pathParams.getValue("endpoint"),
                    body?.string("status"),
                    body?.get("timestamp")?.takeIf { it.isJsonPrimitive }?.asLong,
                )
            )
            LunrReply.ok(null)
        }
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.rawPath.trim('/')
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = text.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
        val method = exchange.requestMethod.uppercase()

        val route = routes.match(method, path)
        val request = LunrRequest(method, path, route?.second.orEmpty(), parseQuery(uri.rawQuery), headers, body)
        requests.add(request)

        val reply = when {
            request.header("Api-Key").isNullOrEmpty() || request.header("Api-Version").isNullOrEmpty() ->
                LunrReply.error(401, "Missing Api-Key or Api-Version")
            route == null -> LunrReply.error(404, "No such call: $method /$path")
            else -> runCatching { route.first(request) }.getOrElse { LunrReply.error(500, it.toString()) }
        }
        val envelope = JsonObject().apply {
            add("data", reply.data ?: JsonNull.INSTANCE)
            add("status", JsonObject().apply {
                addProperty("code", reply.code)
                addProperty("message", reply.message)
            })
        }
        val bytes = LunrData.gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseRange(range: String): LongRange {
        val (from, to) = range.split("..").map { it.trim().toLong() }
        return from..to
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.long(name: String): Long = get(name)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
}
