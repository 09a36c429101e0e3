/*
 * Turns the venue's JSON (venue data, POIs, navigation graph, map style, map theme and sprite
 * sheet index) and the bundled JSON (UI themes, custom actions) into the SDK's model objects. It
 * also writes recent searches, selected lanes and venue lists back to JSON. Parsing must happen in
 * order: buildings first, since POIs and nav nodes resolve their floor IDs against those levels,
 * then nav edges, which resolve their node IDs and checkpoint POI IDs against what was parsed
 * before. Missing optional properties fall back to defaults. A missing required property, such as
 * a level's ordinal or a POI's position, throws when Gson's null element is read.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.expressions.Expression
import java.io.File
import java.util.AbstractMap
import java.util.Locale
import me.xdrop.fuzzywuzzy.model.BoundExtractedResult

//
// Venue data (venueData-{venueID}.json)
//
// {
//   "name", "airportCode", "details", "category": Strings,
//   "venueCenter": [latitude, longitude], "venueRadius": meters,
//   "defaultOrdinal": Int (else the ordinal of the first structure's default level),
//   "enableGrab", "hasDynamicPOIs", "hasDynamicSecurityWaitTimePOIs": Booleans,
//   "queueTypes": [{"id", "displayText", "subtypes": [{"id", "displayText", "default"}]}],
//   "structures": [{"id", "name", "shouldDisplay", "center": [lat, lng],
//                   "boundsPolygon": [[lat, lng], ...], "defaultLevelId",
//                   "levels": [{"id", "name", "details", "ordinal"}]}],
//   "selectorOrder": [structure IDs] (optional)
// }
//

fun extractVenueName(venueID: String, venueData: JsonObject): String =
    extractStringPropertyIfExists(venueData, KEY_NAME) ?: venueID

fun extractAirportCode(venueID: String, venueData: JsonObject): String =
    extractStringPropertyIfExists(venueData, KEY_AIRPORT_CODE) ?: ""

fun extractVenueDetails(venueID: String, venueData: JsonObject): String =
    extractStringPropertyIfExists(venueData, KEY_DETAILS) ?: ""

fun extractVenueCategory(venueID: String, venueData: JsonObject): String =
    extractStringPropertyIfExists(venueData, KEY_CATEGORY) ?: CATEGORY_AIRPORT

fun determineVenueCenterAsLatLng(venueID: String, venueData: JsonObject): LatLng =
    extractLatLngFromJsonArray(venueData.getAsJsonArray(KEY_VENUE_CENTER))

/**
 * A radius of -1 means the venue data gives none.
 */
fun determineVenueRadius(venueID: String, venueData: JsonObject): Int =
    if (venueData.has(KEY_VENUE_RADIUS)) venueData.get(KEY_VENUE_RADIUS).asInt else -1

/**
 * Without an explicit ordinal, parses the buildings again and takes the default level of the first
 * one in selector order, or 0 when there are no buildings.
 */
fun determineDefaultOrdinal(venueID: String, venueData: JsonObject): Int =
    if (venueData.has("defaultOrdinal")) {
        venueData.get("defaultOrdinal").asInt
    } else {
        extractBuildings(venueID, venueData).firstOrNull()?.defaultLevel?.ordinal ?: 0
    }

fun extractEnableGrab(venueID: String, venueData: JsonObject): Boolean =
    extractBooleanPropertyIfExists(venueData, KEY_ENABLEGRAB, false)

fun determineHasDynamicPOIs(venueID: String, venueData: JsonObject): Boolean =
    extractBooleanPropertyIfExists(venueData, KEY_HAS_DYNAMIC_POIS, false)

fun determineHasDynamicSecurityWaitTimePOIs(venueID: String, venueData: JsonObject): Boolean =
    extractBooleanPropertyIfExists(venueData, KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS, false)

/**
 * Only the queue types the SDK supports (security and immigration lanes) are kept.
 */
fun determineQueueTypes(venueID: String, venueData: JsonObject): List<QueueType> {
    // A venue without queue types has no lanes to choose, and the empty list reaches the POIs and
    // nav edges as "no lane".
    if (!venueData.has(KEY_QUEUE_TYPES)) return emptyList()
    // Types outside SUPPORTED_QUEUE_TYPES are dropped. Missing display text falls back to the ID,
    // and a type with no subtypes array gets an empty list.
    return venueData.getAsJsonArray(KEY_QUEUE_TYPES).map { it.asJsonObject }
        .filter { SUPPORTED_QUEUE_TYPES.contains(it.get(KEY_ID).asString) }
        .map { queueTypeJson ->
            QueueType(
                queueTypeJson.get(KEY_ID).asString,
                extractStringPropertyIfExists(queueTypeJson, KEY_DISPLAY_TEXT) ?: queueTypeJson.get(KEY_ID).asString,
                (queueTypeJson.getAsJsonArray(KEY_SUBTYPES) ?: JsonArray()).map { it.asJsonObject }.map { subtypeJson ->
                    QueueSubtype(
                        subtypeJson.get(KEY_ID).asString,
                        extractStringPropertyIfExists(subtypeJson, KEY_DISPLAY_TEXT) ?: subtypeJson.get(KEY_ID).asString,
                        extractBooleanPropertyIfExists(subtypeJson, KEY_DEFAULT, false)
                    )
                }
            )
        }
}

/**
 * The venue's buildings in selector order, each with its levels (highest first) tied back to it.
 */
fun extractBuildings(venueID: String, venueData: JsonObject): List<Building> {
    // Each structure must have at least one level, because the default level falls back to
    // levels.first(), which throws on an empty list.
    val buildings = venueData.getAsJsonArray(KEY_STRUCTURES).map { it.asJsonObject }.map { structure ->
        val levels = orderLevels(structure.getAsJsonArray(KEY_LEVELS).map { it.asJsonObject }.map { levelJson ->
            Level(
                levelJson.get(KEY_ID).asString,
                levelJson.get(KEY_ORDINAL).asInt,
                extractStringPropertyIfExists(levelJson, KEY_NAME) ?: "",
                extractStringPropertyIfExists(levelJson, KEY_DETAILS) ?: ""
            )
        })
        // When the default level ID is absent or matches no level, the first level after
        // orderLevels is used.
        val defaultLevelID = extractStringPropertyIfExists(structure, KEY_DEFAULT_LEVEL_ID)
        val boundsPolygon = (structure.getAsJsonArray(KEY_BOUNDS_POLYGON) ?: JsonArray()).map { extractLatLngFromJsonArray(it.asJsonArray) }
        // An empty bounds polygon gives a zero box at (0, 0).
        val boundingBox = if (boundsPolygon.isEmpty()) {
            Pair(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
        } else {
            // The box is the min and max of the polygon's coordinates. For example, points (1, 5),
            // (3, 2) and (2, 4) give the corners (1, 2) and (3, 5).
            Pair(
                LatLng(boundsPolygon.minOf { it.latitude }, boundsPolygon.minOf { it.longitude }),
                LatLng(boundsPolygon.maxOf { it.latitude }, boundsPolygon.maxOf { it.longitude })
            )
        }
        // Without a centre, the middle of the box is used; the example box gives (2, 3.5), and an
        // empty polygon gives (0, 0).
        val center = if (structure.has(KEY_CENTER)) {
            extractLatLngFromJsonArray(structure.getAsJsonArray(KEY_CENTER))
        } else {
            LatLng((boundingBox.first.latitude + boundingBox.second.latitude) / 2, (boundingBox.first.longitude + boundingBox.second.longitude) / 2)
        }
        Building(
            structure.get(KEY_ID).asString,
            extractStringPropertyIfExists(structure, KEY_NAME) ?: "",
            extractBooleanPropertyIfExists(structure, KEY_SHOULD_DISPLAY, true),
            levels,
            levels.firstOrNull { it.id == defaultLevelID } ?: levels.first(),
            center,
            boundingBox,
            boundsPolygon
        )
    }
    // The back-references are set after the fact, because each Level is created before its
    // Building exists.
    buildings.forEach { building -> building.levels.forEach { it.building = building } }
    // orderBuildings receives the raw venue data so it can apply the optional selector order.
    return orderBuildings(buildings, venueData)
}

//
// POIs (pois-3.0-{venueID}.json): an object of POI ID to
// {
//   "poiId", "name", "description", "mapLabel", "category", "icon", "nearbyLandmark", "phone",
//   "position": {"latitude", "longitude", "floorId"}, "radius",
//   "isAfterSecurity", "isNavigable" (default true), "isGrabEnabled", "showWindow",
//   "keywords": [{"name", "isUserSearchable", "isDisplayed"}],
//   "images": [names or URLs], "links": [{"type": "primary"|"menu"|"shop"|"grab", "url", "label"}],
//   "capacity", "amenities": [IDs],
//   "operationHours": {"su".."sa": ["HH:MM-HH:MM" | "HH:MM-lastflight"]},
//   "queue": {"queueType", "queueSubtype", "primaryQueueId"},
//   "additionalAttributes": {}, "externalIds": [{"type", "id"}], "dynamicData": {}
// }
// A POI is a security checkpoint when its category is "security" or starts with "security.".
//

internal fun extractPOIs(
    buildings: List<Building>,
    poisJsonObject: JsonObject,
    locale: Locale,
    queueTypes: List<QueueType>
): List<POI> {
    // Levels are indexed once, so each POI's floor ID resolves in a single lookup.
    val levelsByID = buildings.flatMap { it.levels }.associateBy { it.id }
    return poisJsonObject.entrySet().mapNotNull { (poiID, poiJsonElement) ->
        val poiJson = poiJsonElement.asJsonObject
        val position = poiJson.getAsJsonObject(KEY_POSITION)
        val level = levelsByID[position.get(KEY_FLOOR_ID).asString]
        // A POI on an unknown floor is logged and skipped, so one bad POI does not fail the whole
        // file.
        if (level == null) {
            llLogWarning(LLException("POI |$poiID| is on unknown level |${position.get(KEY_FLOOR_ID)}|", null))
            null
        } else {
            extractPOI(poiID, poiJson, position, level, queueTypes)
        }
    }
}

private fun extractPOI(poiID: String, poiJson: JsonObject, position: JsonObject, level: Level, queueTypes: List<QueueType>): POI {
    // A POI without keywords gets three empty keyword lists.
    val keywords = (poiJson.getAsJsonArray(KEY_KEYWORDS) ?: JsonArray()).map { it.asJsonObject }
    val category = extractStringPropertyIfExists(poiJson, KEY_CATEGORY) ?: ""
    val queue = poiJson.getAsJsonObject(KEY_QUEUE)
    // The queue pair is kept only when both the type and the subtype match known ones; otherwise
    // the POI has no lane.
    val queueSubtypeForQueueType = queue?.let { queueJson ->
        val queueType = queueTypes.firstOrNull { it.id == extractStringPropertyIfExists(queueJson, KEY_QUEUE_TYPE) }
        val queueSubtype = queueType?.queueSubtypes?.firstOrNull { it.id == extractStringPropertyIfExists(queueJson, KEY_QUEUE_SUBTYPE) }
        if (queueType != null && queueSubtype != null) AbstractMap.SimpleEntry(queueType, queueSubtype) else null
    }
    // The cast is unchecked; every dynamic data value is taken to be a nested object.
    @Suppress("UNCHECKED_CAST")
    val dynamicData = jsonObjectToHashMap(poiJson.getAsJsonObject(KEY_DYNAMIC_DATA)) as Map<String, Map<String, Any>>
    // The ID comes from "poiId" and falls back to the map key. A keyword is searchable unless
    // isUserSearchable is false and displayed only when isDisplayed is true. The third keyword
    // list holds exactly the keywords that are not searchable.
    return POI(
        extractStringPropertyIfExists(poiJson, "poiId") ?: poiID,
        extractStringPropertyIfExists(poiJson, KEY_NAME) ?: "",
        extractStringPropertyIfExists(poiJson, KEY_DESCRIPTION),
        extractStringPropertyIfExists(poiJson, KEY_MAP_LABEL),
        category,
        extractStringPropertyIfExists(poiJson, KEY_ICON),
        LatLng(position.get(KEY_LATITUDE).asDouble, position.get(KEY_LONGITUDE).asDouble),
        level,
        extractStringPropertyIfExists(poiJson, KEY_NEARBY_LANDMARK),
        extractBooleanPropertyIfExists(poiJson, KEY_IS_AFTER_SECURITY, false),
        category == BADGE_SECURITY || category.startsWith("$BADGE_SECURITY."),
        if (poiJson.has(KEY_RADIUS)) poiJson.get(KEY_RADIUS).asInt else 0,
        keywords.filter { extractBooleanPropertyIfExists(it, KEY_IS_USER_SEARCHABLE, true) }.map { it.get(KEY_NAME).asString },
        keywords.filter { extractBooleanPropertyIfExists(it, KEY_IS_DISPLAYED, false) }.map { it.get(KEY_NAME).asString },
        keywords.filter { !extractBooleanPropertyIfExists(it, KEY_IS_USER_SEARCHABLE, true) }.map { it.get(KEY_NAME).asString },
        extractJsonPropertyAsStringListIfExists(poiJson, KEY_IMAGES),
        extractStringPropertyIfExists(poiJson, KEY_PHONE),
        extractLinks(poiJson),
        extractStringPropertyIfExists(poiJson, KEY_CAPACITY),
        extractWeeklyOperatingHours(poiJson),
        extractJsonPropertyAsStringListIfExists(poiJson, KEY_AMENITIES),
        queueSubtypeForQueueType,
        extractBooleanPropertyIfExists(poiJson, KEY_IS_NAVIGABLE, true),
        extractBooleanPropertyIfExists(poiJson, KEY_IS_GRAB_ENABLED, false),
        poiJson.getAsJsonObject(KEY_ADDITIONAL_ATTRIBUTES),
        queue,
        extractBooleanPropertyIfExists(poiJson, KEY_SHOW_WINDOW, false),
        (poiJson.getAsJsonArray(KEY_EXTERNAL_IDS) ?: JsonArray()).map { it.asJsonObject }.map {
            // Each external ID becomes a (type, id) pair, and both properties are required.
            Pair(it.get(KEY_TYPE).asString, it.get(KEY_ID).asString)
        },
        dynamicData
    )
}

/**
 * Returns null when there is no links array and an empty list when it is empty. A type is matched
 * case-insensitively against the LinkType names, and links with an unknown type or no URL are
 * dropped.
 */
private fun extractLinks(poiJson: JsonObject): List<Link>? =
    poiJson.getAsJsonArray(KEY_LINKS)?.map { it.asJsonObject }?.mapNotNull { linkJson ->
        val type = LinkType.values().firstOrNull { it.name.equals(extractStringPropertyIfExists(linkJson, KEY_TYPE), ignoreCase = true) }
        val url = extractStringPropertyIfExists(linkJson, KEY_URL)
        if (type == null || url == null) null else Link(type, repairInvalidURL(url), extractStringPropertyIfExists(linkJson, KEY_LABEL))
    }

/**
 * Seven lists of clauses, Sunday first; null when the POI has no hours.
 */
internal fun extractWeeklyOperatingHours(poiJson: JsonObject): WeeklyOperatingHours? {
    // No operation hours gives null rather than a week of empty days.
    val hoursJson = poiJson.getAsJsonObject(KEY_OPERATION_HOURS) ?: return null
    // There is one list per day, in the order of WEEKDAY_2_LETTER_ABBREVIATIONS; a day missing
    // from the JSON gets an empty list.
    return WeeklyOperatingHours(WEEKDAY_2_LETTER_ABBREVIATIONS.map { dayAbbreviation ->
        val day = WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER.getValue(dayAbbreviation)
        (hoursJson.getAsJsonArray(dayAbbreviation) ?: JsonArray()).map { it.asString }.map { range ->
            val (startTime, endTime) = range.split("-").map { it.trim() }
            // Each range must contain a "-" and times in H:MM form, or the destructuring or toInt
            // throws. For example, "09:30" gives 9 and 30.
            val (startHour, startMinute) = startTime.split(":").map { it.toInt() }
            // A last-flight end is given 23:59 for its numbers but shown as text. For example,
            // "06:00-lastflight" gives 6:00 to 23:59, displayed as "06:00 - Last Flight".
            val (endHour, endMinute) = if (equalsLastFlight(endTime)) listOf(23, 59) else endTime.split(":").map { it.toInt() }
            val endTimeText = if (equalsLastFlight(endTime)) "Last Flight" else endTime
            OperatingHoursClause(startHour, endHour, startMinute, endMinute, startTime, endTimeText, day, "$startTime - $endTimeText")
        }
    })
}

/**
 * A link given without its scheme gets https.
 */
internal fun repairInvalidURL(url: String): String =
    if (url.startsWith(URL_HTTP_PREFIX) || url.startsWith(URL_HTTPS_PREFIX)) url else URL_HTTPS_PREFIX + url

/**
 * The lanes of a checkpoint are the security POIs that share its primary queue ID.
 */
internal fun deriveSecurityLanesForSecurityPOIs(pois: List<POI>, poisByID: Map<String, POI>, queueTypes: List<QueueType>) {
    // Only checkpoints take part, so their lanes are always other security POIs.
    val securityPOIs = pois.filter { it.isSecurityCheckpoint }
    // A checkpoint without a primary queue ID uses its own ID. For example, A with ID "a" and B
    // whose primaryQueueId is "a" end up in one group.
    val primaryQueueIDOf = { poi: POI -> poi.queueProperties?.let { extractStringPropertyIfExists(it, KEY_PRIMARY_QUEUE_ID) } ?: poi.id }
    securityPOIs.forEach { poi ->
        val primaryQueueID = primaryQueueIDOf(poi)
        // The lanes exclude the checkpoint itself and any POI without a known queue subtype. The
        // result is written into each POI's otherSecurityLanes, replacing any earlier value.
        poi.otherSecurityLanes = securityPOIs.filter { it != poi && primaryQueueIDOf(it) == primaryQueueID && it.queueSubtypeForQueueType != null }
    }
}

/**
 * "eat.coffee" belongs to "eat"; a category without a dot has none.
 */
internal fun extractSuperCategoryFromCategory(category: String): String? =
    if (category.contains(".")) category.substringBeforeLast(".") else null

/**
 * Keeps each referent scoring at least minScore, in result order, with later duplicates dropped.
 */
internal fun extractUniqueStringsFromStringMatches(results: List<BoundExtractedResult<String>>, minScore: Int): List<String> =
    results.filter { it.score >= minScore }.map { it.referent }.distinct()

//
// Navigation graph (nav-{venueID}.json):
// {"nodes": [{"id", "lat", "lng", "floorId"}],
//  "edges": [{"s": start node ID, "d": destination node ID, "t": type ("Ground", "Elevator", ...),
//             "l": transit time in minutes (0 or absent: walking time over the length),
//             "o": ID of the security checkpoint POI the edge passes (makes it a checkpoint)}]}
//

internal fun extractNavNodes(navJsonObject: JsonObject, buildings: List<Building>): List<NavNode> {
    val levelsByID = buildings.flatMap { it.levels }.associateBy { it.id }
    // Nodes on unknown floors are dropped, and edges touching them are then dropped in
    // extractNavEdges.
    return navJsonObject.getAsJsonArray(KEY_NODES).map { it.asJsonObject }.mapNotNull { nodeJson ->
        levelsByID[nodeJson.get(KEY_FLOOR_ID).asString]?.let { level ->
            NavNode(nodeJson.get(KEY_ID).asString, level, LatLng(nodeJson.get(KEY_LAT).asDouble, nodeJson.get(KEY_LNG).asDouble))
        }
    }
}

internal fun extractNavEdges(navJsonObject: JsonObject, navNodes: List<NavNode>, pois: List<POI>): List<NavEdge> {
    val navNodesByID = navNodes.associateBy { it.id }
    val poisByID = indexPOIsByID(pois)
    return navJsonObject.getAsJsonArray(KEY_EDGES).map { it.asJsonObject }.mapNotNull { edgeJson ->
        val origin = navNodesByID[edgeJson.get(KEY_S).asString]
        val destination = navNodesByID[edgeJson.get(KEY_D).asString]
        // An edge with an unknown start or end node is skipped rather than failing the graph.
        if (origin == null || destination == null) {
            null
        } else {
            // Only an "o" that names a known POI makes the edge a checkpoint; an unknown ID leaves
            // it an ordinary edge.
            val poi = extractStringPropertyIfExists(edgeJson, KEY_O)?.let { poisByID[it] }
            val isSecurityCheckpoint = poi != null
            val navEdgeType = determineNavEdgeType(extractStringPropertyIfExists(edgeJson, KEY_T), isSecurityCheckpoint)
            // A missing "l" gives a transit time of 0.0, and accessibility follows from the edge
            // type alone.
            NavEdge(
                origin,
                destination,
                if (edgeJson.has(KEY_L)) edgeJson.get(KEY_L).asDouble else 0.0,
                navEdgeType,
                poi,
                determineIfIsAccessible(navEdgeType),
                isSecurityCheckpoint,
                poi?.queueSubtypeForQueueType
            )
        }
    }
}

/**
 * The cache key of filtered nav edges: the accessibility type and the selected lanes.
 */
internal fun calculateCacheKeyForNavEdgesFiltered(
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    accessibilityType: NavAccessibilityType
): String = accessibilityType.name + "|" + selectedQueueSubtypes.entries.sortedBy { it.key.id }
    .joinToString(";") { (queueType, queueSubtypes) -> queueType.id + ":" + queueSubtypes.map { it.id }.sorted().joinToString(",") }

//
// Venue list, venue files, recent searches and selected lanes as JSON
//

fun venueListJSONtoObj(venueListJSON: String): LLVenueList = Gson().fromJson(venueListJSON, LLVenueList::class.java)

fun venueListObjToJSON(venueList: LLVenueList): String = Gson().toJson(venueList)

fun venueFilesObjToJSON(venueFiles: LLVenueFiles): String = Gson().toJson(venueFiles)

fun extractLLVenueFilesFromFilesJsonObject(filesJsonObject: JsonObject): LLVenueFiles? =
    Gson().fromJson(filesJsonObject, LLVenueFiles::class.java)

/**
 * Only venues whose POIs come in the data 3.0 format can be shown.
 */
fun validPOISFileNameForData3Point0Format(poisFileName: String?): Boolean =
    poisFileName != null && poisFileName.contains(KEY_LIST_KEY_POIS_PREFIX)

fun warnAboutSkippingVenueIDDueToMissingDate3Point0Format(venueID: String) {
    llLogWarning(LLException("Skipping venue |$venueID| because its POIs are not in the data 3.0 format", null))
}

internal fun recentSearchesObjToJSON(recentSearches: List<SearchResult>): String {
    // POIs are saved by ID only, so they are looked up again in the venue's current POIs when
    // loaded.
    val jsonArray = JsonArray()
    recentSearches.forEach { searchResult ->
        val jsonObject = JsonObject()
        when (searchResult) {
            is SearchResultPOI -> {
                jsonObject.addProperty(KEY_TYPE, KEY_TYPE_SEARCH_RESULT_POI)
                jsonObject.addProperty(KEY_VALUE, searchResult.poi.id)
            }
            is SearchSuggestion -> {
                jsonObject.addProperty(KEY_TYPE, KEY_TYPE_SEARCH_SUGGESTION)
                jsonObject.addProperty(KEY_VALUE, searchResult.searchSuggestion)
            }
        }
        jsonArray.add(jsonObject)
    }
    return jsonArray.toString()
}

/**
 * POIs no longer in the venue are dropped.
 */
internal fun recentSearchesJSONToObj(recentSearchesJSON: String, poisByID: Map<String, POI>): List<SearchResult>? =
    JsonParser.parseString(recentSearchesJSON).asJsonArray.map { it.asJsonObject }.mapNotNull { jsonObject ->
        val value = jsonObject.get(KEY_VALUE).asString
        when (jsonObject.get(KEY_TYPE).asString) {
            // POI IDs missing from poisByID, and entries of an unknown type, are dropped from the
            // restored list.
            KEY_TYPE_SEARCH_RESULT_POI -> poisByID[value]?.let { SearchResultPOI(it) }
            KEY_TYPE_SEARCH_SUGGESTION -> SearchSuggestion(value)
            else -> null
        }
    }

/**
 * Only subtype IDs are saved; restoring needs the venue's current subtypes.
 */
internal fun queueSubtypesObjToJSON(queueSubtypes: List<QueueSubtype>): String =
    JsonArray().apply { queueSubtypes.forEach { add(it.id) } }.toString()

internal fun queueSubtypesJSONToObj(queueSubtypesJSON: String, queueSubtypes: List<QueueSubtype>): List<QueueSubtype> {
    // Subtypes come back in the order of the given list, not the saved order, and saved IDs that
    // are no longer known are ignored.
    val ids = JsonParser.parseString(queueSubtypesJSON).asJsonArray.map { it.asString }
    return queueSubtypes.filter { it.id in ids }
}

/**
 * Asset versions name their directories; their digits give their order.
 */
fun parseAssetVersion(assetVersion: String): Long =
    assetVersion.filter { it.isDigit() }.take(18).toLongOrNull() ?: 0L

//
// Sprite sheet
//

fun spriteSheetFileNameWithoutExtension(): String = SPRITE_SHEET_FILES_BASE_NAME + SPRITE_SHEET_FILE_SUFFIX

fun spriteSheetFileExtensions(): List<String> = listOf(PNG_SUFFIX, JSON_EXT)

/**
 * Cuts the sprite sheet image into one bitmap per sprite the JSON index names
 * ({"name": {"x", "y", "width", "height"}}).
 */
internal fun extractCategoryBitmapsFromSpriteSheet(spriteSheetPNGFile: File, spriteSheetJSONFile: File): Map<String, Bitmap> {
    // If the image cannot be decoded, no category bitmaps are produced.
    val spriteSheet = BitmapFactory.decodeFile(spriteSheetPNGFile.absolutePath) ?: return emptyMap()
    val index = JsonParser.parseString(loadJSONStringFromFile(spriteSheetJSONFile)).asJsonObject
    return index.entrySet().mapNotNull { (name, spriteJson) ->
        val sprite = spriteJson.asJsonObject
        val x = sprite.get(KEY_X).asInt
        val y = sprite.get(KEY_Y).asInt
        val width = sprite.get(KEY_WIDTH).asInt
        val height = sprite.get(KEY_HEIGHT).asInt
        // A sprite with a non-positive size, or one reaching past the sheet edge, is skipped with
        // a log. For example, on a sheet 100 wide, x 90 with width 20 ends at 110 and is skipped.
        if (width <= 0 || height <= 0 || x + width > spriteSheet.width || y + height > spriteSheet.height) {
            Log.w("dorvomex", "Sprite |$name| lies outside the sprite sheet")
            null
        } else {
            name to Bitmap.createBitmap(spriteSheet, x, y, width, height)
        }
    }.toMap()
}

//
// Map style and theme
//

/**
 * For each style layer whose metadata has a "selection" object, one rule per property it names:
 * {"metadata": {"selection": {"fill-color": {"default": expr, "selected": expr, "notSelected": expr}}}}.
 */
internal fun deriveMapBoxLayerPropertySelectionRules(styleJsonObject: JsonObject): Map<String, List<MapboxLayerPropertySelectionRule>> {
    val rules = mutableMapOf<String, List<MapboxLayerPropertySelectionRule>>()
    (styleJsonObject.getAsJsonArray(KEY_LAYERS) ?: JsonArray()).map { it.asJsonObject }.forEach { layer ->
        val selection = layer.getAsJsonObject(KEY_METADATA)?.getAsJsonObject(KEY_SELECTION) ?: return@forEach
        // Rules are keyed by layer ID, with one rule per property named in the selection object.
        rules[layer.get(KEY_ID).asString] = selection.entrySet().map { (property, appearances) ->
            val appearancesJson = appearances.asJsonObject
            // Each property must give all three appearances; a missing one reaches
            // jsonToExpression as null and throws.
            MapboxLayerPropertySelectionRule(
                property,
                jsonToExpression(appearancesJson.get(KEY_DEFAULT)),
                jsonToExpression(appearancesJson.get(KEY_SELECTED)),
                jsonToExpression(appearancesJson.get(KEY_NOT_SELECTED))
            )
        }
    }
    return rules
}

/**
 * Arrays are already expressions; scalars are wrapped as a literal expression, so "#ff0000"
 * becomes ["literal", "#ff0000"].
 */
private fun jsonToExpression(jsonElement: JsonElement): Expression =
    if (jsonElement.isJsonArray) Expression.Converter.convert(jsonElement) else Expression.Converter.convert(JsonArray().apply {
        add("literal"); add(jsonElement)
    })

/**
 * Theme JSON: {"<category>": {"fillColor": "#...", "darkFillColor": "#...", ...}}. Gives, for light
 * (false) and dark (true) mode, each category's attributes under their light names.
 */
internal fun deriveMapBoxThemeRules(themeJsonObject: JsonObject): Map<Boolean, Map<String, Map<String, Any>>> {
    val light = mutableMapOf<String, Map<String, Any>>()
    val dark = mutableMapOf<String, Map<String, Any>>()
    themeJsonObject.entrySet().forEach { (category, attributesElement) ->
        if (!attributesElement.isJsonObject) return@forEach
        val attributes = attributesElement.asJsonObject
        val lightAttributes = mutableMapOf<String, Any>()
        val darkAttributes = mutableMapOf<String, Any>()
        // THEME_ATTRIBUTES and THEME_DARK_ATTRIBUTES are paired by index. A dark value falls back
        // to the light one, so a category with fillColor and no darkFillColor uses the same colour
        // in both modes.
        THEME_ATTRIBUTES.forEachIndexed { i, attribute ->
            attributes.get(attribute)?.let { lightAttributes[attribute] = themeValue(it) }
            (attributes.get(THEME_DARK_ATTRIBUTES[i]) ?: attributes.get(attribute))?.let { darkAttributes[attribute] = themeValue(it) }
        }
        light[category] = lightAttributes
        dark[category] = darkAttributes
    }
    // The map is keyed by dark mode: false gives light, true gives dark.
    return mapOf(false to light, true to dark)
}

private fun themeValue(jsonElement: JsonElement): Any {
    val primitive = jsonElement.asJsonPrimitive
    // Numbers become Double and every other primitive becomes a String; a value that is not a
    // primitive throws.
    return if (primitive.isNumber) primitive.asDouble else primitive.asString
}

//
// UI theme (assets/dorvomex/lluithemes/*.json):
// {"colors": {"globalPrimary": "#rrggbb", ...}, "fonts": {"H1_Regular": {"fontSize": 24, "fontWeight": "normal"}, ...}}
// The dark theme's entries override the default theme's.
//

fun parseColorString(colorString: String): Int =
    Color.parseColor(if (colorString.startsWith(HASH_CHAR)) colorString else HASH_CHAR + colorString)

fun parseLLUIThemeJson(defaultThemeJSON: String, darkThemeJSON: String?): LLUITheme {
    val default = JsonParser.parseString(defaultThemeJSON).asJsonObject
    val dark = darkThemeJSON?.let { JsonParser.parseString(it).asJsonObject }
    val colors = mutableMapOf<String, JsonElement>()
    val fonts = mutableMapOf<String, JsonElement>()
    // The default theme is read first, so each dark entry overwrites the default entry with the
    // same key and keeps the rest.
    listOfNotNull(default, dark).forEach { theme ->
        theme.getAsJsonObject(KEY_COLORS)?.entrySet()?.forEach { colors[it.key] = it.value }
        theme.getAsJsonObject(KEY_FONTS)?.entrySet()?.forEach { fonts[it.key] = it.value }
    }
    // A colour missing from both themes falls back to COLOR_NOT_SET.
    val color = { key: String -> parseColorString(colors[key]?.asString ?: COLOR_NOT_SET) }
    // A font missing from both themes, or missing a field, gets size 14 and normal weight for that
    // field.
    val font = { key: String ->
        val fontJson = fonts[key]?.asJsonObject
        LLUIFont(
            fontJson?.get(KEY_FONT_SIZE)?.asFloat ?: 14f,
            fontJson?.get(KEY_FONT_WEIGHT)?.asString ?: LL_FONT_WEIGHT_NORMAL
        )
    }
    // The arguments are positional and must stay in the order of the LLUITheme constructor.
    return LLUITheme(
        color(KEY_globalPrimary), color(KEY_globalSecondary), color(KEY_globalBackground), color(KEY_globalOverlay),
        color(KEY_globalPrimaryText), color(KEY_globalSecondaryText),
        color(KEY_globalPrimaryButton), color(KEY_globalPrimaryButtonHover), color(KEY_globalPrimaryButtonText),
        color(KEY_globalSecondaryButton), color(KEY_globalSecondaryButtonHover), color(KEY_globalSecondaryButtonText),
        color(KEY_widgetBackground), color(KEY_widgetIcons), color(KEY_widgetText),
        color(KEY_mapNavBackground), color(KEY_mapNavText), color(KEY_mapNavSearchResults), color(KEY_mapNavSearchResultsText),
        color(KEY_myLocationPrimaryButton), color(KEY_myLocationPrimaryButtonHover),
        color(KEY_statusOnTimeAndOpenBackground), color(KEY_statusOnTimeAndOpenText),
        color(KEY_statusClosedDepartedArrivedOccupiedBackground), color(KEY_statusClosedDepartedArrivedOccupiedText),
        color(KEY_statusWaitTimeBackground), color(KEY_statusWaitTimeText), color(KEY_statusSuccessBackground),
        font(KEY_H1_Regular), font(KEY_H1_Medium), font(KEY_H2_Regular), font(KEY_H2_Medium), font(KEY_H2_Bold), font(KEY_H2_Light),
        font(KEY_H3_Regular), font(KEY_H3_Medium), font(KEY_H3_Bold), font(KEY_H4_Regular), font(KEY_H4_Medium),
        font(KEY_H5_Regular), font(KEY_H5_Medium), font(KEY_H6_Regular), font(KEY_H6_Medium)
    )
}

//
// Custom actions (assets/dorvomex/llplaces/defaultLLCustomActions.json):
// [{"behavior": "POI"|"Grab"|"Search", "value", "name", "icon", "normalColor": "rrggbb"}]
//

fun loadCustomActions(customActionsFilePathRelativeToAssetsDir: String): List<CustomAction> {
    // The file is read through the application context, so the configuration must already hold
    // one.
    val json = readAssetFromAssetsDirectoryAsString(llConfig().requireApplicationContext(), customActionsFilePathRelativeToAssetsDir)
    // Every field is required, and a behaviour name that is not exactly an enum value makes
    // valueOf throw.
    return JsonParser.parseString(json).asJsonArray.map { it.asJsonObject }.map { customAction ->
        CustomAction(
            CustomActionBehavior.valueOf(customAction.get(KEY_BEHAVIOR).asString),
            customAction.get(KEY_VALUE).asString,
            customAction.get(KEY_NAME).asString,
            customAction.get(KEY_ICON).asString,
            parseColorString(customAction.get(KEY_NORMAL_COLOR).asString)
        )
    }
}

/**
 * The custom action that opens Grab food ordering for the venue.
 */
fun createGrabFoodOrderingCustomAction(): CustomAction =
    CustomAction(
        CustomActionBehavior.Grab,
        VALUE_PIN_GRAB_ORDERING,
        llConfig().requireApplicationContext().getString(com.dorvomex.sdk.R.string.ll_grab_button_label),
        GRAB_ORDERING_PNG,
        parseColorString(GRAB_ORDERING_CUSTOM_ACTION_NORMAL_COLOR_STRING)
    )
