/*
 * Contract for a suspending shortest-path search whose result maps destination nodes to their
 * paths.
 */
package com.dorvomex.sdk.llprivate

/**
 * Finds the shortest nav path from an origin node to each of the destination nodes.
 */
interface NavPathCalculator {
    suspend fun calculateNavPaths(
        navNodes: List<NavNode>,
        navEdges: List<NavEdge>,
        originNavNode: NavNode,
        destinationNavNodes: List<NavNode>
    ): Map<NavNode, NavPath>
}
