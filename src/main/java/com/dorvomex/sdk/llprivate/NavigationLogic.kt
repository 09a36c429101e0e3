/*
 * Computes shortest navigation paths from one origin to several destinations, with one run per
 * accessibility type. Each run gets a filtered edge list for the chosen queue subtypes and
 * accessibility type. It reuses a list from the passed-in map when the cache key is present, and
 * otherwise filters the edges and hands an enlarged copy of the map to cacheFunction. The origin
 * and destinations are resolved to nodes, and destinations without a node are dropped before the
 * path calculator runs. Runs for different accessibility types are launched inside one
 * coroutineScope, which returns once all of them finish.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Returns an empty map when the origin has no node or no destination resolves to one. Otherwise
 * the result has an entry for each destination that resolved to a node, holding the calculator's
 * path for that node, or null if the calculator produced none.
 */
suspend fun findShortestPathsForQueueSubtypesAndAccessibilityType(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    accessibilityType: NavAccessibilityType,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<LLLocation, NavPath?> {
    val navEdgesFilteredMaybe =
        getFilteredNavEdgesAndMaybeCache(navEdges, navEdgesFiltered, selectedQueueSubtypes, accessibilityType, cacheFunction)
    val originNavNode = determineOriginNavNode(navNodes, origin)
    val destinationToDestinationNavNode = destinations.associateWith { determineDestinationNavNode(navNodes, it) }
    // mapValues only sees entries the filter kept, so the non-null assertion cannot throw.
    val destinationsWithValidDestinationNavNodes = destinationToDestinationNavNode.filter { it.value != null }
        .mapValues { it.value!! }
    return if (originNavNode == null || destinationsWithValidDestinationNavNodes.isEmpty()) {
        EMPTY_LLLOCATION_TO_NAV_PATH
    } else {
        val navNodeToNavPath = llPrivateDI().navPathCalculator.calculateNavPaths(
            navNodes, navEdgesFilteredMaybe, originNavNode, destinationsWithValidDestinationNavNodes.values.toList()
        )
        // Destinations that resolve to the same node receive that node's path.
        destinationsWithValidDestinationNavNodes.entries.associate { entry ->
            entry.key to navNodeToNavPath[entry.value]
        }
    }
}


/**
 * Finds shortest paths for a given origin, destinations and a set of accessibility types.
 */
suspend fun findShortestPathsForQueueSubtypesAndAccessibilityTypes(
    navAccessibilityTypes: List<NavAccessibilityType>,
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<NavAccessibilityType, Map<LLLocation, NavPath?>> {
    val startTime = System.currentTimeMillis()
    val navAccessibilityTypeToLLLocationToNavPath = mutableMapOf<NavAccessibilityType, Map<LLLocation, NavPath?>>()
    coroutineScope {
        navAccessibilityTypes.forEach { accessibilityType ->
            launch(llFaultTolerantCoroutineExceptionHandler) {
                navAccessibilityTypeToLLLocationToNavPath[accessibilityType] =
                    findShortestPathsForQueueSubtypesAndAccessibilityType(navNodes,
                        navEdges,
                        navEdgesFiltered,
                        origin,
                        destinations,
                        selectedQueueSubtypes,
                        accessibilityType,
                        cacheFunction)
            }
        }
    }
    // The measured time covers every launched run, because coroutineScope waits for all its
    // children before returning.
    reportTimeTaken("Navigation path calculation", startTime)
    return navAccessibilityTypeToLLLocationToNavPath
}

/**
 * Collects the distinct nodes that appear as origin or destination of the given edges.
 */
internal fun findUniqueNavNodes(navEdges: List<NavEdge>): List<NavNode> {
    // Deduplication relies on NavNode equality and hashing, and the order of the returned list is
    // not specified.
    val uniqueNavNodes = HashSet<NavNode>()
    navEdges.forEach { edge ->
        uniqueNavNodes.add(edge.originNavNode)
        uniqueNavNodes.add(edge.destinationNavNode)
    }
    return uniqueNavNodes.toList()
}

fun getFilteredNavEdgesAndMaybeCache(navEdges: List<NavEdge>,
                                     navEdgesFiltered: Map<String, List<NavEdge>>,
                                     selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
                                     accessibilityType: NavAccessibilityType,
                                     cacheFunction: (Map<String, List<NavEdge>>) -> Unit): List<NavEdge> {
    // The key depends only on the selected subtypes and the accessibility type, so repeating a
    // selection hits the same cached list.
    val cacheKey = calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes, accessibilityType)
    val navEdgesFilteredMaybe = if (navEdgesFiltered.containsKey(cacheKey)) {
        // filteredNavEdges have already been calculated for the given cacheKey
        navEdgesFiltered.getValue(cacheKey)
    } else {
        // navEdges for the existing configuration provided have not been filtered yet,
        // so do that now, and cache once done
        val mutableCache = navEdgesFiltered.toMutableMap()
        // The caller's map is left untouched. cacheFunction receives a copy with the new entry, so
        // a later call only hits this entry if that copy is passed back in as navEdgesFiltered.
        return filterNavEdges(navEdges, selectedQueueSubtypes, accessibilityType).also { filterNavEdges ->
            mutableCache[cacheKey] = filterNavEdges
            cacheFunction(mutableCache)
        }
    }
    return navEdgesFilteredMaybe
}

/**
 * Display name shown for the user's current location.
 */
fun llCurrentLocationName(): String =
    llConfig().requireApplicationContext().getString(R.string.ll_current_location)

/**
 * A checkpoint may span several consecutive edges; this is the index of the last of those that
 * starts at [firstEdgeIndex].
 */
internal fun findIndexOfLastEdgeOfSecurityCheckpoint(navEdges: List<NavEdge>, firstEdgeIndex: Int): Int {
    var lastEdgeIndex = firstEdgeIndex
    // Starting from firstEdgeIndex itself, which is not checked, the loop extends over following
    // checkpoint edges. For example, with the types [other, checkpoint, checkpoint, other] and
    // firstEdgeIndex 0, it moves to 1 and then 2, stops at 3, and returns 2.
    while (lastEdgeIndex + 1 < navEdges.size && isSecurityCheckpointNavEdgeType(navEdges[lastEdgeIndex + 1].navEdgeType)) {
        lastEdgeIndex++
    }
    return lastEdgeIndex
}
