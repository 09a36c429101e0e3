/*
 * Models one directed graph edge and derives the minutes used for path costs. The transit time
 * prefers live checkpoint queue data, falling back to the stored time or a walking estimate.
 * queueType and queueSubtype unpack the optional lane entry and return null for edges without one.
 */
package com.dorvomex.sdk.llprivate

/**
 * A directed edge of the navigation graph. A security checkpoint edge carries the checkpoint's POI
 * and the queue type and subtype (lane) it belongs to.
 */
data class NavEdge(
    val originNavNode: NavNode,
    val destinationNavNode: NavNode,
    val rawTransitTime: Double,
    val navEdgeType: NavEdgeType,
    val poi: POI?,
    val isAccessible: Boolean,
    val isSecurityCheckpoint: Boolean,
    val queueSubtypeForQueueType: Map.Entry<QueueType, QueueSubtype>?
) {
    /**
     * Minutes to travel the edge: the queue time of a checkpoint while its dynamic queue time is
     * current, else the edge's own time, or the walking time over its length when it has none.
     */
    fun effectiveTransitTime(): Double =
        if (isSecurityCheckpoint && poi != null && poi.hasDynamicDataQueue() && poi.isNotQueueTimeDefaultAndNotExpired()) {
            poi.queueTimeAccordingToDynamicDataQueue().toDouble()
        } else {
            rawTransitTimeOrCalculateTransitTime(rawTransitTime, originNavNode.latLng, destinationNavNode.latLng)
        }

    fun queueType(): QueueType? = queueSubtypeForQueueType?.key

    fun queueSubtype(): QueueSubtype? = queueSubtypeForQueueType?.value

    /**
     * Prints as origin and destination IDs, such as a->b, which navEdgesToString joins with
     * commas.
     */
    override fun toString(): String = "${originNavNode.id}->${destinationNavNode.id}"
}
