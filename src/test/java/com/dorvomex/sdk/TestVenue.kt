/*
 * Builds every file the map SDK loads for one venue as JSON text: theme, style, venue data, POIs,
 * the walking graph, and the building and level maps. It also builds a sprite sheet as PNG bytes
 * plus its JSON index, and served() packs all of it into one ServedVenue. Every position is an
 * offset from one centre point, and each POI sits on the same spot as its walking-graph node, so a
 * route between POIs follows the edges given in nav. setUpSdk and waitFor prepare the SDK and
 * drive the main looper for tests that open this venue.
 */
package com.dorvomex.sdk

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dorvomex.ServedVenue
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * A small airport for the map tests: one terminal with two levels joined by an elevator, a grill
 * and a shop on level 1, a coffee bar and gate B5 on level 2, the walkways between them, and a
 * gate C1 on level 2 that no walkway reaches. The walk from the grill to the elevator passes the
 * security checkpoint, by its general lane or, a little further, by its priority lane.
 */
object TestVenue {

    /**
     * Passed to ServedVenue and set on LLConfiguration in setUpSdk; the two must agree.
     */
    const val ACCOUNT_ID = "A11111111111111"
    /**
     * Names the venue data, POI and walking-graph files, and keys the building map.
     */
    const val VENUE_ID = "clt"
    const val ASSET_VERSION = "2024-05-01T10:00:00"
    /**
     * Level ids serve both as each POI's and node's floorId and as keys of the level map files.
     */
    const val LEVEL_1 = "clt-t1-l1"
    const val LEVEL_2 = "clt-t1-l2"
    /**
     * POI ids are used both as keys of the POI object and as the poiId inside each entry.
     */
    const val GRILL = "101"
    const val COFFEE = "102"
    const val SHOP = "201"
    const val GATE = "401"
    /** A gate no walkway reaches. */
    const val CLOSED_GATE = "402"
    /**
     * The lanes stay private; only the one-way checkpoint edges in nav refer to them.
     */
    private const val GENERAL_LANE = "301"
    private const val PRIORITY_LANE = "302"

    /**
     * The centre of the venue and its terminal; the bounds, POIs, nodes and map squares are all
     * offsets from it.
     */
    private const val LAT = 35.2140
    private const val LNG = -80.9431

    /**
     * These arrays are ordered latitude first, unlike the GeoJSON positions in square, which put
     * longitude first.
     */
    private fun latLng(lat: Double, lng: Double) = JsonArray().apply { add(lat); add(lng) }

    private fun venueData() = JsonObject().apply {
        addProperty("name", "Test International Airport")
        addProperty("airportCode", "TST")
        addProperty("category", "airport")
        add("venueCenter", latLng(LAT, LNG))
        addProperty("venueRadius", 300)
        // One queue type with two subtypes; only "general" is marked as the default.
        add("queueTypes", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", "SecurityLane"); addProperty("displayText", "Security lane")
                add("subtypes", JsonArray().apply {
                    listOf(Triple("general", "General", true), Triple("priority", "Priority", false)).forEach { (id, text, default) ->
                        add(JsonObject().apply { addProperty("id", id); addProperty("displayText", text); addProperty("default", default) })
                    }
                })
            })
        })
        add("structures", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", "clt-t1")
                addProperty("name", "Terminal")
                add("center", latLng(LAT, LNG))
                add("boundsPolygon", JsonArray().apply {
                    // A square of ±0.001 around the centre. The furthest POI sits at +0.0009, so
                    // everything lies inside it.
                    add(latLng(LAT - 0.001, LNG - 0.001)); add(latLng(LAT - 0.001, LNG + 0.001))
                    add(latLng(LAT + 0.001, LNG + 0.001)); add(latLng(LAT + 0.001, LNG - 0.001))
                })
                addProperty("defaultLevelId", LEVEL_1)
                add("levels", JsonArray().apply {
                    // The ordinals 0 and 1 match the ordinal properties that levelMap puts on each
                    // level's rooms.
                    add(JsonObject().apply { addProperty("id", LEVEL_1); addProperty("name", "Level 1"); addProperty("ordinal", 0) })
                    add(JsonObject().apply { addProperty("id", LEVEL_2); addProperty("name", "Level 2"); addProperty("ordinal", 1) })
                })
            })
        })
    }

    private fun poi(id: String, name: String, category: String, level: String, lat: Double, lng: Double, keywords: List<String>, landmark: String, lane: String? = null) =
        JsonObject().apply {
            // The queue block is only added when a lane is given. Both lanes share the
            // primaryQueueId "checkpoint", with general and priority as subtypes.
            if (lane != null) add("queue", JsonObject().apply {
                addProperty("queueType", "SecurityLane"); addProperty("queueSubtype", lane); addProperty("primaryQueueId", "checkpoint")
            })
            addProperty("poiId", id)
            addProperty("name", name)
            addProperty("category", category)
            addProperty("nearbyLandmark", landmark)
            // Every POI is marked as after security.
            addProperty("isAfterSecurity", true)
            add("position", JsonObject().apply {
                addProperty("latitude", lat); addProperty("longitude", lng); addProperty("floorId", level)
            })
            add("keywords", JsonArray().apply {
                keywords.forEach { keyword ->
                    add(JsonObject().apply { addProperty("name", keyword); addProperty("isUserSearchable", true); addProperty("isDisplayed", true) })
                }
            })
        }

    private fun pois() = JsonObject().apply {
        // The grill, shop, coffee bar and gate B5 sit on nodes n1, n3, n6 and n7 of nav.
        add(GRILL, poi(GRILL, "Queen City Grill", "eat", LEVEL_1, LAT + 0.0004, LNG - 0.0004, listOf("burger", "restaurant"), "Near Gate B1"))
        add(SHOP, poi(SHOP, "Travel Essentials", "shop", LEVEL_1, LAT - 0.0004, LNG - 0.0004, listOf("magazines"), "Near Gate B3"))
        add(COFFEE, poi(COFFEE, "Coffee Corner", "eat.coffee", LEVEL_2, LAT + 0.0004, LNG + 0.0004, listOf("coffee"), "Near Gate B5"))
        add(GATE, poi(GATE, "Gate B5", "gate", LEVEL_2, LAT - 0.0004, LNG + 0.0004, listOf("gate"), "Concourse B"))
        // Gate C1 sits at n8, which no edge touches.
        add(CLOSED_GATE, poi(CLOSED_GATE, "Gate C1", "gate", LEVEL_2, LAT + 0.0009, LNG + 0.0009, listOf("gate"), "Concourse C"))
        // The general lane sits between n2 and n4, and the priority lane sits exactly on n9.
        add(GENERAL_LANE, poi(GENERAL_LANE, "General Lane", "security", LEVEL_1, LAT, LNG - 0.0002, listOf("security"), "Checkpoint", "general"))
        add(PRIORITY_LANE, poi(PRIORITY_LANE, "Priority Lane", "security", LEVEL_1, LAT - 0.0002, LNG - 0.0002, listOf("security"), "Checkpoint", "priority"))
    }

    private fun nav() = JsonObject().apply {
        // The elevator is one point on both levels (n4 and n5), joined by the only edge between
        // the levels.
        val nodes = listOf(
            Triple("n1", LEVEL_1, LAT + 0.0004 to LNG - 0.0004), // at the grill
            Triple("n2", LEVEL_1, LAT to LNG - 0.0004),
            Triple("n3", LEVEL_1, LAT - 0.0004 to LNG - 0.0004), // at the shop
            Triple("n4", LEVEL_1, LAT to LNG), // elevator, level 1
            Triple("n5", LEVEL_2, LAT to LNG), // elevator, level 2
            Triple("n6", LEVEL_2, LAT + 0.0004 to LNG + 0.0004), // at the coffee bar
            Triple("n7", LEVEL_2, LAT - 0.0004 to LNG + 0.0004), // at the gate
            Triple("n8", LEVEL_2, LAT + 0.0009 to LNG + 0.0009), // at the closed gate, no walkway
            Triple("n9", LEVEL_1, LAT - 0.0002 to LNG - 0.0002) // the priority lane
        )
        add("nodes", JsonArray().apply {
            nodes.forEach { (id, level, position) ->
                add(JsonObject().apply {
                    addProperty("id", id); addProperty("lat", position.first); addProperty("lng", position.second); addProperty("floorId", level)
                })
            }
        })
        // Each edge is listed once and sent out in both directions below. From n2 to n4, the
        // direct leg is 0.0004 of longitude, while the detour through n9 is two diagonal legs of
        // 0.0002 by 0.0002 each. The detour is longer, so a shortest route takes the general lane.
        val edges = listOf(
            Triple("n1", "n2", "Ground"), Triple("n2", "n3", "Ground"), Triple("n2", "n4", "Ground"),
            Triple("n2", "n9", "Ground"), Triple("n9", "n4", "Ground"),
            Triple("n4", "n5", "Elevator"), Triple("n5", "n6", "Ground"), Triple("n5", "n7", "Ground")
        )
        // The lanes are passed one way, towards the gates
        val checkpoints = mapOf(("n2" to "n4") to GENERAL_LANE, ("n2" to "n9") to PRIORITY_LANE)
        add("edges", JsonArray().apply {
            edges.forEach { (from, to, type) ->
                listOf(from to to, to to from).forEach { (s, d) ->
                    add(JsonObject().apply {
                        addProperty("s", s); addProperty("d", d); addProperty("t", type)
                        // Both directions of the elevator edge carry l = 0.5.
                        if (type == "Elevator") addProperty("l", 0.5)
                        // The checkpoint map is keyed by the directed pair. So n2→n4 carries the
                        // general lane and n2→n9 the priority lane, while n4→n2, n9→n2 and n9→n4
                        // carry none.
                        checkpoints[s to d]?.let { addProperty("o", it) }
                    })
                }
            }
        })
    }

    /**
     * A square centred on lat and lng. Its side is twice size, so size 0.0001 gives a side of
     * 0.0002.
     */
    private fun square(lat: Double, lng: Double, size: Double, properties: JsonObject) = JsonObject().apply {
        addProperty("type", "Feature")
        add("geometry", JsonObject().apply {
            addProperty("type", "Polygon")
            add("coordinates", JsonArray().apply {
                add(JsonArray().apply {
                    // Five corners, with the last repeating the first, because a GeoJSON polygon
                    // ring must close. Each position is written as [longitude, latitude].
                    listOf(-1 to -1, 1 to -1, 1 to 1, -1 to 1, -1 to -1).forEach { (x, y) ->
                        add(JsonArray().apply { add(lng + x * size); add(lat + y * size) })
                    }
                })
            })
        })
        add("properties", properties)
    }

    private fun featureCollection(vararg features: JsonObject) = JsonObject().apply {
        addProperty("type", "FeatureCollection")
        add("features", JsonArray().apply { features.forEach { add(it) } })
    }

    /**
     * Each room becomes a small square tagged with its category and its level's ordinal.
     */
    private fun levelMap(ordinal: Int, vararg rooms: Triple<String, Double, Double>) = featureCollection(
        *rooms.map { (category, lat, lng) ->
            square(lat, lng, 0.0001, JsonObject().apply { addProperty("category", category); addProperty("ordinal", ordinal) })
        }.toTypedArray()
    )

    private fun style() = JsonObject().apply {
        // Version 8 of the map style format.
        addProperty("version", 8)
        // sources is empty, and the layers below only name the sources they draw from.
        add("sources", JsonObject())
        add("layers", JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "background"); addProperty("type", "background") })
            listOf(
                Triple("venue-background", "fill", "llBackgroundSource"),
                Triple("level-units", "fill", "llOrdinalSource"),
                Triple("poi-labels", "symbol", "llOrdinalSource"),
                Triple("building-labels", "symbol", "llBuildingLabelsSource"),
                Triple("route", "line", "llNavSource")
            ).forEach { (id, type, source) ->
                add(JsonObject().apply { addProperty("id", id); addProperty("type", type); addProperty("source", source) })
            }
        })
    }

    private fun theme() = JsonObject().apply {
        // Colours are given only for the eat and shop categories.
        add("eat", JsonObject().apply { addProperty("fillColor", "#f6d7b0"); addProperty("darkFillColor", "#5a4630") })
        add("shop", JsonObject().apply { addProperty("fillColor", "#d9c8ef"); addProperty("darkFillColor", "#4a3a63") })
    }

    private fun spriteSheetPNG(): ByteArray {
        // A 16 by 8 image: columns 0 to 7 take the first colour and columns 8 to 15 the second.
        val image = BufferedImage(16, 8, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until 16) for (y in 0 until 8) image.setRGB(x, y, if (x < 8) 0xffe0601f.toInt() else 0xff7b3fa0.toInt())
        // ImageIO encodes the image as PNG into the byte stream.
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun spriteSheetJSON() = JsonObject().apply {
        // The eat icon is the 8 by 8 cell at x 0 and the shop icon the cell at x 8, which matches
        // the two halves of spriteSheetPNG.
        add("eat", JsonObject().apply { addProperty("x", 0); addProperty("y", 0); addProperty("width", 8); addProperty("height", 8); addProperty("pixelRatio", 2) })
        add("shop", JsonObject().apply { addProperty("x", 8); addProperty("y", 0); addProperty("width", 8); addProperty("height", 8); addProperty("pixelRatio", 2) })
    }.toString()

    /** The venue as the stand-in server serves it. */
    fun served(): ServedVenue = ServedVenue(
        ACCOUNT_ID, VENUE_ID, ASSET_VERSION,
        mapOf(
            "theme" to theme().toString(),
            "style" to style().toString(),
            "venueData-$VENUE_ID" to venueData().toString(),
            "pois-3.0-$VENUE_ID" to pois().toString(),
            "nav-$VENUE_ID" to nav().toString(),
            VENUE_ID to featureCollection(square(LAT, LNG, 0.001, JsonObject().apply { addProperty("category", "building") })).toString(),
            LEVEL_1 to levelMap(0, Triple("eat", LAT + 0.0004, LNG - 0.0004), Triple("shop", LAT - 0.0004, LNG - 0.0004)).toString(),
            LEVEL_2 to levelMap(1, Triple("eat", LAT + 0.0004, LNG + 0.0004), Triple("gate", LAT - 0.0004, LNG + 0.0004)).toString()
        ),
        spriteSheetPNG(),
        spriteSheetJSON()
    )

    /**
     * Sets the map SDK up as the app does (application context, then account), with the
     * WorkManager its analytics schedule on.
     */
    fun setUpSdk(context: Context) {
        // WorkManager.initialize throws if it is called twice, so the guard lets every test call
        // setUpSdk.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        LLConfiguration.singleton.applicationContext = context
        // Must equal the account id the venue is served under.
        LLConfiguration.singleton.accountID = ACCOUNT_ID
    }

    /**
     * Runs the main looper, moving its clock on (delays on the main thread wait for it), until
     * [condition] holds.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        // A 20 second deadline on the wall clock, fixed before the loop.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // Moves the main looper's clock 10 ms forward each round, so tasks posted with a delay
            // come due without waiting that long in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Checked after the idle, so a condition met in the last round still passes. The error
            // names what was awaited.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
        // Runs whatever is already due once the condition holds, so follow-up work posted in the
        // same turn has finished too.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
