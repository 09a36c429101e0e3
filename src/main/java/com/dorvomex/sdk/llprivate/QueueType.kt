/*
 * Plain data for the venue's queue kinds and their lanes. The companion looks up a lane's icon by
 * its ID in one of two ID-to-resource maps, chosen by the global dark-mode setting at call time.
 */
package com.dorvomex.sdk.llprivate

/**
 * A kind of queue of the venue, such as "SecurityLane", and its lanes (subtypes).
 */
data class QueueType(
    val id: String,
    val displayText: String,
    val queueSubtypes: List<QueueSubtype>
)

/**
 * One lane of a queue type, such as "general", "tsapre" or "clear"; [default] marks the lane
 * selected until the user picks others.
 */
data class QueueSubtype(
    val id: String,
    val displayText: String,
    val default: Boolean
) {
    companion object {
        /**
         * The lane's icon (its dark-mode variant in dark mode); only some lanes have one.
         */
        fun getDrawableIdIfAvailable(queueSubtype: QueueSubtype): Int? =
            (if (llConfig().darkMode) SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP_DARK_MODE else SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP)[queueSubtype.id]

        /**
         * False whenever the current mode's map has no entry for the lane's ID.
         */
        fun isDrawableAvailable(queueSubtype: QueueSubtype): Boolean = getDrawableIdIfAvailable(queueSubtype) != null
    }
}
