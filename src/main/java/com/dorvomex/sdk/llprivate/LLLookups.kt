/*
 * Looks up a venue's POIs, buildings and levels, and converts one way between internal models,
 * public LL wrappers, Mapbox LatLng and Android Location. Most lookups scan a list in order and
 * return the first match. lookupPOIById instead reads a map built by indexPOIsByID. A miss returns
 * null or throws IllegalArgumentException, depending on the function, so a caller must know which
 * kind it calls. A null input to a converter comes straight back out as null.
 */
package com.dorvomex.sdk.llprivate

import android.location.Location
import com.dorvomex.sdk.llpublic.LLBuilding
import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLLevel
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPoint
import com.dorvomex.sdk.llpublic.LLNavigationPointForCurrentLocation
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLNavigationPointForPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

/**
 * Venue IDs are compared and stored lower-cased.
 */
fun venueIDToLowerCase(venueID: String): String = venueID.lowercase(Locale.ROOT)

/**
 * Throws when no POI of the list has the ID.
 */
internal fun findPOIByPOIID(pois: List<POI>, poiID: String): POI =
    pois.firstOrNull { it.id == poiID } ?: throw IllegalArgumentException("No POI with ID |$poiID|")

/**
 * Constant-time counterpart of findPOIByPOIID: a miss gives null rather than an exception.
 */
internal fun lookupPOIById(poisByID: Map<String, POI>, poiID: String): POI? = poisByID[poiID]

/**
 * associateBy keeps the last POI for a repeated ID, while findPOIByPOIID returns the first; with
 * POIs A and B both having ID "x", the map yields B but the list scan yields A.
 */
internal fun indexPOIsByID(pois: List<POI>): Map<String, POI> = pois.associateBy { it.id }

/**
 * Linear scan; unlike findLevelById, it returns null on a miss instead of throwing.
 */
fun lookupBuildingById(buildings: List<Building>, buildingID: String): Building? =
    buildings.firstOrNull { it.id == buildingID }

/**
 * Throws when no level of any building has the ID.
 */
fun findLevelById(buildings: List<Building>, levelID: String): Level =
    buildings.flatMap { it.levels }.firstOrNull { it.id == levelID }
        ?: throw IllegalArgumentException("No level with ID |$levelID|")

/**
 * The building's level on the ordinal, or its default level when it has none there.
 */
fun Building.lookupLevelInBuildingForOrdinalOrBuildingDefault(ordinal: Int): Level =
    levels.firstOrNull { it.ordinal == ordinal } ?: defaultLevel

/**
 * Every level of every building of the venue that is on the ordinal.
 */
internal fun getAllLevelsForOrdinal(llState: LLState, ordinal: Int): List<Level> =
    llState.venue!!.buildings.flatMap { it.levels }.filter { it.ordinal == ordinal }

/**
 * Only latitude and longitude are copied, so any altitude on the Mapbox point is dropped.
 */
fun mapboxLatLngToLLatLng(latLng: LatLng?): LLLatLng? = latLng?.let { LLLatLng(it.latitude, it.longitude) }

/**
 * Inverse of mapboxLatLngToLLatLng; a round trip keeps latitude and longitude but not altitude.
 */
fun llLatLngToMapboxLatLng(llLatLng: LLLatLng?): LatLng? = llLatLng?.let { LatLng(it.latitude, it.longitude) }

fun levelToLLLevel(level: Level?): LLLevel? = level?.let { LLLevel(it) }

fun levelsToLLLevels(levels: List<Level>): List<LLLevel> = levels.map { LLLevel(it) }

fun List<Building>.buildingsToLLBuildings(): List<LLBuilding> = map { LLBuilding(it) }

/**
 * The radius is always CURRENT_LOCATION_RADIUS, whatever the source of the point.
 */
fun createCurrentLocation(latLng: LatLng, level: Level): CurrentLocation =
    CurrentLocation(latLng, level, CURRENT_LOCATION_RADIUS)

/**
 * An Android location at the point, for the map's location component.
 */
fun makeLocationFromLatLng(latLng: LatLng): Location =
    Location("dorvomex").apply {
        // Only position and time are set; accuracy, bearing and speed stay unset on the Location.
        latitude = latLng.latitude
        longitude = latLng.longitude
        // Stamped with the wall-clock time of this call, not the time of any real fix.
        time = System.currentTimeMillis()
    }

/**
 * The location a search result stands for: its POI. A text suggestion has none.
 */
internal fun SearchResult.toLLLocation(): LLLocation? = (this as? SearchResultPOI)?.poi

/**
 * The origin or destination a navigation point names: a POI of the venue, the current location,
 * or a position on a level. Null when it names something unknown (or the current location is not
 * known).
 */
internal fun makeLLLocationForLLNavigationPoint(
    llNavigationPoint: LLNavigationPoint?,
    pois: List<POI>,
    buildings: List<Building>,
    currentLocation: CurrentLocation?
): LLLocation? = when (llNavigationPoint) {
    is LLNavigationPointForPOI -> pois.firstOrNull { it.id == llNavigationPoint.poiID }
    is LLNavigationPointForCurrentLocation -> currentLocation
    is LLNavigationPointForPosition -> buildings.flatMap { it.levels }.firstOrNull { it.id == llNavigationPoint.levelID }?.let { level ->
        LLLocation(
            LatLng(llNavigationPoint.latitude, llNavigationPoint.longitude),
            level,
            DEFAULT_LL_LOCATION_FOR_POSITION_RADIUS,
            llNavigationPoint.name
        )
    }
    else -> null
}

/**
 * The when is exhaustive with no else branch, so a new LLNavAccessibilityType constant stops
 * compilation here until it is mapped.
 */
internal fun convertExternalAccessibilityTypeToInternal(llNavAccessibilityType: LLNavAccessibilityType): NavAccessibilityType =
    when (llNavAccessibilityType) {
        LLNavAccessibilityType.Direct -> NavAccessibilityType.Direct
        LLNavAccessibilityType.Accessible -> NavAccessibilityType.Accessible
    }

/**
 * Queue type ID to subtype IDs, as the host names them, to the venue's queue types and subtypes;
 * unknown IDs are dropped.
 */
internal fun convertExternalSelectedQueueSubtypesToInternal(
    selectedQueueSubtypes: Map<String, List<String>>,
    queueTypes: List<QueueType>
): Map<QueueType, List<QueueSubtype>> =
    selectedQueueSubtypes.mapNotNull { (queueTypeID, queueSubtypeIDs) ->
        queueTypes.firstOrNull { it.id == queueTypeID }?.let { queueType ->
            queueType to queueType.queueSubtypes.filter { it.id in queueSubtypeIDs }
        }
    }.toMap()
