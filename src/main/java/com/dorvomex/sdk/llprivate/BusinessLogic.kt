/*
 * Turns raw navigation paths into the localized, step-by-step NavSegment lists the directions UI
 * shows, and supplies the geometry, zoom, cache-key and state checks the map screens use. Route
 * text is built in one path: deriveNavSegmentsFromNavPaths calls deriveNavSegmentsFromNavPath for
 * each accessibility type; that walks the edges, hands each portal or checkpoint to a
 * createInstructionsFor… builder, and ends with consolidateNavSegments merging repeated rides.
 * Most string builders read the application context through llConfig(), so it must hold a context
 * before they run. The two analytics property helpers share LLSharedPreferences:
 * doLogAnalyticsEventAppAndUserProperties only compares, and saveAppAndUserProperties writes, so
 * change detection works only when the comparison runs before the save.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.JsonObject
import com.dorvomex.sdk.R
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each isKey… value is a (key, venueID) predicate, called in that order by
 * filterKeyListForDesiredKeys and deriveDiskNameForKey; the key… values build a key from a single
 * String.
 */
internal val isKeyVenueData: (String, String) -> Boolean = IsKeyVenueData
internal val keyVenueData: (String) -> String = VenueDataKeyFunction
internal val isKeyBaseMap: (String, String) -> Boolean = IsKeyBaseMap
internal val isKeyStructureAndLevelMap: (String, String) -> Boolean = IsKeyStructureAndLevelMap
internal val isKeyStyle: (String, String) -> Boolean = IsKeyStyle
internal val isKeyTheme: (String, String) -> Boolean = IsKeyTheme
internal val isKeyPOIs: (String, String) -> Boolean = IsKeyPOIs
internal val keyPOIs: (String) -> String = PoisKeyFunction
internal val isKeyNav: (String, String) -> Boolean = IsKeyNav
internal val keyNav: (String) -> String = NavKeyFunction

/**
 * Folds every result into the list one at a time with the single-item overload, so the last result
 * in searchResults ends up first. Example: results [A, B] and recent [B, C] give [A, B, C] after
 * A, then [B, A, C] after B.
 */
fun maybePrependToRecentSearches(
    searchResults: List<SearchResult>,
    recentSearches: List<SearchResult>
): List<SearchResult> {
    var currentRecentSearches = recentSearches.toList() // explicitly make a copy of recent searches
    for (searchResult in searchResults) {
        currentRecentSearches =
            maybePrependToRecentSearches(searchResult, currentRecentSearches)
    }
    return currentRecentSearches
}

fun maybePrependToRecentSearches(
    searchResult: SearchResult,
    recentSearches: List<SearchResult>
): List<SearchResult> {
    // Puts the result at the front and removes every equal entry, so it appears once. The list
    // grows by one only when no equal entry was already there, and nothing here limits its length.
    return listOf(searchResult) + recentSearches.filter { it != searchResult }
}

/**
 * True when at least one path in the map passes a security checkpoint; an empty map gives false.
 */
fun aNavPathGoesThroughSecurityCheckpoint(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>): Boolean {
    return navPathsByNavAccessibilityType.values.any { navPath ->
        navPath.passesThroughSecurityCheckpoint()
    }
}

fun accessibleNavPathExists(llState: LLState): Boolean {
    return navPathHasNavEdges(llState.accessibleNavPath)
}

fun accessibleNavPathIsAsFastAsDirectOrFaster(llState: LLState): Boolean {
    // A tie counts as as fast, so equal transit times return true.
    return llState.accessibleNavPath.transitTime() <= llState.directNavPath.transitTime()
}

/**
 * Computes the initial great-circle bearing from p1 to p2 in degrees, in the range -180 to 180,
 * with 0 meaning north and 90 meaning east. Example: from (0, 0) to (0, 1) deltaLng is positive
 * and x is 0, so atan2 gives 90.
 */
internal fun angleBetweenLatLngs(p1: LatLng, p2: LatLng): Double {
    val lat1 = toRadians(p1.latitude)
    val lat2 = toRadians(p2.latitude)
    val deltaLng: Double = toRadians(p2.longitude - p1.longitude)
    val y: Double = sin(deltaLng) * cos(lat2)
    val x: Double = (cos(lat1) * sin(lat2)) -
            (sin(lat1) * cos(lat2) * cos(deltaLng))
    val rad: Double = atan2(y, x)
    val deg: Double = rad * 180 / PI
    return deg
}

fun calculateEstimatedTimeString(
    resources: Resources,
    navPath: NavPath
): String {
    val estimatedTimeString = calculateTimeString(
        resources, navPath.transitTime(), true
    )
    return resources.getString(
        R.string.ll_directions_summary_est, estimatedTimeString
    )
}

fun calculateHeadingFromCurrentLocation(
    currentLocation: CurrentLocation,
    navPath: NavPath
): Double {
    // The heading is measured along the segment from waypoint i to i + 1, so a path needs at least
    // one full segment.
    if (2 > navPath.wayPoints.size) {
        throw IllegalArgumentException("To calculate heading at least 2 waypoints are required")
    }
    // determineClosestStartWaypointIndex returns at most size - 2 here, so index + 1 always points
    // at an existing waypoint.
    val closestStartWaypointIndex = determineClosestStartWaypointIndex(navPath, currentLocation)
    return angleBetweenLatLngs(
        navPath.wayPoints[closestStartWaypointIndex].latLng,
        navPath.wayPoints[closestStartWaypointIndex + 1].latLng
    )
}

/**
 * Rotates a fixed offset of magnitude 0.00002 by the bearing. Bearing 0 gives -0.00002 here and 0
 * from the longitude partner; bearing 90 gives about 0 here and -0.00002 from the partner.
 */
fun calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(bearing: Double): Double {
    val latitudeOffset = -0.00002
    return latitudeOffset * cos(Math.toRadians(bearing))
}

/**
 * Longitude half of the same rotated offset, so the two functions must be called with the same
 * bearing.
 */
fun calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(bearing: Double): Double {
    val longitudeOffset = -0.00002
    return longitudeOffset * sin(Math.toRadians(bearing))
}

fun calculateTimeString(
    resources: Resources,
    transitTime: Double,
    abbreviate: Boolean
): String {
    // Anything below 1 shows the fixed "less than 1" text; otherwise the time is rounded and picks
    // a plural form. Example: 0.9 gives the "less than 1" text, 1.4 rounds to 1, and 2.6 rounds to
    // 3.
    return if (transitTime < 1) {
        resources.getString(
            if (abbreviate) R.string.ll_min_less_than_1 else R.string.ll_minute_less_than_1
        )
    } else {
        val time = transitTime.roundToInt()
        resources.getQuantityString(
            if (abbreviate) R.plurals.ll_min else R.plurals.ll_minute, time, time
        )
    }
}

/**
 * LatLng.distanceTo gives meters, and dividing by 60 turns them into minutes, the unit
 * calculateTimeString expects. Example: 300 m gives 5.0.
 */
fun calculateTransitTime(originLatLng: LatLng, destinationLatLng: LatLng): Double {
    return originLatLng.distanceTo(destinationLatLng) / 60
}

internal fun computeLevelDifference(
    navEdge: NavEdge
): Int {
    // Positive when the edge goes to a higher level ordinal. Example: origin ordinal 1 and
    // destination ordinal 3 give 2; going the other way gives -2.
    return navEdge.destinationNavNode.level.ordinal - navEdge.originNavNode.level.ordinal
}

/**
 * Merges back-to-back rides of the same transport type, and back-to-back elevators, into one
 * segment. Each portal builder emits a Walk followed by the portal segment, so the candidate
 * partner is two places back, not the last item. Example: [Start, Walk, Bus1, Walk, Bus2, End]. At
 * Bus2 the item two back is Bus1, so Walk and Bus1 are removed and one Bus is added with the
 * summed time and stops, giving [Start, Walk, Bus, End]. The walk time between the two rides is
 * not part of that sum.
 */
fun consolidateNavSegments(originalNavSegments: List<NavSegment>, locale: Locale): List<NavSegment> {
    val consolidatedNavSegments: MutableList<NavSegment> = mutableListOf()
    for ((i, navSegment) in originalNavSegments.withIndex()) {
        // With fewer than two segments already kept there is no item two back, so the segment is
        // kept unchanged.
        if (1 < consolidatedNavSegments.size) {
            val previousNavSegment = consolidatedNavSegments[consolidatedNavSegments.size - 2]
            if (navSegment.navSegmentType == previousNavSegment.navSegmentType
                && (isTransportationNavSegmentType(navSegment.navSegmentType)
                        || isElevatorNavSegmentType(navSegment.navSegmentType))
            ) {
                // Time, stops and, below, level difference are all summed over the two merged
                // segments.
                val estimatedTimeSum = navSegment.estimatedTime + previousNavSegment.estimatedTime
                val stopsCountSum = navSegment.stopsCount + previousNavSegment.stopsCount
                val transitTimeString = calculateTimeString(
                    llConfig().requireApplicationContext().resources,
                    estimatedTimeSum,
                    false
                )
                // Transport text is rebuilt so it shows the summed stop count and time. An
                // elevator keeps the later segment's instruction text.
                val instructionString =
                    if (isTransportationNavSegmentType(navSegment.navSegmentType)) {
                        findLevelTransportationPortalInstructionString(
                            navSegment.navSegmentType, stopsCountSum, transitTimeString, locale
                        )
                    } else {
                        navSegment.instruction
                    }
                // Removes the Walk that sits between the two segments, then the earlier segment
                // itself, before the merged one is appended.
                repeat(2) { consolidatedNavSegments.removeLast() }
                // The merged segment is never marked closed, has empty closed and extra text, and
                // takes the later segment's destination and wayPointIndex.
                consolidatedNavSegments.add(
                    NavSegment(
                        instructionString,
                        navSegment.destination,
                        navSegment.navSegmentType,
                        false,
                        "",
                        "",
                        navSegment.levelDifference + previousNavSegment.levelDifference,
                        estimatedTimeSum,
                        stopsCountSum,
                        navSegment.wayPointIndex
                    )
                )
            } else {
                consolidatedNavSegments.add(navSegment)
            }
        } else {
            consolidatedNavSegments.add(navSegment)
        }
    }
    // Merging shrinks the list, so recursion repeats until a pass merges nothing. Each pass compares
    // against already merged segments, so three consecutive bus rides collapse in one pass.
    return if (consolidatedNavSegments.size != originalNavSegments.size) consolidateNavSegments(
        consolidatedNavSegments,
        locale
    ) else consolidatedNavSegments
}

/**
 * Picks the zoom at which a circle of the given radius in meters spans half the map's smaller
 * side, measured in dp. Example: a 400 × 800 dp map with radius 100 needs 100 / 200 = 0.5 meters
 * per dp, which getZoomForMetersPerPixel turns into a zoom level.
 */
internal fun convertRadiusToZoom(
    context: Context,
    radius: Int,
    mapboxMapWidth: Double,
    mapboxMapHeight: Double,
    latitude: Double
): Double {
    val mapboxMapSmallestDimension: Double = min(pxToDP(context, mapboxMapWidth), pxToDP(context, mapboxMapHeight))
    return getZoomForMetersPerPixel(
        radius / ((mapboxMapSmallestDimension) / 2.0), latitude
    )
}

/**
 * Inverse of convertRadiusToZoom: the same latitude constant divided by 2^zoom gives meters per
 * dp, times half the smaller map side. Each extra zoom level halves the radius returned.
 */
fun convertZoomToRadius(context: Context, zoom: Double, mapboxMapWidth: Double, mapboxMapHeight: Double, latitude: Double): Double {
    val metersPerPixel = metersPerPixelToZoomConstantAtVenueCenterLat(latitude) / exp2(zoom)
    val smallestMapDimension = minOf(pxToDP(context, mapboxMapWidth), pxToDP(context, mapboxMapHeight))
    return (smallestMapDimension / 2.0) * metersPerPixel
}

/**
 * Builds the closing segment: its text and estimated time cover the walking accumulated since the
 * last portal, with no stops.
 */
fun createInstructionForDestination(
    destination: LLLocation,
    transitTimeFromLastNavSegment: Double,
    levelDifference: Int,
    wayPointIndex: Int?,
    locale: Locale
): NavSegment {
    return NavSegment(
        formatWalkingInstruction(transitTimeFromLastNavSegment, locale),
        destination.name, NavSegmentType.Ending, false, "", "", levelDifference, transitTimeFromLastNavSegment, 0, wayPointIndex
    )
}

/**
 * The starting segment always has zero time, stops and level difference; only its text comes from
 * the locale's resources.
 */
internal fun createInstructionForOrigin(
    origin: LLLocation,
    wayPointIndex: Int?,
    locale: Locale
): NavSegment {
    val instruction = getLocalizedResources(
        llConfig().requireApplicationContext(), locale
    ).getString(R.string.ll_nav_begin_route_at)
    return NavSegment(
        instruction, origin.name, NavSegmentType.Starting, false, "", "", 0, 0.0, 0, wayPointIndex
    )
}

/**
 * Emits two segments: a Walk to the portal, tagged with the edge's index, and the ride itself,
 * tagged with index + 1. The ride text depends on the sign of the level difference, and its time
 * is that edge's effective transit time.
 */
fun createInstructionsForLevelChangingPortal(
    navEdge: NavEdge,
    transitTimeFromLastNavSegment: Double,
    wayPointIndex: Int,
    locale: Locale
): List<NavSegment> {
    val navSegments: MutableList<NavSegment> = mutableListOf()
    // Only level-changing edge types reach this function, and each of them maps to a segment type
    // that has a portal destination string.
    val navSegmentType = findNavSegmentTypeForNavEdgeType(navEdge.navEdgeType)
    val destination: String = llConfig().requireApplicationContext().getString(findPortalDestinationStringId(navSegmentType))
    navSegments.add(createWalkToPortalInstruction(transitTimeFromLastNavSegment, destination, wayPointIndex, locale))
    val levelDifference = computeLevelDifference(navEdge)
    val instructionStringId =
        findLevelChangingPortalInstructionStringId(navSegmentType, levelDifference)

    val navInstruction = NavSegment(
        llConfig().requireApplicationContext().getString(instructionStringId),
        levelNamePlusDetails(navEdge.destinationNavNode.level.name, navEdge.destinationNavNode.level.details),
        navSegmentType,
        false,
        "",
        "",
        levelDifference,
        navEdge.effectiveTransitTime(),
        0,
        wayPointIndex + 1
    )
    navSegments.add(navInstruction)
    return navSegments
}

/**
 * Handles a run of consecutive checkpoint edges as one step. It returns the index of the last edge
 * used, so the caller's loop can skip past the whole run.
 */
fun createInstructionsForSecurityCheckpoint(
    navEdges: List<NavEdge>,
    transitTimeFromLastNavSegment: Double,
    wayPointIndex: Int,
    locale: Locale
): Pair<Int, List<NavSegment>> {
    val navSegments: MutableList<NavSegment> = mutableListOf()
    val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)

    val lastEdgeIndex = findIndexOfLastEdgeOfSecurityCheckpoint(navEdges, wayPointIndex)
    // The end index is exclusive, so + 1 includes lastEdgeIndex itself; an index below
    // wayPointIndex would make subList throw.
    val edgesForSecurityCheckpoint = navEdges.subList(wayPointIndex, lastEdgeIndex + 1)
    // The name comes from the first edge in the run that has a POI; with none, the generic
    // localized checkpoint label is used.
    val name: String? = edgesForSecurityCheckpoint.firstOrNull {
        it.poi != null
    }?.poi?.let {
        it.name
    }
    val securityCheckpointName = name
        ?: resources.getString(R.string.ll_navigation_security_checkpoint)
    val destinationForWalkSegment = securityCheckpointName
    val securityCheckpointNameAndClosedText = "$destinationForWalkSegment"
    navSegments.add(
        createWalkToPortalInstruction(
            transitTimeFromLastNavSegment,
            securityCheckpointNameAndClosedText,
            wayPointIndex,
            locale
        )
    )

    // Closed status is read only from that same first POI-bearing edge.
    val matchingPOI = edgesForSecurityCheckpoint.firstOrNull { it.poi != null }?.poi
    // Counts as closed only when the POI has dynamic queue data and that data reports it closed;
    // missing data means open.
    val isTemporarilyClosed =
        matchingPOI != null && matchingPOI.hasDynamicDataQueue() && matchingPOI.isTemporarilyClosedAccordingToDynamicDataQueue()
    val isTemporarilyClosedText = formatIsSecurityCheckpointClosed(isTemporarilyClosed, resources)

    // The summed checkpoint time appears only in the extra text, as "+N", and
    // formatSecurityTransitTime hides it when the checkpoint is closed or under a minute.
    val transitTimeSum = edgesForSecurityCheckpoint.sumOf { it.effectiveTransitTime() }
    val instructionText = formatSecurityTransitTime(transitTimeSum, isTemporarilyClosed, resources)
    val levelText = levelNamePlusDetails(edgesForSecurityCheckpoint.last().destinationNavNode.level.name, edgesForSecurityCheckpoint.last().destinationNavNode.level.details)
    // This difference runs from the first edge of the whole path to its last edge, not just across
    // the checkpoint run.
    val levelDifference = navEdges.last().destinationNavNode.level.ordinal - navEdges.first().originNavNode.level.ordinal

    // The segment's estimated time is the walk time passed in, not transitTimeSum.
    val navInstruction = NavSegment(
        resources.getString(
            R.string.ll_pass_through_security,
            securityCheckpointName
        ),
        levelText,
        NavSegmentType.SecurityCheckpoint,
        isTemporarilyClosed,
        isTemporarilyClosedText,
        instructionText,
        levelDifference,
        transitTimeFromLastNavSegment,
        0,
        wayPointIndex + 1
    )
    navSegments.add(navInstruction)
    // The first value is the index of the last edge consumed; the second holds the walk segment
    // and the checkpoint segment.
    return Pair(lastEdgeIndex, navSegments)
}

/**
 * Emits a Walk to the boarding point and then the ride. The ride counts as one stop, so
 * consolidateNavSegments can add up stops when several rides are merged.
 */
fun createInstructionsForTransportationPortal(
    navEdge: NavEdge,
    transitTimeFromLastNavSegment: Double,
    wayPointIndex: Int,
    locale: Locale
): List<NavSegment> {
    val navSegments: MutableList<NavSegment> = mutableListOf()
    val navSegmentType = findNavSegmentTypeForNavEdgeType(navEdge.navEdgeType)
    val resources = getLocalizedResources(
        llConfig().requireApplicationContext(), locale
    )
    val destination: String = resources.getString(findPortalDestinationStringId(navSegmentType))
    navSegments.add(createWalkToPortalInstruction(transitTimeFromLastNavSegment, destination, wayPointIndex, locale))
    val levelDifference = computeLevelDifference(navEdge)
    val transitTimeString = calculateTimeString(
        resources, navEdge.effectiveTransitTime(), false
    )
    // With a count of 1 the plural text reads as a single stop; a merged count later rebuilds it.
    val navSegmentString = findLevelTransportationPortalInstructionString(
        navSegmentType, 1, transitTimeString, locale
    )

    val navInstruction = NavSegment(
        navSegmentString,
        levelNamePlusDetails(navEdge.destinationNavNode.level.name, navEdge.destinationNavNode.level.details),
        navSegmentType,
        false,
        "",
        "",
        levelDifference,
        navEdge.effectiveTransitTime(),
        1,
        wayPointIndex + 1
    )
    navSegments.add(navInstruction)
    return navSegments
}

/**
 * A walk segment always has zero level difference and no stops; its estimated time is the
 * accumulated walk.
 */
private fun createWalkToPortalInstruction(
    transitTimeFromLastNavSegment: Double,
    destination: String,
    wayPointIndex: Int?,
    locale: Locale
) = NavSegment(
    formatWalkingInstruction(
        transitTimeFromLastNavSegment, locale
    ), destination, NavSegmentType.Walk, false, "", "", 0, transitTimeFromLastNavSegment, 0, wayPointIndex
)

/**
 * Returns a debounced wrapper. Each call cancels the pending job and starts a new one that waits
 * waitMs before running, so only the last call in a quiet window reaches destinationFunction.
 * Example: with waitMs 500, calls at 0 and 200 ms cancel the first job, and the second call's
 * params run at about 700 ms. The Job variable is held by the closure and shared by every call to
 * the returned function, whatever scope each call passes.
 */
internal fun <T> debounceFunctionFactory(waitMs: Long, destinationFunction: (T) -> Unit): (T, CoroutineScope) -> Unit {
    var debounceJob: Job? = null
    return { params: T, coroutineScope: CoroutineScope ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            delay(waitMs)
            destinationFunction(params)
        }
    }
}

/**
 * Longer queries wait less. Integer division gives 950 ms for one character, 316 for three and 95
 * for ten; a null or empty query waits 1000 ms.
 */
fun debounceTimeForQuery(query: String?): Long {
    val queryLength = query?.length ?: 0
    return if (queryLength == 0) 1000 else {
        950L / queryLength
    }
}

/**
 * Venue data, POI and nav keys map to fixed file names, checked in that order; any other key is
 * used as its own name.
 */
fun deriveDiskNameForKey(venueID: String, key: String): String {
    return if (isKeyVenueData(key, venueID)) "venueData"
    else if (isKeyPOIs(key, venueID)) "pois"
    else if (isKeyNav(key, venueID)) "nav"
    else key
}

/**
 * Returns an empty list when there are no edges and origin and destination differ. Otherwise it
 * builds Start, then walk and portal segments edge by edge, then End, and merges repeats.
 */
fun deriveNavSegmentsFromNavPath(
    origin: LLLocation,
    destination: LLLocation,
    navPath: NavPath,
    locale: Locale
): List<NavSegment> {
    val navSegments: MutableList<NavSegment> = mutableListOf()
    if (shouldDeriveNavSegments(origin, destination, navPath)) {
        // The edge loop starts at index 0 only when the path has waypoints. Without waypoints no
        // edge is visited, and the end segment gets a null index and zero walk time.
        val originWayPointIndexMaybe = if (navPath.wayPoints.isNotEmpty()) 0 else null
        navSegments.add(
            createInstructionForOrigin(
                origin,
                originWayPointIndexMaybe,
                locale
            )
        )

        var destinationWayPointIndexMaybe: Int? = null
        // Holds the walking minutes since the last portal or checkpoint; each builder uses it for
        // its Walk segment, and the branch then resets it to 0.
        var transitTimeFromLastNavSegment = 0.0
        if (originWayPointIndexMaybe != null) {
            var navEdgeIndex: Int = originWayPointIndexMaybe
            var navEdge: NavEdge? = null
            while (navEdgeIndex < navPath.navEdges.size) {
                navEdge = navPath.navEdges[navEdgeIndex]
                when {
                    isSecurityCheckpointNavEdgeType(navEdge.navEdgeType) -> {
                        val result = createInstructionsForSecurityCheckpoint(
                            navPath.navEdges,
                            transitTimeFromLastNavSegment, // i.e., accumulated transit time
                            navEdgeIndex,
                            locale
                        )
                        // Jumps to the last checkpoint edge; the increment at the bottom then
                        // moves past it. Example: checkpoint edges 3 to 5 set the index to 5, and
                        // the next pass reads edge 6.
                        navEdgeIndex = result.first
                        navSegments.addAll(
                            result.second // navSegmentsForSecurityCheckpoint
                        )
                        transitTimeFromLastNavSegment = 0.0
                    }

                    isLevelChangingPortalNavEdgeType(navEdge.navEdgeType) -> {
                        navSegments.addAll(
                            createInstructionsForLevelChangingPortal(
                                navEdge,
                                transitTimeFromLastNavSegment, // i.e., accumulated transit time
                                navEdgeIndex,
                                locale
                            )
                        )
                        transitTimeFromLastNavSegment = 0.0
                    }

                    isTransportationNavEdgeType(navEdge.navEdgeType) -> {
                        navSegments.addAll(
                            createInstructionsForTransportationPortal(
                                navEdge,
                                transitTimeFromLastNavSegment,
                                navEdgeIndex,
                                locale
                            )
                        )
                        transitTimeFromLastNavSegment = 0.0
                    }

                    else -> {
                        // Ground edges and any other type not matched above only add their time to
                        // the pending walk.
                        transitTimeFromLastNavSegment += navEdge.effectiveTransitTime()
                    }
                }

                navEdgeIndex++
            }
            // After the loop the index equals navEdges.size, so this is the last edge's index, or
            // -1 when there are waypoints but no edges.
            destinationWayPointIndexMaybe = navEdgeIndex - 1
        }

        // Only the last edge's level change is shown on the end segment; an empty path gives 0.
        val levelDifference =
            if (navPath.navEdges.isNotEmpty()) computeLevelDifference(navPath.navEdges.last()) else 0
        navSegments.add(
            createInstructionForDestination(
                destination,
                transitTimeFromLastNavSegment,
                levelDifference,
                destinationWayPointIndexMaybe,
                locale
            )
        )
        val consolidatedNavSegments: List<NavSegment> = consolidateNavSegments(navSegments, locale)
        return consolidatedNavSegments
    } else {
        return navSegments
    }
}

/**
 * Every requested type must be a key in the map, or !! throws. Every path is built with the
 * device's default locale.
 */
internal fun deriveNavSegmentsFromNavPaths(
    origin: LLLocation,
    destination: LLLocation,
    navAccessibilityTypes: List<NavAccessibilityType>,
    navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>
): MutableMap<NavAccessibilityType, List<NavSegment>> {
    val navSegmentsByNavAccessibilityType: MutableMap<NavAccessibilityType, List<NavSegment>> =
        mutableMapOf()
    for (navAccessibilityType in navAccessibilityTypes) {
        val navPath: NavPath = navPathsByNavAccessibilityType[navAccessibilityType]!!
        val navSegments = deriveNavSegmentsFromNavPath(origin, destination, navPath, Locale.getDefault())
        navSegmentsByNavAccessibilityType[navAccessibilityType] = navSegments
    }
    return navSegmentsByNavAccessibilityType
}

/**
 * Returns the start index i of the segment from waypoint i to i + 1 that lies closest to the
 * location, or -1 when there are fewer than two waypoints. The comparison is strict, so on a tie
 * the earlier segment wins. Example: distances 12, 5 and 5 m give index 1.
 */
internal fun determineClosestStartWaypointIndex(
    currentNavPath: NavPath,
    currentLocation: CurrentLocation
): Int {
    var minDistance = -1.0
    var closestStartWaypointIndex = -1
    // With zero waypoints, size - 1 is -1 and the range is empty, so the loop does not run.
    for (i in 0 until currentNavPath.wayPoints.size - 1) {
        val distanceFromPointToLineSegment = shortestDistanceFromPointToLineSegment(
            currentLocation.latLng,
            currentNavPath.wayPoints[i].latLng,
            currentNavPath.wayPoints[i + 1].latLng
        )
        if (closestStartWaypointIndex == -1 || minDistance > distanceFromPointToLineSegment) {
            closestStartWaypointIndex = i
            minDistance = distanceFromPointToLineSegment
        }
    }
    return closestStartWaypointIndex
}

/**
 * An infinite range means any node on the destination's level is accepted; null comes back only
 * when no node is on that level.
 */
fun determineDestinationNavNode(
    navNodes: List<NavNode>,
    destination: LatLngLevel
): NavNode? {
    return findClosestNavNodeOnSameLevelWithinRange(navNodes, destination, Double.POSITIVE_INFINITY)
}

/**
 * Only escalators and stairs count as inaccessible; every other edge type counts as accessible.
 */
internal fun determineIfIsAccessible(navEdgeType: NavEdgeType): Boolean {
    return NavEdgeType.Escalator != navEdgeType && NavEdgeType.Stairs != navEdgeType
}

/**
 * The checkpoint flag wins over the type string. A null or empty string gives Ground, and any
 * string containing "shuttle" in any case gives Bus. Anything else goes to valueOf with the
 * original string, which must match an enum constant name exactly or throws
 * IllegalArgumentException. Example: "Elevator" works, "elevator" throws, "Shuttle Bus" gives Bus.
 */
fun determineNavEdgeType(navEdgeTypeString: String?, isSecurityCheckpoint: Boolean): NavEdgeType {
    return if (isSecurityCheckpoint) {
        NavEdgeType.SecurityCheckpoint
    } else {
        if (navEdgeTypeString.isNullOrEmpty()) NavEdgeType.Ground else {
            val cleanedNavEdgeType = navEdgeTypeString.lowercase(Locale.getDefault())
            if (cleanedNavEdgeType.contains("shuttle")) NavEdgeType.Bus
            else NavEdgeType.valueOf(navEdgeTypeString)
        }
    }
}

fun determineOriginNavNode(
    navNodes: List<NavNode>,
    origin: LatLngLevel
): NavNode? {
    return findClosestNavNodeOnSameLevelWithinRange(navNodes, origin, Double.POSITIVE_INFINITY)
}

fun directNavPathExists(llState: LLState): Boolean {
    return navPathHasNavEdges(llState.directNavPath)
}

/**
 * True when any current property is absent from shared preferences or differs from the stored
 * value. Nothing is written here, so the result stays true until saveAppAndUserProperties stores
 * the new values.
 */
fun doLogAnalyticsEventAppAndUserProperties(accountID: String): Boolean {
    val sharedPreferences = LLSharedPreferences()
    var shouldLog = false
    for (sharedPreferencesToUserPropertyMapEntry: Map.Entry<Int, String> in getCurrentAppAndUserProperties(
        accountID
    ).entries) {
        val sharedPreferenceStringKey: Int = sharedPreferencesToUserPropertyMapEntry.key
        val sharedPreferenceStringValue: String = sharedPreferencesToUserPropertyMapEntry.value
        if (
            !sharedPreferences.sharedPreferenceForKeyExists(sharedPreferenceStringKey)
            || sharedPreferenceStringValue != sharedPreferences.loadStringSharedPreference(
                sharedPreferenceStringKey
            )
        ) {
            shouldLog = true
        }
    }
    return shouldLog
}

/**
 * Treats the first corner as the western edge. When the second longitude is not larger, the box
 * wraps across ±180: (170, -170) counts as spanning, and so do equal longitudes.
 */
fun doesBoundingBoxSpanAntiMeridian(boundingBox: Pair<LatLng, LatLng>) =
    boundingBox.second.longitude <= boundingBox.first.longitude

/**
 * Compares ignoring case, so "LastFlight" and "LASTFLIGHT" both match.
 */
internal fun equalsLastFlight(rawTime: String) =
    rawTime.equals("lastflight", ignoreCase = true)

/**
 * A feature without a category property is never a section; otherwise "section." may appear
 * anywhere in the value.
 */
internal fun featureRepresentsASection(feature: Feature): Boolean {
    return if (feature.hasProperty("category")) {
        feature.getStringProperty("category").contains("section.")
    } else {
        false
    }
}

/**
 * Keeps keys that match any of the seven predicates, preserving their order and any duplicates.
 */
fun filterKeyListForDesiredKeys(venueID: String, keyList: List<String>): List<String> {
    val result = mutableListOf<String>()
    for (key in keyList) {
        if (isKeyVenueData(key, venueID)
            || isKeyBaseMap(key, venueID)
            || isKeyStructureAndLevelMap(key, venueID)
            || isKeyStyle(key, venueID)
            || isKeyTheme(key, venueID)
            || isKeyPOIs(key, venueID)
            || isKeyNav(key, venueID)
        ) {
            result.add(key)
        }
    }
    return result
}

/**
 * Drops edges the route type can't use. An accessible request removes inaccessible edges. When
 * queue subtypes are given, a checkpoint edge survives only if it has no queue type, or its type
 * is listed and its subtype is in that type's list. A null or empty map keeps every checkpoint
 * edge.
 */
internal fun filterNavEdges(
    navEdges: List<NavEdge>,
    queueSubtypes: Map<QueueType, List<QueueSubtype>>?,
    navAccessibilityType: NavAccessibilityType
): List<NavEdge> {
    val isUserRequestingAccessibleRoute = NavAccessibilityType.Accessible == navAccessibilityType
    val results = mutableListOf<NavEdge>()
    for (navEdge in navEdges) {
        // This reduces to: any request keeps the edge, except an accessible request when the edge
        // is not accessible.
        var keepEdge =
            !isUserRequestingAccessibleRoute || isUserRequestingAccessibleRoute && navEdge.isAccessible
        keepEdge = keepEdge && if (queueSubtypes?.isNotEmpty() == true && navEdge.isSecurityCheckpoint) {
            if (navEdge.isSecurityCheckpoint) {
                val qType =
                    navEdge.queueType()
                // An edge with no queue type is kept even when subtypes are given.
                qType == null || queueSubtypes.containsKey(qType) && queueSubtypes.getValue(
                    qType
                ).contains(navEdge.queueSubtype())
            } else {
                false
            }
        } else {
            true
        }
        if (keepEdge) {
            results.add(navEdge)
        }
    }
    // Logs edge counts before and after filtering at debug level.
    Log.d("wayfinder","filterNavEdges before |${navEdges.size}| vs after |${results.size}|")
    return results
}

fun filterOutNonNavigableLocations(searchResultPOIs: List<SearchResultPOI>): List<SearchResultPOI> {
    return searchResultPOIs.filter { searchResultPOI ->
        searchResultPOI.poi.isNavigable
    }
}

/**
 * Keeps only POI results, dropping other SearchResult kinds such as suggestions.
 */
fun filterOutSearchSuggestionsFromRecentSearches(recentSearches: List<SearchResult>): List<SearchResult> {
    return recentSearches.filter { it is SearchResultPOI }
}

/**
 * Picks the building for a point. A lone building is returned without checking the point.
 * Otherwise buildings whose bounding box holds the point are candidates: none gives null, and one
 * gives that building. With several, the first whose bounds polygon contains the point wins, and
 * if none does, the one with the nearest center.
 */
internal fun findClosestBuilding(
    buildings: List<Building>,
    latLng: LatLng
): Building? {
    if (buildings.size == 1) {
        return buildings.first()
    }
    val matchingBuildings: MutableList<Building> = mutableListOf()
    for (building in buildings) {
        if (isLatLngInBoundingBox(
                latLng,
                building.boundingBox
            )
        ) {
            matchingBuildings.add(building)
        }
    }
    if (matchingBuildings.isEmpty()) {
        return null
    }
    if (matchingBuildings.size == 1) {
        return matchingBuildings.first()
    }
    val buildingContainingLatLng: List<Building> = matchingBuildings.filter { building ->
        isLatLngInBoundsPolygon(latLng, building.boundsPolygon)
    }
    return buildingContainingLatLng.firstOrNull() ?: matchingBuildings.minByOrNull { building ->
        distanceInMeters(latLng, building.center)
    }
}

/**
 * Only nodes whose level ordinal equals the target's are compared, by distanceTo in meters. A node
 * is replaced only by one that is strictly closer, so the earliest of several equally near nodes
 * wins.
 */
internal fun findClosestNavNodeOnSameLevel(
    navNodes: List<NavNode>,
    latLngLevel: LatLngLevel
): NavNode {
    // Finds the closest NavNode on the same level as the LatLngLevel by brute force.
    val remainingNavNodesForSameLevel =
        navNodes.filter { latLngLevel.level.ordinal == it.level.ordinal }
    // Null when no node matches the level; with exactly one match that node is returned without
    // measuring.
    var closestNavNode = remainingNavNodesForSameLevel.firstOrNull()
    if (closestNavNode != null && remainingNavNodesForSameLevel.size > 1) {
        var minDistance = latLngLevel.latLng.distanceTo(
            closestNavNode.latLng
        )
        val remainingNavNodesForSameLevelIterator =
            remainingNavNodesForSameLevel.subList(1, remainingNavNodesForSameLevel.size)
                .iterator()
        while (remainingNavNodesForSameLevelIterator.hasNext()) {
            val currentNavNode = remainingNavNodesForSameLevelIterator.next()
            val currentDistance: Double = latLngLevel.latLng.distanceTo(
                currentNavNode.latLng
            )
            // compareTo above 0 means the current node is strictly closer than the best so far.
            if (minDistance.compareTo(currentDistance) > 0) {
                minDistance = currentDistance
                closestNavNode = currentNavNode
            }
        }
    }
    // Throws when no node is on the requested level. The range variant returns null before calling
    // this in that case.
    return closestNavNode!!
}

/**
 * Nearest node on the same level, returned only when it lies strictly closer than rangeInMeters;
 * otherwise null.
 */
internal fun findClosestNavNodeOnSameLevelWithinRange(
    navNodes: List<NavNode>,
    latLngLevel: LatLngLevel,
    rangeInMeters: Double
): NavNode? {
    // Returns early when no node shares the level, so findClosestNavNodeOnSameLevel is called only
    // when it has a node to return.
    if (navNodes.none { latLngLevel.level.ordinal == it.level.ordinal }) return null
    val navNodeClosestToLatLngLevel = findClosestNavNodeOnSameLevel(navNodes, latLngLevel)
    val isNavNodeWithinRange =
        latLngLevel.latLng.distanceTo(navNodeClosestToLatLngLevel.latLng) < rangeInMeters
    return if (isNavNodeWithinRange) navNodeClosestToLatLngLevel else null
}

/**
 * Chooses the text for an elevator, escalator, ramp or stairs from the sign of the level
 * difference. Any other segment type throws IllegalArgumentException. Example: Stairs with -2 maps
 * to Down and the stairs-down string; Ramp with 0 maps to Same and the plain ramp string.
 */
internal fun findLevelChangingPortalInstructionStringId(
    navSegmentType: NavSegmentType,
    levelDifference: Int
): Int {
    val navSegmentTypeToLevelChangeDirectionMap: Map<NavSegmentType, Map<LevelChangeDirection, Int?>> =
        mapOf(
            Pair(
                NavSegmentType.Elevator,
                mapOf(
                    Pair(
                        LevelChangeDirection.Up,
                        R.string.ll_take_elevator_up
                    ),
                    Pair(
                        LevelChangeDirection.Down,
                        R.string.ll_take_elevator_down
                    ),
                    Pair(LevelChangeDirection.Same, R.string.ll_take_elevator)
                )
            ),
            Pair(
                NavSegmentType.Escalator,
                mapOf(
                    Pair(
                        LevelChangeDirection.Up,
                        R.string.ll_take_escalator_up
                    ),
                    Pair(
                        LevelChangeDirection.Down,
                        R.string.ll_take_escalator_down
                    ),
                    Pair(LevelChangeDirection.Same, R.string.ll_take_escalator)
                )
            ),
            Pair(
                NavSegmentType.Ramp,
                mapOf(
                    Pair(LevelChangeDirection.Up, R.string.ll_take_ramp_up),
                    Pair(LevelChangeDirection.Down, R.string.ll_take_ramp_down),
                    Pair(LevelChangeDirection.Same, R.string.ll_take_ramp)
                )
            ),
            Pair(
                NavSegmentType.Stairs,
                mapOf(
                    Pair(LevelChangeDirection.Up, R.string.ll_take_stairs_up),
                    Pair(LevelChangeDirection.Down, R.string.ll_take_stairs_down),
                    Pair(LevelChangeDirection.Same, R.string.ll_take_stairs)
                )
            )
        )
    if (!navSegmentTypeToLevelChangeDirectionMap.keys.contains(navSegmentType)) {
        throw IllegalArgumentException("While finding instruction string ID, expected level-changing portal but got |$navSegmentType|")
    }
    val levelChangeDirectionToInstructionStringMap =
        navSegmentTypeToLevelChangeDirectionMap.getValue(navSegmentType)
    // Starts as Up so the positive case needs no extra work; the chain below then sets Same or
    // Down.
    var levelChangeDirection = LevelChangeDirection.Up
    if (0 < levelDifference) levelChangeDirection = LevelChangeDirection.Up // redundant
    else if (0 == levelDifference) levelChangeDirection = LevelChangeDirection.Same
    else if (0 > levelDifference) levelChangeDirection = LevelChangeDirection.Down
    else throw java.lang.IllegalStateException("Expected |$levelDifference| to be any Int")
    return levelChangeDirectionToInstructionStringMap.getValue(
        levelChangeDirection
    )!!
}

/**
 * Only Train and Bus have texts; any other type throws. stopsCount picks the plural form and is
 * also the first format argument, with the time string second. Example: Bus, 3 stops and "6
 * minutes" fill the bus plural for 3.
 */
internal fun findLevelTransportationPortalInstructionString(
    navSegmentType: NavSegmentType,
    stopsCount: Int,
    transitTimeString: String,
    locale: Locale
): String {
    val resources = getLocalizedResources(
        llConfig().requireApplicationContext(), locale
    )
    val navSegmentTypeToInstructionStringMap: Map<NavSegmentType, Int?> = mapOf(
        Pair(
            NavSegmentType.Train,
            R.plurals.ll_take_train
        ),
        Pair(
            NavSegmentType.Bus,
            R.plurals.ll_take_bus
        )
    )
    if (!navSegmentTypeToInstructionStringMap.keys.contains(navSegmentType)) {
        throw IllegalArgumentException("While finding transportation instruction string ID, expected transportation portal but got |$navSegmentType|")
    }
    val instructionStringId = navSegmentTypeToInstructionStringMap.getValue(navSegmentType)!!
    return resources.getQuantityString(
        instructionStringId,
        stopsCount,
        stopsCount,
        transitTimeString
    )
}

/**
 * Matches both end nodes by equality; first throws NoSuchElementException when no edge joins them
 * in that direction.
 */
internal fun findNavEdgeByOriginAndDestination(
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationNavNode: NavNode
): NavEdge {
    return navEdges.first { navEdge ->
        originNavNode == navEdge.originNavNode && destinationNavNode == navEdge.destinationNavNode
    }
}

/**
 * Covers every edge type one to one; plain ground edges become Walk segments.
 */
fun findNavSegmentTypeForNavEdgeType(navEdgeType: NavEdgeType): NavSegmentType =
    when (navEdgeType) {
        NavEdgeType.Ground -> NavSegmentType.Walk
        NavEdgeType.Train -> NavSegmentType.Train
        NavEdgeType.Stairs -> NavSegmentType.Stairs
        NavEdgeType.Elevator -> NavSegmentType.Elevator
        NavEdgeType.Escalator -> NavSegmentType.Escalator
        NavEdgeType.Ramp -> NavSegmentType.Ramp
        NavEdgeType.Bus -> NavSegmentType.Bus
        NavEdgeType.SecurityCheckpoint -> NavSegmentType.SecurityCheckpoint
    }

/**
 * Gives the label used as the Walk segment's destination for portals and rides; types without one,
 * such as Walk or SecurityCheckpoint, throw IllegalArgumentException.
 */
fun findPortalDestinationStringId(navSegmentType: NavSegmentType): Int {
    val navSegmentTypeToPortalDestinationStringMap: Map<NavSegmentType, Int> =
        mapOf(
            Pair(NavSegmentType.Elevator, R.string.ll_elevator),
            Pair(
                NavSegmentType.Escalator,
                R.string.ll_escalator
            ),
            Pair(NavSegmentType.Ramp, R.string.ll_ramp),
            Pair(
                NavSegmentType.Stairs,
                R.string.ll_stairs
            ),
            Pair(NavSegmentType.Train, R.string.ll_train),
            Pair(NavSegmentType.Bus, R.string.ll_bus)
        )
    if (!navSegmentTypeToPortalDestinationStringMap.keys.contains(navSegmentType)) {
        throw IllegalArgumentException("While finding destination string ID, expected |${navSegmentTypeToPortalDestinationStringMap.keys}| but got |$navSegmentType|")
    }
    return navSegmentTypeToPortalDestinationStringMap.getValue(navSegmentType)
}

// Returns the panThreshold that must be exceeded to pan the map for updating location display in follow me mode.
fun followMeModePanThreshold(zoom: Double): Double {
    // Zoom below 10 gives 2000, below 16 gives 1500, below 19 gives 500, and 19 or more gives 1.
    // Example: zoom 12 gives 1500 / 111139, about 0.0135, which isCameraTargetNearLocation passes
    // to latLngNearlyEqual.
    val panThresholdInMeters =
        if (zoom < 10) 2000 else if (zoom < 16) 1500 else if (zoom < 19) 500 else 1
    return panThresholdInMeters.toDouble() / 111139
}

/**
 * Open checkpoints get an empty string, so the closed label appears only when the flag is set.
 */
private fun formatIsSecurityCheckpointClosed(
    isTemporarilyClosed: Boolean,
    resources: Resources
): String {
    return if (isTemporarilyClosed) {
        resources.getString(
            R.string.ll_directions_closed
        )
    } else {
        ""
    }
}

/**
 * Empty when under a minute or closed; otherwise "+N" with rounded minutes. Example: 2.5 rounds to
 * 3 with roundToInt.
 */
private fun formatSecurityTransitTime(
    transitTime: Double,
    isTemporarilyClosed: Boolean,
    resources: Resources
): String {
    return if (1 > transitTime || isTemporarilyClosed) {
        ""
    } else {
        resources.getString(
            R.string.ll_plus_minutes,
            transitTime.roundToInt().toString()
        )
    }
}

/**
 * Uses the locale's resources for both the walk sentence and the embedded minutes text.
 */
fun formatWalkingInstruction(transitTimeFromLastNavSegment: Double, locale: Locale): String {
    val resources: Resources = getLocalizedResources(
        llConfig().requireApplicationContext(), locale
    )
    return resources.getString(
        R.string.ll_walk_n_minutes_to,
        calculateTimeString(
            resources, transitTimeFromLastNavSegment, false
        )
    )
}

/**
 * Maps string-resource ids, used as preference keys, to values read at call time. Time zone,
 * locale and app version are fetched on every call, so a change since the last save makes
 * doLogAnalyticsEventAppAndUserProperties return true.
 */
fun getCurrentAppAndUserProperties(accountID: String) = mapOf(
    Pair(
        R.string.ll_shared_preferences_key_account_id,
        accountID
    ),
    Pair(
        R.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName,
        getLocusMapsAndroidSDKVersionName()
    ),
    Pair(
        R.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName,
        "Wayfinder Kit"
    ),
    Pair(R.string.ll_shared_preferences_key_time_zone, TimeZone.getDefault().id),
    Pair(R.string.ll_shared_preferences_os_version, getAndroidVersionCode().toString()),
    Pair(R.string.ll_shared_preferences_ui_locale, Locale.getDefault().toString()),
    Pair(
        R.string.ll_shared_preferences_host_app_id,
        getHostAppClassAppName()
    ),
    Pair(
        R.string.ll_shared_preferences_host_app_version,
        getHostAppVersionName()
    ),
)

/**
 * Throws when no venue is loaded.
 */
fun getDefaultLatLng(llState: LLState): LatLng {
    return llState.venue!!.venueCenter
}

/**
 * Throws when no venue is loaded.
 */
fun getDefaultZoomRadius(llState: LLState): Int {
    return llState.venue!!.venueRadius
}

/**
 * Uses the first edge's origin when the path has edges; otherwise the node nearest the state's
 * origin on its level. This throws when navNodes or origin is null, or no node is on that level.
 */
internal fun getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
    llState: LLState,
    navPath: NavPath
): NavNode {
    return if (navPath.navEdges.isNotEmpty()) {
        navPath.navEdges.first().originNavNode
    } else {
        findClosestNavNodeOnSameLevel(llState.navNodes!!, llState.origin!!)
    }
}

/**
 * Queries rendered features in the rectangle and keeps those whose "aiLayer" property is "poi" and
 * whose geometry type is a point in any case. It returns their "id" values with duplicates
 * removed, in first-seen order.
 */
internal fun getVisibleEntityIDs(mapboxMap: MapboxMap, rectF: RectF): List<String> {
    val rawFeatures = mapboxMap.queryRenderedFeatures(
        rectF
    )
    val features = mutableListOf<Feature>()
    for (rawFeature in rawFeatures) {
        if ("poi" == rawFeature.getStringProperty("aiLayer")) {
            val lowercastRawFeatureType = rawFeature.geometry()?.type()?.lowercase(Locale.getDefault())
            if ("point" == lowercastRawFeatureType) {
                features.add(rawFeature)
            }
        }
    }
    return features.map { it.getStringProperty("id") }.distinct()
}

/**
 * Inverts meters per pixel into a zoom with log2 of the latitude constant over the input, capped
 * at 20; zero returns 20 at once. Example: a ratio of 1024 gives zoom 10. No lower limit is
 * applied.
 */
internal fun getZoomForMetersPerPixel(metersPerPixel: Double, latitude: Double): Double {
    if (0.0 == metersPerPixel) {
        return 20.0
    }
    val zoom = log2(
        metersPerPixelToZoomConstantAtVenueCenterLat(
            latitude
        ) / metersPerPixel
    )
    if (zoom > 20.0) return 20.0
    return zoom
}

/**
 * Both corners must have latitude within ±90 and longitude between lngMin() and 180.
 */
internal fun isBoundingBoxValid(boundingBox: Pair<LatLng, LatLng>): Boolean {
    val isLatValid = (
        isLatitudeInValidRange(boundingBox.first.latitude) &&
        isLatitudeInValidRange(boundingBox.second.latitude)
    )
    val isLngValid = (
        isLongitudeInValidRange(boundingBox.first.longitude) &&
        isLongitudeInValidRange(boundingBox.second.longitude)
    )
    return isLatValid && isLngValid
}

/**
 * Returns true when a location is given and either the camera target lies outside the follow-me
 * threshold around it or the level ordinal differs; a null location always gives false.
 */
internal fun isCameraTargetNearLocation(cameraTarget: LatLng, location: LatLngLevel?, currentOrdinal: Int, zoom: Double): Boolean {
    return location != null && (!latLngNearlyEqual(cameraTarget, location.latLng, followMeModePanThreshold(zoom)) || currentOrdinal != location.level.ordinal)
}

/**
 * Measures only to the path's first waypoint, not along the path, and compares with the configured
 * threshold in meters; first() throws when there are no waypoints.
 */
fun isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(
    currentLocation: CurrentLocation,
    currentNavPath: NavPath
): Boolean {
    return distanceInMeters(
        currentLocation.latLng,
        currentNavPath.wayPoints.first().latLng
    ) > llConfig().distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters
}

internal fun isElevatorNavSegmentType(navSegmentType: NavSegmentType): Boolean {
    val validNavSegmentTypes: MutableList<NavSegmentType> = mutableListOf(
        NavSegmentType.Elevator
    )
    return validNavSegmentTypes.contains(navSegmentType)
}

/**
 * Latitude range comes from the smaller and larger of the two corners. When the box wraps across
 * ±180 it is split into a western part running up to 180 and an eastern part starting at lngMin(),
 * and the point passes if either part holds it. Example: box (10, 170)–(20, -170) and point (15,
 * 175) fall in the western part.
 */
internal fun isLatLngInBoundingBox(latLng: LatLng, boundingBox: Pair<LatLng, LatLng>): Boolean {
    val minLatitude = min(boundingBox.first.latitude, boundingBox.second.latitude)
    val maxLatitude = max(boundingBox.first.latitude, boundingBox.second.latitude)
    val isLatInRange = minLatitude <= latLng.latitude && latLng.latitude <= maxLatitude
    if (!doesBoundingBoxSpanAntiMeridian(
            boundingBox
        )
    ) {
        val minLongitude = min(boundingBox.first.longitude, boundingBox.second.longitude)
        val maxLongitude = max(boundingBox.first.longitude, boundingBox.second.longitude)
        val isLngInRange = minLongitude <= latLng.longitude && latLng.longitude <= maxLongitude
        return isLatInRange && isLngInRange
    } else {
        // Split the bounding box at the anti-meridian and check both halves
        val westernBoundingBox = Pair(
            LatLng(boundingBox.first.latitude, boundingBox.first.longitude),
            LatLng(boundingBox.second.latitude, 180.0)
        )
        val easternBoundingBox = Pair(
            LatLng(boundingBox.first.latitude, lngMin()),
            LatLng(boundingBox.second.latitude, boundingBox.second.longitude)
        )
        return isLatLngInBoundingBox(latLng, westernBoundingBox) || isLatLngInBoundingBox(latLng, easternBoundingBox)
    }
}

/**
 * Flips the inside flag at each polygon edge that a horizontal line from the point crosses, so an
 * odd count means inside. Edges whose two ends are equal are skipped, and an empty list returns
 * false.
 */
internal fun isLatLngInBoundsPolygon(
    point: LatLng,
    boundsPolygon: List<LatLng>
): Boolean {
    // Ray casting
    // Longitude is x-coordinate and latitude is the y-coordinate
    var inside = false
    for (i in boundsPolygon.indices) {
        val a = boundsPolygon[i]
        // The last vertex pairs with index 0, which closes the polygon without a repeated first
        // point.
        val j = if (i + 1 > boundsPolygon.size - 1) 0 else i + 1
        val b = boundsPolygon[j]
        if (a != b && rayCrossesSegment(
                point,
                a,
                b
            )
        ) {
            inside = !inside
        }
    }
    return inside
}

internal fun isLatitudeInValidRange(latitude: Double): Boolean {
    return -90.0 <= latitude && latitude <= 90.0
}

/**
 * Elevators, escalators, ramps and stairs count as level-changing; buses and trains are handled
 * separately.
 */
internal fun isLevelChangingPortalNavEdgeType(navEdgeType: NavEdgeType): Boolean {
    val validNavEdgeTypes: MutableList<NavEdgeType> = mutableListOf(
        NavEdgeType.Elevator,
        NavEdgeType.Escalator,
        NavEdgeType.Ramp,
        NavEdgeType.Stairs
    )
    return validNavEdgeTypes.contains(navEdgeType)
}

internal fun isLongitudeInValidRange(longitude: Double): Boolean {
    // Allow negative (west) and positive (east) longitude values.
    return lngMin() <= longitude && longitude <= 180.0
}

internal fun isReadyToShowDirectionsSummaryButton(llState: LLState): Boolean {
    return llState.origin != null && llState.destination != null
}

fun isSearchFieldPopulated(llState: LLState): Boolean {
    // A null, empty or whitespace-only query counts as not populated.
    return llState.query?.isNotBlank() ?: false
}

internal fun isSecurityCheckpointNavEdgeType(navEdgeType: NavEdgeType): Boolean {
    val validNavEdgeTypes: MutableList<NavEdgeType> = mutableListOf(
        NavEdgeType.SecurityCheckpoint
    )
    return validNavEdgeTypes.contains(navEdgeType)
}

/**
 * Only buses and trains count as transportation; their segments can later merge in
 * consolidateNavSegments.
 */
internal fun isTransportationNavEdgeType(navEdgeType: NavEdgeType): Boolean {
    val validNavEdgeTypes: MutableList<NavEdgeType> = mutableListOf(
        NavEdgeType.Bus, NavEdgeType.Train
    )
    return validNavEdgeTypes.contains(navEdgeType)
}

fun isTransportationNavSegmentType(navSegmentType: NavSegmentType): Boolean {
    return listOf(NavSegmentType.Bus, NavSegmentType.Train).contains(navSegmentType)
}

fun isValidAnalyticsUserPropertyKey(key: String): Boolean {
    // Accepts 1 to 128 characters that start with a letter and go on with letters, digits or
    // underscores. Example: "user_type1" passes, while "1user" and "user-type" fail.
    return (1 <= key.length) && (key.length < 129) && Pattern.compile("^[a-zA-Z][_a-zA-Z0-9]*\$")
        .matcher(key).matches()
}

fun isValidAnalyticsUserPropertyValue(value: String?): Boolean {
    // Null is accepted; otherwise up to 128 characters.
    return null == value || value.length <= 128
}

/**
 * Checks only that the venue list file exists, not what it contains.
 */
internal fun isVenueListAvailableOnDevice(): Boolean = fileForVenueList().exists()

fun levelNamePlusDetails(name: String, details: String): String {
    return llConfig().requireApplicationContext().getString(
        R.string.ll_level_name_plus_level_details,
        name,
        details
    )
}

fun levelNamePlusDetailsAndBuildingName(level: Level): String {
    return llConfig().requireApplicationContext().getString(
        R.string.ll_level_status,
        level.name,
        level.details,
        level.building.name
    )
}

/**
 * Joins the non-null parts in the fixed order landmark, level, building, security, using the
 * format string that matches the count. Example: level and building only use the two-element
 * format; all null gives an empty string.
 */
fun locationLabel(nearbyLandmark: String?, levelName: String?, buildingName: String?, securityString: String?): String {
    val nearbyText = if (nearbyLandmark != null) llConfig().requireApplicationContext().getString(R.string.ll_near_nearby_landmark, nearbyLandmark) else null
    val elements = mutableListOf<String>()
    if (nearbyText != null) {
        elements.add(nearbyText)
    }
    if (levelName != null) {
        elements.add(levelName)
    }
    if (buildingName != null) {
        elements.add(buildingName)
    }
    if (securityString != null) {
        elements.add(securityString)
    }
    return when (elements.size) {
        0 -> ""
        1 -> elements[0]
        2 -> llConfig().requireApplicationContext().getString(R.string.ll_location_with_two_elements, elements[0], elements[1])
        3 -> llConfig().requireApplicationContext().getString(R.string.ll_location_with_three_elements, elements[0], elements[1], elements[2])
        4 -> llConfig().requireApplicationContext().getString(R.string.ll_location_with_four_elements, elements[0], elements[1], elements[2], elements[3])
        else -> throw IllegalArgumentException("Cannot form label from |$elements|")
    }
}

/**
 * Gives edges through temporarily closed security checkpoints a very large but finite transit time.
 */
internal fun makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdge: NavEdge): Double {
    // Closed means the POI has dynamic queue data that reports it temporarily closed; an edge
    // without a POI keeps its effective time.
    val transitTime = navEdge.effectiveTransitTime()
    return if (navEdge.poi?.hasDynamicDataQueue() == true && navEdge.poi.isTemporarilyClosedAccordingToDynamicDataQueue()) {
        999.0 // Arbitrarily use 999 as a transit time for closed security checkpoints
    } else {
        transitTime
    }
}

/**
 * Hides the label first so a route with no closed segment leaves it hidden; the first closed
 * segment's text is shown and the rest are not read.
 */
fun markWholeRouteClosedIfContainsOneClosedSegment(closedTextView: TextView, navigationSegments: List<NavSegment>) {
    closedTextView.visibility = View.GONE
    for (navigationSegment in navigationSegments) {
        if (navigationSegment.isTemporarilyClosed) {
            closedTextView.text = navigationSegment.segmentClosedText
            closedTextView.visibility = View.VISIBLE
            break
        }
    }
}

/**
 * Divided by 2^zoom this gives meters per pixel in convertZoomToRadius, and
 * getZoomForMetersPerPixel takes log2 of the same ratio. The cosine makes it shrink away from the
 * equator: at latitude 60 it is half its equator value.
 */
internal fun metersPerPixelToZoomConstantAtVenueCenterLat(latitude: Double): Double {
    // Mapbox uses 256x256 tiles.
    return ((cos(latitude * PI / 180) * PI * 6378137) / 256)
}

fun navPathHasNavEdges(navPath: NavPath) : Boolean {
    return navPath.navEdges.isNotEmpty()
}

/**
 * Valid indices run from 0 to lastIndex, so an empty segment list, with lastIndex -1, rejects
 * every index.
 */
fun navSegmentIndexIsNotOutOfBounds(llState: LLState, nextNavSegmentIndex: Int) : Boolean {
    return 0 <= nextNavSegmentIndex && nextNavSegmentIndex <= llState.currentNavSegments.lastIndex
}

fun navSegmentsExist(navSegments: List<NavSegment>?) : Boolean {
    return null != navSegments && navSegments.isNotEmpty()
}

/**
 * A null map gives false; otherwise true when any accessibility type has a non-empty segment list.
 */
fun navSegmentsExistForAtLeastOneAccessibilityType(navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>?): Boolean {
    if (null == navSegmentsByNavAccessibilityType) {
        return false
    }
    return navSegmentsByNavAccessibilityType.values.any {
            navSegmentsForAccessibilityType ->
        navSegmentsExist(navSegmentsForAccessibilityType)
    }
}

/**
 * Projects the point onto the segment treating latitude and longitude as flat x and y, with t
 * clamped to 0..1, and returns the start when the segment has zero length. Example: start (0, 0),
 * end (0, 2) and point (1, 1) give t = 2 / 4 = 0.5 and return (0, 1).
 */
internal fun nearestPointOnLineSegment(point: LatLng, lineSegmentStart: LatLng, lineSegmentEnd: LatLng): LatLng {
    val denominator = (lineSegmentStart.latitude - lineSegmentEnd.latitude).pow(2) +
        (lineSegmentStart.longitude - lineSegmentEnd.longitude).pow(2)
    if (0.0 == denominator) return lineSegmentStart
    val t =
        ((point.latitude - lineSegmentStart.latitude) * (lineSegmentEnd.latitude - lineSegmentStart.latitude) + (point.longitude - lineSegmentStart.longitude) * (lineSegmentEnd.longitude - lineSegmentStart.longitude)) / denominator
    if (t < 0) return lineSegmentStart
    if (t > 1) return lineSegmentEnd
    return LatLng(
            lineSegmentStart.latitude + t * (lineSegmentEnd.latitude - lineSegmentStart.latitude),
            lineSegmentStart.longitude + t * (lineSegmentEnd.longitude - lineSegmentStart.longitude))
}

/**
 * With a "selectorOrder" array, buildings sort by their id's position in it; ids not listed get
 * indexOf -1 and so come first, keeping their original order. Without the array they sort by name.
 */
internal fun orderBuildings(buildings: List<Building>, venueData: JsonObject): List<Building> {
    return if (venueData.has("selectorOrder")) {
        val selectorOrder: List<String> = venueData.getAsJsonArray("selectorOrder").toList().map { it.asString }
        buildings.sortedWith(compareBy {
            selectorOrder.indexOf(it.id)
        })
    } else {
        buildings.sortedWith(compareBy { it.name })
    }
}

/**
 * Highest ordinal first. Example: ordinals [0, 2, 1] become [2, 1, 0]. A new list is returned
 * either way.
 */
internal fun orderLevels(levels: List<Level>): List<Level> {
    val levelsSorted = levels.toMutableList()
    if (1 < levelsSorted.size) {
        levelsSorted.sortByDescending { it.ordinal }
    }
    return levelsSorted.toList()
}

/**
 * Appends a badge for the POI to the existing custom badges and dispatches the whole list. This
 * throws when the state or its POI list is null.
 */
fun overrideMapBadgeInternal(llViewModel: LLViewModel, poiID: String, mapboxImageID: String) {
    val poi = findPOIByPOIID(llViewModel.llState.value!!.pois!!, poiID)
    val customBadgeAdded = CustomBadge(poi, mapboxImageID)
    val customBadges = llViewModel.llState.value!!.customBadges + customBadgeAdded
    llViewModel.dispatchAction(LLAction.SetCustomBadges(customBadges))
}

internal fun poiRepresentsASection(poi: POI): Boolean {
    return poi.category.contains("section.")
}

/**
 * Keeps the POIs whose level ordinal matches, in their original order.
 */
internal fun poisOnOrdinal(pois: List<POI>, ordinal: Int): List<POI> {
    var poisOnOrdinal = listOf<POI>()
    for (poi in pois) {
        if (poi.level.ordinal == ordinal) {
            poisOnOrdinal = poisOnOrdinal.plus(poi)
        }
    }
    return poisOnOrdinal
}

/**
 * Returns the badges only when they should be shown and the list is non-empty; otherwise an empty
 * list.
 */
internal fun provideCustomBadgesIfShouldBeShown(areCustomBadgeShown: Boolean, customBadges: List<CustomBadge>): List<CustomBadge> {
    return if (areCustomBadgeShown && customBadges.isNotEmpty()) customBadges else emptyList()
}

/**
 * Finds the queue type whose id is exactly "SecurityLane".
 */
internal fun queueTypeTypeSecurityLane(queueTypes: List<QueueType>): QueueType? {
    return queueTypes.firstOrNull { it.id == "SecurityLane" }
}

/**
 * The "general" subtype of the security lane type, or null when either is missing.
 */
internal fun queueTypeTypeSecurityLaneGeneral(queueTypes: List<QueueType>): QueueSubtype? {
    return queueTypeTypeSecurityLane(queueTypes)?.queueSubtypes?.firstOrNull { it.id == "general" }
}

/**
 * A raw time of exactly 0.0 means "not given", so the time is estimated from distance instead.
 * Example: 300 m gives 5.0.
 */
fun rawTransitTimeOrCalculateTransitTime(
    rawTransitTime: Double,
    originLatLng: LatLng,
    destinationLatLng: LatLng
): Double {
    return if (0.0 == rawTransitTime) calculateTransitTime(
        originLatLng,
        destinationLatLng
    ) else rawTransitTime
}

/**
 * Reports whether a horizontal line running east from the point crosses the segment from a to b.
 */
internal fun rayCrossesSegment(point: LatLng, a: LatLng, b: LatLng): Boolean {
    // Longitude is x-coordinate and latitude is the y-coordinate
    var px = point.longitude
    var py = point.latitude
    var ax = a.longitude
    var ay = a.latitude
    var bx = b.longitude
    var by = b.latitude
    // Swaps the ends so a is always the lower one, which the range checks and the slope test below
    // rely on.
    if (ay > by) {
        ax = b.longitude
        ay = b.latitude
        bx = a.longitude
        by = a.latitude
    }
    // Adding 360 to negative longitudes keeps shapes near ±180 continuous. Example: -170 becomes
    // 190 and sits just east of 170.
    if (px < 0) {
        px += 360.0
    }
    if (ax < 0) {
        ax += 360.0
    }
    if (bx < 0) {
        bx += 360.0
    }
    // Moves the point a tiny step up when it sits exactly at a vertex latitude, so a line through
    // a shared vertex isn't counted for both edges.
    if (py == ay || py == by) {
        py += 0.00000001
    }
    // A point above, below, or east of both ends can't have its eastward line cross the segment.
    if (py > by || py < ay || px > max(
            ax,
            bx
        )
    ) {
        return false
    }
    // West of both ends while inside the latitude span, the line must cross.
    if (px < min(
            ax,
            bx
        )
    ) {
        return true
    }
    // Compares the slope from a to the point with the slope of the segment, using infinity for
    // vertical lines; when the point's slope is at least the segment's, the point lies left of the
    // segment and the line crosses it.
    val red = if (ax != px) ((py - ay) / (px - ax)) else Double.POSITIVE_INFINITY
    val blue = if (ax != bx) ((by - ay) / (bx - ax)) else Double.POSITIVE_INFINITY
    return (red >= blue)
}

/**
 * Builds a new map holding, for every accessibility type, a path that starts at the segment the
 * current location is closest to.
 */
internal fun removeNavEdgesThatHaveAlreadyBeenWalked(
    navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
    currentLocation: CurrentLocation
): Map<NavAccessibilityType, NavPath> {
    val updatedNavPathsByNavAccessibilityType: MutableMap<NavAccessibilityType, NavPath> =
        mutableMapOf()
    for (navAccessibilityType in navPathsByNavAccessibilityType.keys) {
        val navPath = navPathsByNavAccessibilityType[navAccessibilityType]!!
        val closestStartWaypointIndex = determineClosestStartWaypointIndex(navPath, currentLocation)
        // Way point i starts edge i, so dropping edges before the closest segment's start index
        // removes the walked part. An empty path makes this index -1, which keeps every edge.
        val remainingNavEdges = navPath.navEdges.subList(max(closestStartWaypointIndex, 0), navPath.navEdges.size)
        updatedNavPathsByNavAccessibilityType[navAccessibilityType] = NavPath(remainingNavEdges)
    }
    return updatedNavPathsByNavAccessibilityType
}

internal fun removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(
    navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
    currentLocation: CurrentLocation
): Map<NavAccessibilityType, NavPath> {
    // Walked edges are removed first, then the remaining paths are trimmed to the current location.
    return trimNavPathsToCurrentLocation(
        removeNavEdgesThatHaveAlreadyBeenWalked(navPathsByNavAccessibilityType, currentLocation),
        currentLocation
    )
}

/**
 * Writes every current property, overwriting stored values, so a later change check compares
 * against these.
 */
fun saveAppAndUserProperties(accountID: String) {
    val sharedPreferences = LLSharedPreferences()
    for (sharedPreferencesToUserPropertyMapEntry: Map.Entry<Int, String> in getCurrentAppAndUserProperties(
        accountID
    ).entries) {
        val sharedPreferenceStringKey: Int = sharedPreferencesToUserPropertyMapEntry.key
        val sharedPreferenceStringValue: String = sharedPreferencesToUserPropertyMapEntry.value
        sharedPreferences.saveStringSharedPreference(
            sharedPreferenceStringKey,
            sharedPreferenceStringValue
        )
    }
}

/**
 * Airport venues get a hint built with their airport code; any other category gets the generic
 * search hint. This throws when no venue is loaded.
 */
fun searchTextViewHint(llState: LLState): String {
    val venue = llState.venue!!
    return if ("airport" == venue.category) llConfig().requireApplicationContext()
        .getString(R.string.ll_search_venue, venue.airportCode) else llConfig().requireApplicationContext().getString(
        R.string.ll_search
    )
}

/**
 * Zero picks the neutral icon. Because zero is caught first, the second branch covers only
 * positive values and picks the up icon; negative values pick the down icon.
 */
fun setNavigationInstructionImageViewResource(
    levelDifference: Int,
    navSegmentType: NavSegmentType,
    imageView: ImageView
) {
    val imageResourceId = when {
        0 == levelDifference -> NavSegmentType.getResourceId(navSegmentType)
        0 <= levelDifference -> NavSegmentType.getUpResourceId(
            navSegmentType
        )
        0 > levelDifference -> NavSegmentType.getDownResourceId(
            navSegmentType
        )
        else -> NavSegmentType.getResourceId(navSegmentType)
    }
    imageView.setImageResource(imageResourceId)
}

/**
 * The nearest point is found in flat degree space, then the gap is measured in meters with
 * distanceInMeters.
 */
fun shortestDistanceFromPointToLineSegment(
    point: LatLng,
    lineSegmentStart: LatLng,
    lineSegmentEnd: LatLng
): Double {
    val nearestPointOnLineSegment =
        nearestPointOnLineSegment(point, lineSegmentStart, lineSegmentEnd)
    return distanceInMeters(point, nearestPointOnLineSegment)
}

/**
 * Also true for an edgeless path when areLatLngLevelEqual judges origin and destination equal, so
 * a zero-length trip still gets Start and End segments.
 */
internal fun shouldDeriveNavSegments(origin: LatLngLevel, destination: LatLngLevel, navPath: NavPath): Boolean {
    return navPathHasNavEdges(navPath) || areLatLngLevelEqual(origin, destination)
}

/**
 * Skips only when there is no referrer and the user started the view.
 */
fun skipLoggingEntityView(referrer: String?, isUserInitiated : Boolean): Boolean {
    return (null == referrer) && isUserInitiated
}

/**
 * Degrees to radians. Example: 180 gives PI.
 */
internal fun toRadians(angle: Double): Double {
    return (PI * angle) / 180.0
}

/**
 * Replaces each path's first edge with one that starts where the current location projects onto
 * it. The new edge keeps the old origin's id, uses the current level, ends at the old destination,
 * and keeps the full raw transit time. Its type is forced to Ground and its other fields are
 * cleared. Paths with no edges are copied as they are.
 */
internal fun trimNavPathsToCurrentLocation(
    navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
    currentLocation: CurrentLocation
): Map<NavAccessibilityType, NavPath> {
    val truncatedNavPathsByNavAccessibilityType: MutableMap<NavAccessibilityType, NavPath> =
        mutableMapOf()
    for (navAccessibilityType in navPathsByNavAccessibilityType.keys) {
        var navPath = navPathsByNavAccessibilityType[navAccessibilityType]!!
        if (navPath.navEdges.isNotEmpty()) {
            val firstNavEdge = navPath.navEdges.first()
            // Make LatLngLevel for NavNode the nearestPointOnLineSegment between firstNavEdge.originNavNode.latLngLevel and firstNavEdge.destinationNavNode.latLngLevel
            val nearestPoint = nearestPointOnLineSegment(
                currentLocation.latLng,
                firstNavEdge.originNavNode.latLng,
                firstNavEdge.destinationNavNode.latLng
            )
            // Truncate navPath by creating new NavEdge with originNavNode being the LatLngLevel for currentLocation and destinationNavNode being firstNavEdge.destinationNavNode
            val updatedNavEdges: List<NavEdge> = listOf(
                NavEdge(
                    NavNode(
                        firstNavEdge.originNavNode.id,
                        currentLocation.level,
                        nearestPoint
                    ),
                    firstNavEdge.destinationNavNode,
                    firstNavEdge.rawTransitTime,
                    NavEdgeType.Ground,
                    null,
                    false, false, null
                )
            ) + navPath.navEdges.subList(
                1,
                navPath.navEdges.size
            )
            navPath = NavPath(updatedNavEdges)
        }
        truncatedNavPathsByNavAccessibilityType[navAccessibilityType] = navPath
    }
    return truncatedNavPathsByNavAccessibilityType
}

/**
 * True only when the string is "about:" in any case; null gives false.
 */
fun tryExtractAboutColon(string: String?): Boolean {
    return "about:" == string?.lowercase(Locale.getDefault())
}

/**
 * Updates the level label only when a level is selected and the text has changed. It then fades
 * the view in and posts a fade-out 5000 ms later on the main looper. Unchanged text posts nothing,
 * but each real change posts its own fade-out.
 */
fun updateLevelStatusMaybe(
    llViewModel: LLViewModel,
    llLevelStatus: View,
    llLevelStatusTextView: TextView
) {
    val selectedLevel = llViewModel.llState.value!!.selectedLevel
    if (selectedLevel != null) {
        val levelStatus = levelNamePlusDetailsAndBuildingName(
            selectedLevel
        )
        if (levelStatus != llLevelStatusTextView.text) {
            llLevelStatusTextView.text = levelStatus
            val fading = Fader(llLevelStatus)
            fading.show()
            Handler(Looper.getMainLooper(), null).postDelayed(
                LLFaultTolerantRunnable {
                    fading.hide()
                }, 5000
            )
        }
    }
}
