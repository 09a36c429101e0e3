/*
 * Computes indoor directions between two navigation points in a venue and keeps per-venue caches
 * of venue data, POIs, navigation graphs and filtered edge sets in memory across calls. A request
 * blocks the calling thread, loads the venue and POIs lazily, merges dynamic POIs, builds or
 * reuses the graph, resolves both points into locations and runs the shortest-path search. The
 * location stored by setCurrentLocation is read when navigation points are resolved. Results and
 * exceptions from this work go to the callback instead of being returned.
 */
package com.dorvomex.sdk.llpublic

import kotlinx.coroutines.runBlocking

import com.dorvomex.sdk.llprivate.CurrentLocation
import com.dorvomex.sdk.llprivate.EMPTY_NAV_PATH
import com.dorvomex.sdk.llprivate.NavEdge
import com.dorvomex.sdk.llprivate.NavNode
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.convertExternalAccessibilityTypeToInternal
import com.dorvomex.sdk.llprivate.convertExternalSelectedQueueSubtypesToInternal
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.findShortestPathsForQueueSubtypesAndAccessibilityType
import com.dorvomex.sdk.llprivate.getNavGraphForLatestAssets
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.getVenueForLatestAssets
import com.dorvomex.sdk.llprivate.indexPOIsByID
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import com.dorvomex.sdk.llprivate.makeLLLocationForLLNavigationPoint
import com.dorvomex.sdk.llprivate.updateDynamicPOIs
import com.dorvomex.sdk.llprivate.venueIDToLowerCase

/**
 * All cache maps are keyed by the lowercased venue ID, and nothing in this class removes entries
 * once they are loaded.
 */
internal class LLNavigationDatabase {
    private val venuesByVenueID = mutableMapOf<String, Venue>()

    private val poisByVenueID = mutableMapOf<String, List<POI>>()

    /**
     * The graph is built from the POI list of the first request for a venue and reused for later
     * requests, whatever POIs those pass in.
     */
    private val navGraphByVenueID = mutableMapOf<String, Pair<List<NavNode>,  List<NavEdge>>>()

    /**
     * Holds edge filtering results per venue, which the path search replaces through its update
     * callback, so later searches start from them.
     */
    private var navEdgesFilteredByVenueID = mutableMapOf<String, Map<String, List<NavEdge>>>()

    /**
     * Null means no known position; it is only written by setCurrentLocation.
     */
    private var currentLocation: CurrentLocation? = null

    @Deprecated("")
    fun getDirections(
            venueID: String,
            originPOIID: String,
            destinationPOIID: String,
            accessibilityType: LLNavAccessibilityType,
            selectedQueueSubtypes: Map<String, List<String>>,
            callback: LLOnGetDirectionsCallback
    ) {
        // Wraps each POI ID in a navigation point and delegates to the navigation-point overload.
        getDirections(
                venueID,
                LLNavigationPointForPOI(originPOIID),
                LLNavigationPointForPOI(destinationPOIID),
                accessibilityType,
                selectedQueueSubtypes,
                callback
        )
    }

    fun getDirections(
            venueID: String,
            originNavigationPoint: LLNavigationPoint,
            destinationNavigationPoint: LLNavigationPoint,
            accessibilityType: LLNavAccessibilityType,
            selectedQueueSubtypes: Map<String, List<String>>,
            callback: LLOnGetDirectionsCallback
    ) {
        try {
            val venueIDLowerCase = venueIDToLowerCase(venueID)

            // Blocks the calling thread while the suspend loaders and the search run.
            runBlocking {

                val venue = getVenueForLatestAssetsLazily(venueIDLowerCase)

                val pois = getPOIsForLatestAssetsLazily(venueIDLowerCase)

                val accountID = llConfig().requireAccountID()

                // The ID index is passed to updateDynamicPOIs together with the original list.
                val poisByID = indexPOIsByID(pois)

                // Directions are computed once the dynamic POIs have been merged in
                updateDynamicPOIs(accountID, venueIDLowerCase, poisByID, pois) { finalPOIs ->
                    val navGraph = getNavGraphForLatestAssetsLazily(venueIDLowerCase, finalPOIs)
                    getDirectionsForAssets(
                            venue,
                            finalPOIs,
                            navGraph,
                            originNavigationPoint,
                            destinationNavigationPoint,
                            selectedQueueSubtypes,
                            accessibilityType,
                            callback
                    )
                }

            }
        } catch (getDirectionsT: Throwable) {
            // Any Throwable raised inside the try, such as a failed asset load, a missing account
            // ID or a missing path entry, is reported here.
            callback.failureCallback(getDirectionsT)
        }
    }

    private suspend fun getDirectionsForAssets(
            venue: Venue,
            pois: List<POI>,
            navGraph: Pair<List<NavNode>, List<NavEdge>>,
            originNavigationPoint: LLNavigationPoint,
            destinationNavigationPoint: LLNavigationPoint,
            selectedQueueSubtypes: Map<String, List<String>>,
            accessibilityType: LLNavAccessibilityType,
            callback: LLOnGetDirectionsCallback
    ) {
        // Both points are resolved against the POIs, the buildings and the stored current
        // location, and either result may be null.
        val origin = makeLLLocationForLLNavigationPoint(originNavigationPoint, pois, venue.buildings, currentLocation)
        val destination = makeLLLocationForLLNavigationPoint(destinationNavigationPoint, pois, venue.buildings, currentLocation)
        val selectedQueueSubtypesInternal = convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes, venue.queueTypes)
        val accessibilityTypeInternal = convertExternalAccessibilityTypeToInternal(accessibilityType)
        val venueID = venue.id
        // Seeds an empty map so the getValue call in the search arguments cannot throw on a
        // venue's first request.
        if (venueID !in navEdgesFilteredByVenueID) {
            navEdgesFilteredByVenueID[venueID] = mapOf()
        }
        // If either point cannot be resolved, no search runs and the result holds the null
        // location with an empty path.
        val shortestNavPaths = if (origin != null && destination != null) {
            val nodesForPOIs = navGraph.first
            val edgesForPOIs = navGraph.second
            // The search takes a list of destinations and returns a map keyed by destination, so
            // the single destination's entry is taken out; the !! throws if it is absent, and
            // getDirections reports that as a failure.
            findShortestPathsForQueueSubtypesAndAccessibilityType(
                    nodesForPOIs,
                    edgesForPOIs,
                    navEdgesFilteredByVenueID.getValue(venueID),
                    origin,
                    listOf(destination),
                    selectedQueueSubtypesInternal,
                    accessibilityTypeInternal,
                    { newNavEdgesFiltered: Map<String, List<NavEdge>> ->
                        navEdgesFilteredByVenueID[venueID] = newNavEdgesFiltered
                    })[destination]!!
        } else {
            EMPTY_NAV_PATH
        }
        callback.successCallback(
                LLNavPath(
                        origin,
                        destination,
                        shortestNavPaths
                )
        )
    }

    private suspend fun getNavGraphForLatestAssetsLazily(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // Callers already pass a lowercased ID; it is lowercased again here before being used as
        // the cache key.
        val venueIDLowerCase = venueIDToLowerCase(venueID)
        if (venueIDLowerCase !in navGraphByVenueID) {
            navGraphByVenueID[venueIDLowerCase] = getNavGraphForLatestAssets(venueIDLowerCase, pois)
        }
        return navGraphByVenueID.getValue(venueIDLowerCase)
    }

    /**
     * The ID is used as the key unchanged, so callers must lowercase it first to share entries
     * with the other caches.
     */
    private suspend fun getPOIsForLatestAssetsLazily(venueID: String): List<POI> {
        if (venueID !in poisByVenueID) {
            poisByVenueID[venueID] = getPOIsForLatestAssets(venueID)
        }
        return poisByVenueID.getValue(venueID)
    }

    private suspend fun getVenueForLatestAssetsLazily(venueID: String): Venue {
        if (venueID !in venuesByVenueID) {
            venuesByVenueID[venueID] = getVenueForLatestAssets(venueID)
        }
        return venuesByVenueID.getValue(venueID)
    }

    @Throws(InterruptedException::class)
    fun setCurrentLocation(
            latLng: LLLatLng?,
            venueID: String?,
            levelID: String?
    ) {
        // A null or unconvertible coordinate, or a missing venue or level ID, clears the stored
        // location instead of keeping the old one.
        runBlocking {
            val currentLLLatLng = llLatLngToMapboxLatLng(latLng)
            if (currentLLLatLng == null) {
                currentLocation = null
                return@runBlocking
            }

            if (venueID == null || levelID == null) {
                currentLocation = null
                return@runBlocking
            }

            val venueIDLowerCase = venueIDToLowerCase(venueID)

            val venue = getVenueForLatestAssetsLazily(venueIDLowerCase)

            // The level is searched for in the buildings of the cached venue, which is loaded here
            // on first use.
            val level = findLevelById(venue.buildings, levelID)
            currentLocation = CurrentLocation(currentLLLatLng, level, 5)

        }
    }
}
