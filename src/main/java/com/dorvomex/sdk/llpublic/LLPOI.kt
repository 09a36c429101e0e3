/*
 * Gives a read-only view of one internal POI. Most properties pass values straight through, while
 * a few combine or convert fields. Derived values are recomputed on each access.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.LinkType
import com.dorvomex.sdk.llprivate.getImageURL
import com.dorvomex.sdk.llprivate.jsonObjectToHashMapOfStringKeysAndValues

@Suppress("unused")
class LLPOI internal constructor(private val poi: POI) {
    /**
     * Builds a fresh string map from the JSON attributes on every read.
     */
    val additionalAttributes: Map<String, String> get() = jsonObjectToHashMapOfStringKeysAndValues(poi.additionalAttributes)
    val category get() = poi.category
    val description get() = poi.description
    val displayTags get() = poi.displayTags
    val dynamicData get() = poi.dynamicData
    val externalIds get() = poi.externalIds
    /**
     * Joins the plain tags and the programmatic search tags into one value with `+`.
     */
    val hiddenTags get() = poi.tags + poi.programmaticSearchTags
    /**
     * Null when the POI has no weekly hours; otherwise the hours are wrapped.
     */
    val hours get() = poi.weeklyOperatingHours?.let { LLWeeklyOperatingHours(it) }
    val id get() = poi.id
    val imageURLs get() = poi.images.map { image -> getImageURL(image) }
    val latLng get() = LLLatLng(poi.latLng)
    val level get() = LLLevel(poi.level)
    val name get() = poi.name
    val nearbyLandmark get() = poi.nearbyLandmark
    val phone get() = poi.phone
    val queueTime get() = poi.queueTimeAccordingToDynamicDataQueue()
    val showWindow get() = poi.showWindow
    /**
     * Null when links is null or no link is PRIMARY; otherwise the first PRIMARY link's URL.
     */
    val url: String? get() = poi.links?.firstOrNull { it.type == LinkType.PRIMARY }?.url
    val isAfterSecurity: Boolean get() = poi.isAfterSecurity
    val isGrabEnabled: Boolean get() = poi.isGrabEnabled
    val isQueueTimeDynamic: Boolean get() = poi.isNotQueueTimeDefaultAndNotExpired()
    /**
     * Short-circuits to false when the POI has no dynamic data queue.
     */
    val isTemporarilyClosed: Boolean get() = poi.hasDynamicDataQueue() && poi.isTemporarilyClosedAccordingToDynamicDataQueue()

    override fun toString(): String = id
}
