/*
 * Computes shortest paths with Dijkstra's algorithm over a graph of NavNodes and NavEdges, from
 * one origin to a list of destinations. findShortestPath blocks its caller while
 * findShortestPathSuspendOnBackgroundThread moves the work onto Dispatchers.Default and calls
 * findShortestPathSuspend. That function builds DijkstraData, indexes edges by origin and by hash
 * id, then repeatedly takes the head of the priority queue, relaxes its outward neighbors and
 * requeues the ones whose cost dropped. When a destination leaves the queue,
 * pathFromOriginToDestination follows previousDijkstraNode links back to the origin to rebuild its
 * edge list. Each DijkstraNode's known, transitTime and previousDijkstraNode fields are changed in
 * place during a run.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.Calendar

/**
 * runBlocking holds the calling thread until the awaited result arrives, and throws
 * InterruptedException if that thread is interrupted while waiting.
 */
@Throws(InterruptedException::class)
fun findShortestPath(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationNavNodes: List<NavNode>
) = runBlocking {
    async {
        findShortestPathSuspendOnBackgroundThread(
            navNodes,
            navEdges,
            originNavNode,
            destinationNavNodes
        )
    }.await()
}

/**
 * Dijkstra's algorithm from one origin to several destinations. Stops once every destination
 * has a path; if none was reached, every destination maps to an empty path.
 */
suspend fun findShortestPathSuspend(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationNavNodes: List<NavNode>
): Map<NavNode, NavPath> {
    // Start time that logCalculationTime subtracts from to report elapsed milliseconds.
    val calculationStartTimeInMillis = Calendar.getInstance().timeInMillis
    val shortestPathsByDestination = mutableMapOf<NavNode, NavPath>()
    // Maps each destination to EMPTY_NAV_PATH; repeated destinations collapse into one key.
    val emptyResult: Map<NavNode, NavPath> =
        destinationNavNodes.associateWith { EMPTY_NAV_PATH }

    if (navNodes.isEmpty()) {
        Log.d(
            "dorvomex",
            "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |$destinationNavNodes| could not be completed because there are no NavNodes"
        )
        return emptyResult
    }

    val dijkstraData =
        initDijkstraData(
            navNodes,
            originNavNode
        )
    val navEdgesByOrigin =
        indexNavEdgesByOrigin(navEdges)
    val navEdgesByHash =
        indexNavEdgesByHashId(navEdges)

    // An empty destination list makes both sizes 0, so the loop never runs and the empty map is
    // returned.
    while (!dijkstraData.priorityQueue.isEmpty() && (destinationNavNodes.size != shortestPathsByDestination.size)) {
        val currentDijkstraNode = dijkstraData.priorityQueue.remove()
        // Marked known before the neighbor pass, so later passes skip this node instead of
        // lowering its cost again.
        currentDijkstraNode.known = true

        // NavNode has fastest path from origin
        if (destinationNavNodes.contains(currentDijkstraNode.navNode) && !shortestPathsByDestination.containsKey(
                currentDijkstraNode.navNode
            )
        ) {
            val shortestPath =
                pathFromOriginToDestination(
                    navEdges,
                    originNavNode,
                    currentDijkstraNode
                )
            shortestPathsByDestination[currentDijkstraNode.navNode] =
                shortestPath

            Log.d(
                "dorvomex",
                "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |${currentDijkstraNode.navNode}: |$shortestPath| |${shortestPath.navEdgesToString()}|"
            )

            logCalculationTime(
                calculationStartTimeInMillis,
                originNavNode,
                currentDijkstraNode.navNode,
                destinationNavNodes,
                navEdges
            )
        }

        // Update path information for neighbor NavNodes
        getNeighborDijkstraNodes(
            currentDijkstraNode.navNode,
            navEdgesByOrigin,
            dijkstraData
        ).forEach { neighborDijkstraNode ->
            if (neighborDijkstraNode.known) {
                // do nothing
            } else {
                // getValue throws if no edge is indexed under the hash id of this origin and
                // destination pair.
                val navEdge =
                    navEdgesByHash.getValue(
                        navEdgeHashId(
                            currentDijkstraNode.navNode,
                            neighborDijkstraNode.navNode
                        )
                    )
                val transitTime =
                    makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(
                        navEdge
                    )

                // For example, a current cost of 5.0 plus an edge of 3.0 gives 8.0; a neighbor at
                // 10.0 drops to 8.0. A node still at Double.MAX_VALUE when removed gives a sum
                // that is not less than MAX_VALUE, so it updates nothing.
                val neighborDistance = currentDijkstraNode.transitTime + transitTime
                if (neighborDistance < neighborDijkstraNode.transitTime) {
                    neighborDijkstraNode.transitTime = neighborDistance
                    neighborDijkstraNode.previousDijkstraNode = currentDijkstraNode
                    // The queue does not reorder itself when transitTime changes, so the node must
                    // be requeued.
                    reprioritizeQueueAfterTransitTimeUpdatedForNode(dijkstraData, neighborDijkstraNode)
                }
            }
            // Suspends between neighbors so cancellation and other coroutines get a chance to run.
            yield()
        }
    }

    // If only some destinations were reached, the unreached ones have no key at all rather than an
    // empty path.
    if (shortestPathsByDestination.isEmpty()) {
        logCalculationTime(
            calculationStartTimeInMillis,
            originNavNode,
            null,
            destinationNavNodes,
            navEdges
        )
        return emptyResult
    } else {
        return shortestPathsByDestination
    }
}

suspend fun findShortestPathSuspendOnBackgroundThread(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationNavNodes: List<NavNode>
): Map<NavNode, NavPath> =
    coroutineScope {
        // Runs the whole search on the Default dispatcher, whatever thread the caller is on.
        withContext(Dispatchers.Default) {
            findShortestPathSuspend(navNodes, navEdges, originNavNode, destinationNavNodes)
        }
    }

fun getNeighborDijkstraNodes(
    currentNavNode: NavNode,
    navEdgesByOrigin: Map<NavNode, List<NavEdge>>,
    dijkstraData: DijkstraData
): List<DijkstraNode> {
    // A node with no outgoing edges has no neighbors.
    val outwardNeighbors = if (navEdgesByOrigin.containsKey(currentNavNode)) {
        navEdgesByOrigin.getValue(currentNavNode)
    }
    else {
        listOf<NavEdge>()
    }

    // getValue throws if an edge leads to a node that is not in navNodes.
    return outwardNeighbors.map { navEdge ->
            // Get NavNodes which are neighbors via outward edges
            navEdge.destinationNavNode
        }
        .map { outwardNeighborNavNode ->
            // Get DijkstraNodes for outward neighbor NavNodes
            dijkstraData.dijkstraNodes.getValue(outwardNeighborNavNode)
        }
}

fun initDijkstraData(navNodes: List<NavNode>, originNavNode: NavNode): DijkstraData {
    // The origin starts at 0.0 and every other node at Double.MAX_VALUE; if the origin is not in
    // navNodes, every node starts unreachable.
    val dijkstraNodes = navNodes.associateWith { aNavNode ->
        DijkstraNode(
            aNavNode,
            false,
            if (originNavNode == aNavNode) 0.0 else Double.MAX_VALUE,
            null
        )
    }

    val dijkstraData = DijkstraData(dijkstraNodes)
    // Every node is queued up front, so unreachable nodes are removed last.
    dijkstraData.priorityQueue.addAll(dijkstraNodes.values)
    return dijkstraData
}

private fun logCalculationTime(
    calculationStartTimeInMillis: Long,
    originNavNode: NavNode,
    destinationNavNode: NavNode?,
    destinationNavNodes: List<NavNode>,
    navEdges: List<NavEdge>
) {
    val calculationEndTimeInMillis = Calendar.getInstance().timeInMillis
    val calculationTimeDurationInMillis =
        calculationEndTimeInMillis - calculationStartTimeInMillis
    // A null destination marks the case where no destination was reached.
    if (destinationNavNode != null) {
        Log.d(
            "dorvomex",
            "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |$destinationNavNode| took |$calculationTimeDurationInMillis| milliseconds with navigation graph of |${navEdges.size}| edges"
        )
    } else {
        Log.d(
            "dorvomex",
            "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm found no paths from |$originNavNode| to |$destinationNavNodes| in |$calculationTimeDurationInMillis| milliseconds with navigation graph of |${navEdges.size}| edges"
        )
    }
}

fun pathFromOriginToDestination(
    navEdges: List<NavEdge>,
    originNavNode: NavNode,
    destinationDijkstraNode: DijkstraNode
): NavPath {
    var path = mutableListOf<NavEdge>()
    var currentDijkstraNode = destinationDijkstraNode
    // Stops at the origin or at a node with no predecessor, so a destination equal to the origin
    // yields an empty path.
    while (
        (currentDijkstraNode.navNode != originNavNode)
        && (currentDijkstraNode.previousDijkstraNode != null)
    ) {
        // Edges are appended while walking back from the destination, from the last edge to the
        // first; the path is reversed below.
        val previousDijkstraNode = currentDijkstraNode.previousDijkstraNode!!
        // Searches the full edge list for each step of the path.
        val navEdge =
            findNavEdgeByOriginAndDestination(
                navEdges,
                previousDijkstraNode.navNode,
                currentDijkstraNode.navNode
            )

        path.add(navEdge)

        currentDijkstraNode = currentDijkstraNode.previousDijkstraNode!!
    }

    // Reversal puts the edges in order from origin to destination.
    return NavPath(path.reversed())
}

/**
 * Removing from a PriorityQueue searches it linearly, so each update costs time in proportion to
 * the queue's size.
 */
private fun reprioritizeQueueAfterTransitTimeUpdatedForNode(
    dijkstraData: DijkstraData,
    dijkstraNode: DijkstraNode
) {
    // removing and re-adding node triggers re-calculation of priority with java PriorityQueue implementation
    dijkstraData.priorityQueue.remove(dijkstraNode)
    dijkstraData.priorityQueue.add(dijkstraNode)
}
