/*
 * A public wrapper over the internal NavPath that exposes only its segments and transit time.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.EMPTY_SEGMENT_LIST
import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.deriveNavSegmentsFromNavPath
import java.util.Locale

/**
 * The route found between two navigation points: its step-by-step segments and its transit time
 * in minutes. A route with no edges between distinct points has no segments.
 */
class LLNavPath internal constructor(
    private val origin: LLLocation?,
    private val destination: LLLocation?,
    private val navPath: NavPath
) {
    /**
     * Derived once at construction using the device's default locale. If either end is null, the
     * shared EMPTY_SEGMENT_LIST is used instead.
     */
    val segments: List<LLSegment> =
        if (origin != null && destination != null) {
            deriveNavSegmentsFromNavPath(origin, destination, navPath, Locale.getDefault()).map { LLSegment(it) }
        } else {
            EMPTY_SEGMENT_LIST
        }

    /**
     * Not cached: each read asks the wrapped NavPath again.
     */
    val transitTime: Double
        get() = navPath.transitTime()

    override fun toString(): String = "LLNavPath(${origin?.name} -> ${destination?.name}, $segments)"
}
