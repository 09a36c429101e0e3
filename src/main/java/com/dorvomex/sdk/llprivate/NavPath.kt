/*
 * Keeps a route's edges and derives its way points, total minutes and checkpoint flag from them.
 * Way points are computed once at construction, so edges A->B and B->C give A, B, C.
 */
package com.dorvomex.sdk.llprivate

/**
 * A route through the navigation graph: its edges in travel order, from origin to destination.
 */
data class NavPath(val navEdges: List<NavEdge>) {

    /**
     * Way point i is where edge i starts; the last way point is where the last edge ends. A path
     * without edges has no way points.
     */
    val wayPoints: List<LatLngLevel> =
        if (navEdges.isEmpty()) {
            emptyList()
        } else {
            navEdges.map { LatLngLevel(it.originNavNode.latLng, it.originNavNode.level) } +
                LatLngLevel(navEdges.last().destinationNavNode.latLng, navEdges.last().destinationNavNode.level)
        }

    /**
     * Minutes to travel the whole path.
     */
    fun transitTime(): Double = navEdges.sumOf { it.effectiveTransitTime() }

    /**
     * An empty path gives false.
     */
    fun passesThroughSecurityCheckpoint(): Boolean = navEdges.any { it.isSecurityCheckpoint }

    fun navEdgesToString(): String = navEdges.joinToString(", ")
}
