/*
 * Orders Dijkstra nodes by ascending transit time, so a node with smaller time sorts first.
 */
package com.dorvomex.sdk.llprivate

internal class TransitTimeComparator : Comparator<DijkstraNode> {
    override fun compare(dijkstraNode1: DijkstraNode, dijkstraNode2: DijkstraNode): Int {
        return dijkstraNode1.transitTime.compareTo(dijkstraNode2.transitTime)
    }
}
