/*
 * Holds the working state of a Dijkstra shortest-time search and builds edge lookups for it.
 * DijkstraData maps each graph node to its DijkstraNode and keeps a queue ordered by
 * TransitTimeComparator. The helper functions index edges by origin node or by an
 * origin|destination id.
 */
package com.dorvomex.sdk.llprivate

import java.util.PriorityQueue

/**
 * Search state of one node: whether its shortest time is final, that time so far, and the node
 * it is reached from.
 */
class DijkstraNode(
    val navNode: NavNode,
    var known: Boolean,
    var transitTime: Double,
    var previousDijkstraNode: DijkstraNode?
) {
    /**
     * Prints only the id and time, so logging a node never walks its predecessor chain.
     */
    override fun toString(): String = "DijkstraNode(${navNode.id}, $transitTime)"
}

/**
 * The nodes of one search, and the queue that yields the unknown node with the lowest time first.
 */
class DijkstraData(val dijkstraNodes: Map<NavNode, DijkstraNode>) {
    val priorityQueue: PriorityQueue<DijkstraNode> = PriorityQueue(TransitTimeComparator())
}

/**
 * A node with no outgoing edges gets no key, so a lookup for it returns null rather than an empty
 * list.
 */
fun indexNavEdgesByOrigin(navEdges: List<NavEdge>): Map<NavNode, List<NavEdge>> =
    navEdges.groupBy { it.originNavNode }

/**
 * associateBy keeps the last edge when two edges share an origin and a destination.
 */
fun indexNavEdgesByHashId(navEdges: List<NavEdge>): Map<String, NavEdge> =
    navEdges.associateBy { navEdgeHashId(it.originNavNode, it.destinationNavNode) }

fun navEdgeHashId(originNavNode: NavNode, destinationNavNode: NavNode): String =
    "${originNavNode.id}|${destinationNavNode.id}"
