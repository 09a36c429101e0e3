/*
 * Stand-in for Contentful's Content Delivery API (cdn.contentful.com), which the app reaches through
 * the real Contentful Java SDK and Vault (app/contentful/VaultContentfulStore): the calls the SDK
 * makes for a space's sync - its locales, its content types, the sync itself (initial and with a
 * sync token, paged) - and the entries and assets calls. The real service can't be had; this one
 * runs on localhost (JDK HttpServer) on the port the app's setting res/values/content.xml
 * contentful_endpoint names (DEFAULT_PORT). It serves the entries and assets a test or the launcher
 * puts into [data]: each change gets a revision, a sync token is the last revision a client has
 * seen, so a sync with a token returns only what changed (or was deleted) since. Content types are
 * derived from the fields of their entries.
 *
 * Calls without "Authorization: Bearer <token>" are refused (401), as are calls for another space
 * or environment (404).
 */
package contentfuldelivery

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import standin.daemonThreads
import standin.parseQuery

/** A field value given per locale, e.g. Localized("en-US" to "About", "es-US" to "Acerca de"). */
class Localized(vararg values: Pair<String, Any?>) {
    val values: Map<String, Any?> = mapOf(*values)
}

/** What the space holds. A field value that is not [Localized] stands for every locale. */
class ContentfulData(
    val spaceId: String,
    val environment: String = "master",
    val locales: List<String> = listOf("en-US", "es-US"),
) {
    private class Item(val id: String, val isAsset: Boolean, val contentType: String?, val fields: Map<String, Any?>,
                       val createdAt: String, val updatedAt: String, val revision: Int, val deleted: Boolean)

    private val items = ConcurrentHashMap<String, Item>()
    private var lastRevision = 0

    val syncToken: Int @Synchronized get() = lastRevision

    /** Adds or replaces the entry [id] of [contentType]. */
    @Synchronized
    fun entry(id: String, contentType: String, fields: Map<String, Any?>) = put(id, false, contentType, fields)

    /** Adds or replaces the asset [id], a file at [url] (e.g. //images.ctfassets.net/...). */
    @Synchronized
    fun asset(id: String, url: String, title: String? = null, mimeType: String = "image/png") =
        put(id, true, null, mapOf("title" to title, "file" to mapOf("url" to url, "contentType" to mimeType,
            "fileName" to url.substringAfterLast('/'))))

    @Synchronized
    fun delete(id: String) {
        val old = items[id] ?: return
        lastRevision++
        items[id] = Item(id, old.isAsset, old.contentType, emptyMap(), old.createdAt, now(), lastRevision, true)
    }

    /** A field value linking to the entry [id]. */
    fun link(id: String): Map<String, Any> = linkTo("Entry", id)

    /** A field value linking to the asset [id]. */
    fun assetLink(id: String): Map<String, Any> = linkTo("Asset", id)

    private fun linkTo(type: String, id: String) = mapOf("sys" to mapOf("type" to "Link", "linkType" to type, "id" to id))

    private fun put(id: String, isAsset: Boolean, contentType: String?, fields: Map<String, Any?>) {
        lastRevision++
        val createdAt = items[id]?.takeIf { !it.deleted }?.createdAt ?: now()
        items[id] = Item(id, isAsset, contentType, fields.filterValues { it != null }, createdAt, now(), lastRevision, false)
    }

    private fun now() = Instant.now().toString()

    /** What changed after [token] (everything there is for an initial sync, token 0). */
    @Synchronized
    internal fun changesSince(token: Int): List<JsonObject> =
        items.values.filter { it.revision > token && !(it.deleted && token == 0) }
            .sortedBy { it.revision }
            .map { item ->
                when {
                    item.deleted -> JsonObject().apply { add("sys", sys(item, if (item.isAsset) "DeletedAsset" else "DeletedEntry")) }
                    else -> JsonObject().apply {
                        add("sys", sys(item, if (item.isAsset) "Asset" else "Entry"))
                        add("fields", JsonObject().apply {
                            item.fields.forEach { (name, value) -> add(name, localized(value)) }
                        })
                    }
                }
            }

    /** The current (not deleted) entries, each with every locale's values. */
    @Synchronized
    internal fun entries(): List<JsonObject> = changesSince(0).filter { it.sysType() == "Entry" }

    @Synchronized
    internal fun assets(): List<JsonObject> = changesSince(0).filter { it.sysType() == "Asset" }

    /** Each content type with its fields, typed from the values its entries give them. */
    @Synchronized
    internal fun contentTypes(): List<JsonObject> =
        items.values.filter { !it.isAsset && !it.deleted }.groupBy { it.contentType!! }.map { (typeId, entries) ->
            val fields = linkedMapOf<String, JsonObject>()
            entries.forEach { entry ->
                entry.fields.forEach { (name, value) ->
                    val sample = (value as? Localized)?.values?.values?.firstOrNull { it != null } ?: value
                    fields.getOrPut(name) { fieldType(name, sample) }
                }
            }
            JsonObject().apply {
                add("sys", JsonObject().apply {
                    addProperty("id", typeId)
                    addProperty("type", "ContentType")
                })
                addProperty("name", typeId)
                addProperty("displayField", fields.keys.firstOrNull())
                add("fields", JsonArray().apply { fields.values.forEach { add(it) } })
            }
        }

    private fun fieldType(name: String, value: Any?): JsonObject = JsonObject().apply {
        addProperty("id", name)
        addProperty("name", name)
        addProperty("localized", true)
        when {
            value is Map<*, *> && isLink(value) -> {
                addProperty("type", "Link")
                addProperty("linkType", linkType(value))
            }
            value is List<*> -> {
                addProperty("type", "Array")
                val first = value.firstOrNull()
                add("items", JsonObject().apply {
                    if (first is Map<*, *> && isLink(first)) {
                        addProperty("type", "Link")
                        addProperty("linkType", linkType(first))
                    } else {
                        addProperty("type", "Symbol")
                    }
                })
            }
            value is Boolean -> addProperty("type", "Boolean")
            value is Int || value is Long -> addProperty("type", "Integer")
            value is Number -> addProperty("type", "Number")
            value is Map<*, *> -> addProperty("type", "Object")
            else -> addProperty("type", "Text")
        }
    }

    private fun isLink(value: Map<*, *>) = (value["sys"] as? Map<*, *>)?.get("type") == "Link"
    private fun linkType(value: Map<*, *>) = (value["sys"] as Map<*, *>)["linkType"] as String

    /**
     * Every field value is wrapped per locale whatever the call, so entries and assets listings
     * look like a locale=* request; the real API without a locale parameter returns only the
     * default locale's values, unwrapped.
     */
    private fun localized(value: Any?): JsonElement = JsonObject().apply {
        val perLocale = (value as? Localized)?.values ?: locales.associateWith { value }
        perLocale.forEach { (locale, v) -> add(locale, gson.toJsonTree(v)) }
    }

    private fun sys(item: Item, type: String) = JsonObject().apply {
        addProperty("id", item.id)
        addProperty("type", type)
        addProperty("createdAt", item.createdAt)
        addProperty("updatedAt", item.updatedAt)
        if (item.deleted) addProperty("deletedAt", item.updatedAt)
        addProperty("revision", item.revision)
        add("space", JsonObject().apply { add("sys", linkSys("Space", spaceId)) })
        add("environment", JsonObject().apply { add("sys", linkSys("Environment", environment)) })
        if (!item.isAsset) add("contentType", JsonObject().apply { add("sys", linkSys("ContentType", item.contentType!!)) })
    }

    private fun linkSys(type: String, id: String) = JsonObject().apply {
        addProperty("type", "Link")
        addProperty("linkType", type)
        addProperty("id", id)
    }

    private fun JsonObject.sysType() = getAsJsonObject("sys").get("type").asString

    internal companion object {
        val gson = Gson()
    }
}

class ContentfulDeliveryServer(spaceId: String, port: Int = DEFAULT_PORT) : AutoCloseable {

    val data = ContentfulData(spaceId)

    /** Every call received (method and path with query), oldest first. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Items per sync page; a sync longer than this is answered in pages (nextPageUrl). */
    var syncPageSize = 100

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    // Pages of a sync still to hand out, by the token that fetches the next one.
    private val pendingPages = ConcurrentHashMap<String, Pair<List<JsonObject>, Int>>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = daemonThreads("contentful-server")
    }

    fun start(): ContentfulDeliveryServer = apply { server.start() }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        requests.add("${exchange.requestMethod} ${uri.rawPath}${uri.rawQuery?.let { "?$it" }.orEmpty()}")
        val query = parseQuery(uri.rawQuery)
        val segments = uri.rawPath.trim('/').split('/')
        val auth = exchange.requestHeaders.getFirst("Authorization").orEmpty()

        val (code, body) = when {
            // Any non-empty bearer token is accepted; the real service refuses a token that isn't
            // valid for the space.
            !auth.startsWith("Bearer ") || auth.length <= "Bearer ".length ->
                401 to error("AccessTokenInvalid", "The access token you sent could not be found or is invalid.")
            segments.getOrNull(0) != "spaces" || segments.getOrNull(1) != data.spaceId ->
                404 to error("NotFound", "The resource could not be found.")
            segments.size == 2 -> 200 to space()
            segments.getOrNull(2) != "environments" || segments.getOrNull(3) != data.environment ->
                404 to error("NotFound", "The resource could not be found.")
            else -> when (segments.drop(4).joinToString("/")) {
                "locales" -> 200 to array(locales())
                "content_types" -> 200 to array(filter(data.contentTypes(), query))
                "entries" -> 200 to array(filter(data.entries(), query))
                "assets" -> 200 to array(filter(data.assets(), query))
                "sync" -> sync(query)
                else -> 404 to error("NotFound", "The resource could not be found.")
            }
        }
        val bytes = ContentfulData.gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/vnd.contentful.delivery.v1+json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun sync(query: Map<String, String>): Pair<Int, JsonObject> {
        val token = query["sync_token"]
        // Parameters such as type and content_type are ignored, so a sync always returns every
        // kind of item, entries, assets and deletions alike, unlike the real sync endpoint, which
        // can narrow them.
        val (items, nextToken) = when {
            query["initial"] == "true" -> data.changesSince(0) to data.syncToken
            token != null && pendingPages.containsKey(token) -> pendingPages.remove(token)!!
            token != null && token.toIntOrNull() != null -> data.changesSince(token.toInt()) to data.syncToken
            else -> return 400 to error("BadRequest", "Either initial=true or a sync_token is needed.")
        }
        val page = items.take(syncPageSize)
        val rest = items.drop(syncPageSize)
        val syncUrl = "${baseUrl}spaces/${data.spaceId}/environments/${data.environment}/sync?sync_token="
        return 200 to JsonObject().apply {
            add("sys", JsonObject().apply { addProperty("type", "Array") })
            add("items", JsonArray().apply { page.forEach { add(it) } })
            if (rest.isEmpty()) {
                addProperty("nextSyncUrl", syncUrl + nextToken)
            } else {
                val pageToken = "page-${System.nanoTime()}"
                pendingPages[pageToken] = rest to nextToken
                addProperty("nextPageUrl", syncUrl + pageToken)
            }
        }
    }

    // sys.id, sys.id[in] and content_type narrow a listing; skip and limit page it
    private fun filter(items: List<JsonObject>, query: Map<String, String>): List<JsonObject> {
        // Only these parameters and skip and limit are honored; others the Delivery API supports,
        // such as field filters, order, locale and include, are ignored and leave the listing
        // unnarrowed.
        val ids = (query["sys.id"]?.let { listOf(it) } ?: query["sys.id[in]"]?.split(','))?.toSet()
        val type = query["content_type"]
        val filtered = items.filter { item ->
            val sys = item.getAsJsonObject("sys")
            (ids == null || sys.get("id").asString in ids) &&
                (type == null || sys.getAsJsonObject("contentType")?.getAsJsonObject("sys")?.get("id")?.asString == type)
        }
        val skip = query["skip"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 100
        return filtered.drop(skip).take(limit)
    }

    /**
     * total and limit give the size of the page served and skip is always 0, while the real API
     * reports the count of all matching items and echoes the requested skip and limit; no includes
     * section with linked entries and assets is added either.
     */
    private fun array(items: List<JsonObject>) = JsonObject().apply {
        add("sys", JsonObject().apply { addProperty("type", "Array") })
        addProperty("total", items.size)
        addProperty("skip", 0)
        addProperty("limit", items.size)
        add("items", JsonArray().apply { items.forEach { add(it) } })
    }

    private fun locales() = data.locales.mapIndexed { index, code ->
        JsonObject().apply {
            add("sys", JsonObject().apply {
                addProperty("id", code)
                addProperty("type", "Locale")
            })
            addProperty("code", code)
            addProperty("name", code)
            addProperty("default", index == 0)
            if (index == 0) add("fallbackCode", JsonNull.INSTANCE) else addProperty("fallbackCode", data.locales[0])
        }
    }

    private fun space() = JsonObject().apply {
        add("sys", JsonObject().apply {
            addProperty("id", data.spaceId)
            addProperty("type", "Space")
        })
        addProperty("name", data.spaceId)
        add("locales", JsonArray().apply { locales().forEach { add(it) } })
    }

    private fun error(id: String, message: String) = JsonObject().apply {
        add("sys", JsonObject().apply {
            addProperty("type", "Error")
            addProperty("id", id)
        })
        addProperty("message", message)
    }

    companion object {
        /** The port of the app's contentful_endpoint setting. */
        const val DEFAULT_PORT = 18091
    }
}
