/*
 * NavPathCalculator that passes nodes, edges, origin and destinations unchanged to
 * findShortestPathSuspendOnBackgroundThread and returns its node-to-path map.
 */
package com.dorvomex.sdk.llprivate

class LLNavPathCalculatorImpl : NavPathCalculator {
    override suspend fun calculateNavPaths(
        navNodes: List<NavNode>,
        navEdges: List<NavEdge>,
        originNavNode: NavNode,
        destinationNavNodes: List<NavNode>
    ): Map<NavNode, NavPath> {
        return findShortestPathSuspendOnBackgroundThread(
            navNodes,
            navEdges,
            originNavNode,
            destinationNavNodes
        )
    }
}
