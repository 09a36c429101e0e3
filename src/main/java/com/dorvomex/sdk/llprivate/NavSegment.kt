package com.dorvomex.sdk.llprivate

/**
 * One step of the directions shown to the user: what to do, where to, and how long it takes.
 * [wayPointIndex] is the way point of the nav path where the step begins, if any.
 */
data class NavSegment(
    val instruction: String,
    val destination: String,
    val navSegmentType: NavSegmentType,
    val isTemporarilyClosed: Boolean,
    val segmentClosedText: String,
    val estimatedTimeText: String,
    val levelDifference: Int,
    val estimatedTime: Double,
    val stopsCount: Int,
    val wayPointIndex: Int?
)
