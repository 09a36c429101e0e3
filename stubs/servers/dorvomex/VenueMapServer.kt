/*
 * Stand-in for the indoor map SDK's servers (com/dorvomex/sdk): its asset CDN (the account's venue
 * list, each venue version's key list and the asset files it names) and its REST API (dynamic
 * POIs). The real servers can't be had; this one runs on localhost (JDK HttpServer) where the SDK's
 * settings ll_base_url and ll_rest_api_base_url point, holds the venues a test or the launcher
 * puts into [venues] and answers from them:
 *
 *   GET accounts/{accountID}/v5.json                              the venue list: every venue of
 *       the account with its asset version and the URLs of its files (on this server)
 *   GET accounts/{accountID}/{venueID}/{assetVersion}/v5/keyList-{venueID}.json   the venue's keys
 *   GET accounts/{accountID}/{venueID}/{assetVersion}/v5/{key}.json               one asset
 *   GET accounts/{accountID}/{venueID}/{assetVersion}/v5/spritesheet@2x.png|.json  the sprite sheet
 *   GET rest/venueId/{venueID}/dynamic-poi   (header x-account-id)  {"data": {poiID: {...}}}
 *
 * Unknown accounts, venues, versions and keys answer 404; the REST call without its account header
 * answers 401.
 */
package dorvomex

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import standin.daemonThreads

/**
 * One version of a venue: its asset files by key (theme, style, venueData-{id}, pois-3.0-{id},
 * nav-{id}, the background under the venue ID and one feature collection per level ID), its sprite
 * sheet, and the dynamic data of its POIs (by POI ID: {"dynamicAttributes": {}, "dynamicData": {}}).
 */
class ServedVenue(
    val accountID: String,
    val venueID: String,
    val assetVersion: String,
    val assets: Map<String, String>,
    val spriteSheetPNG: ByteArray,
    val spriteSheetJSON: String,
) {
    val dynamicPOIs: MutableMap<String, JsonObject> = ConcurrentHashMap()
}

/** One call as the server received it. */
class VenueMapRequest(val method: String, val path: String, val headers: Map<String, String>)

class VenueMapServer(private val baseUrl: String) : AutoCloseable {

    /** The venues served, by account and venue ID. */
    val venues: MutableList<ServedVenue> = CopyOnWriteArrayList()
    /** Every call received, oldest first. */
    val requests: MutableList<VenueMapRequest> = CopyOnWriteArrayList()

    private val server: HttpServer

    init {
        val uri = URI(baseUrl)
        server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = daemonThreads("venue-map-server")
    }

    fun start(): VenueMapServer = apply { server.start() }

    override fun close() = server.stop(0)

    fun add(venue: ServedVenue): ServedVenue = venue.also { venues.add(it) }

    private fun venue(accountID: String, venueID: String) =
        venues.lastOrNull { it.accountID == accountID && it.venueID.equals(venueID, ignoreCase = true) }

    private fun versionURL(venue: ServedVenue) =
        "${baseUrl}accounts/${venue.accountID}/${venue.venueID}/${venue.assetVersion}/v5/"

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        requests.add(VenueMapRequest(exchange.requestMethod, path, exchange.requestHeaders.mapValues { it.value.first() }))
        val segments = path.split('/')
        val reply: Pair<Int, ByteArray> = when {
            exchange.requestMethod != "GET" -> 405 to ByteArray(0)
            segments.size == 3 && segments[0] == "accounts" && segments[2] == "v5.json" -> venueList(segments[1])
            segments.size == 6 && segments[0] == "accounts" && segments[4] == "v5" -> asset(segments[1], segments[2], segments[3], segments[5])
            segments.size == 4 && segments[0] == "rest" && segments[1] == "venueId" && segments[3] == "dynamic-poi" ->
                dynamicPOIs(exchange.requestHeaders.getFirst("x-account-id"), segments[2])
            else -> 404 to ByteArray(0)
        }
        exchange.responseHeaders.add("Content-Type", if (path.endsWith(".png")) "image/png" else "application/json")
        exchange.sendResponseHeaders(reply.first, if (reply.second.isEmpty()) -1 else reply.second.size.toLong())
        if (reply.second.isNotEmpty()) exchange.responseBody.write(reply.second)
    }

    private fun json(value: Any): Pair<Int, ByteArray> = 200 to value.toString().toByteArray()

    private fun venueList(accountID: String): Pair<Int, ByteArray> {
        val list = JsonObject()
        venues.filter { it.accountID == accountID }.forEach { venue ->
            val url = versionURL(venue)
            val files = JsonObject().apply {
                addProperty("theme", "${url}theme.json")
                addProperty("style", "${url}style.json")
                addProperty("nav", "${url}nav-${venue.venueID}.json")
                addProperty("venueData", "${url}venueData-${venue.venueID}.json")
                addProperty("pois", "${url}pois-3.0-${venue.venueID}.json")
                addProperty("spritesheet", "${url}spritesheet@2x")
                addProperty("glyphs", "${url}glyphs/{fontstack}/{range}.pbf")
                addProperty("geoJson", "${url}{key}.json")
            }
            list.add(venue.venueID, JsonObject().apply {
                addProperty("assetVersion", venue.assetVersion)
                add("files", files)
            })
        }
        return json(list)
    }

    private fun asset(accountID: String, venueID: String, assetVersion: String, file: String): Pair<Int, ByteArray> {
        val venue = venue(accountID, venueID)?.takeIf { it.assetVersion == assetVersion } ?: return 404 to ByteArray(0)
        return when {
            file == "keyList-$venueID.json" -> json(JsonArray().apply { venue.assets.keys.forEach { add(it) } })
            file == "spritesheet@2x.png" -> 200 to venue.spriteSheetPNG
            file == "spritesheet@2x.json" -> json(venue.spriteSheetJSON)
            file.endsWith(".json") -> venue.assets[file.removeSuffix(".json")]?.let { json(it) } ?: (404 to ByteArray(0))
            else -> 404 to ByteArray(0)
        }
    }

    private fun dynamicPOIs(accountID: String?, venueID: String): Pair<Int, ByteArray> {
        if (accountID == null) return 401 to ByteArray(0)
        val venue = venue(accountID, venueID) ?: return 404 to ByteArray(0)
        val data = JsonObject().apply { venue.dynamicPOIs.forEach { (poiID, entry) -> add(poiID, entry) } }
        return json(JsonObject().apply { add("data", data) })
    }
}
