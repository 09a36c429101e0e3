/*
 * Exposes a navigation segment's destination and instruction from the wrapped internal segment.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.NavSegment

data class LLSegment internal constructor(private val navSegment: NavSegment) {
    val destination get() = navSegment.destination
    val instruction get() = navSegment.instruction
}
