/*
 * Models a point of interest with fixed descriptive fields and a mutable dynamicData map whose
 * "queue" and "openClosed" entries carry live state with expirations. The queue readers require
 * hasDynamicDataQueue and the open/closed reader requires hasCurrentDynamicDataOpenClosed, so
 * callers should check those first or expect IllegalArgumentException. Links, location labels and
 * the full name are derived on demand, the labels through locationLabel and string resources from
 * llConfig's application context. Equality between two POIs goes to arePOIsEqual, and the hash
 * mixes the inherited hash with id.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.JsonObject
import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date
import kotlin.Pair

class POI //FIXME: Move to the POI Builder Pattern, and use the exclamation point to make parameters mandatory
    (
    val id: String,
    name: String,
    val description: String?,
    val mapLabel: String?,
    val category: String,
    val icon: String?,
    latLng: LatLng,
    level: Level,
    val nearbyLandmark: String?,
    val isAfterSecurity: Boolean, //NOTE: IS this only for airport?
    val isSecurityCheckpoint: Boolean, //NOTE: IS this only for airport?
    radius: Int,
    val tags: List<String>,
    val displayTags: List<String>,
    val programmaticSearchTags: List<String>,
    val images: List<String>,
    val phone: String?,
    val links: List<Link>?,
    val meetingRoomCapacity: String?, //NOTE: Why is this a String?
    val weeklyOperatingHours: WeeklyOperatingHours?,
    val amenities: List<String>,
    var queueSubtypeForQueueType: MutableMap.MutableEntry<QueueType, QueueSubtype>?,
    var isNavigable: Boolean,
    var isGrabEnabled: Boolean,
    val additionalAttributes: JsonObject?,
    val queueProperties: JsonObject?,
    val showWindow: Boolean,
    val externalIds: List<Pair<String, String>>,
    var dynamicData: Map<String, Map<String, Any>>
) : LLLocation(latLng, level, radius, name) {

    // Starts empty and is filled from outside; hasOtherSecurityLanes ignores it unless
    // isSecurityCheckpoint is true.
    var otherSecurityLanes = listOf<POI>()

    // Throws directly rather than through require, but with the same IllegalArgumentException as
    // the public queue readers; a queue entry without an expiration key fails at the !! instead.
    private fun expirationAccordingToDynamicDataQueue(): Date {
        if (!hasDynamicDataQueue())
            throw IllegalArgumentException("Requested expiration without dynamicData.queue")

        return expirationAnyToDate(
            dynamicData["queue"]!!["expiration"]!!
        )
    }

    // True only when an openClosed entry exists and its expiration has not passed, so stale data
    // counts as absent; an entry lacking expiration makes the !! throw.
    fun hasCurrentDynamicDataOpenClosed(): Boolean {
        val containsOpenClosedKey =
            dynamicData.containsKey("openClosed")
        return if (!containsOpenClosedKey) {
            false
        } else {
            val openClosed =
                dynamicData["openClosed"]

            val openClosedExpirationString =
                openClosed!!["expiration"]
            val openClosedExpirationDate =
                expirationAnyToDate(openClosedExpirationString!!)

            isNotExpired(openClosedExpirationDate)
        }
    }

    fun hasDynamicDataQueue(): Boolean {
        return dynamicData.containsKey("queue")
    }

    // Counts entries across all clauses, e.g. clauses of sizes 2, 0 and 1 give 3 and so true; null
    // hours or null clauses give 0 and false.
    fun hasHours() :Boolean {
        val clauseCount =
            weeklyOperatingHours?.clauses?.fold(0) { total, next -> total + next.size }
        val weeklyOperatingHoursClauseLength = clauseCount ?: 0

        return weeklyOperatingHoursClauseLength != 0
    }

    fun hasOtherSecurityLanes() =
        isSecurityCheckpoint && otherSecurityLanes.isNotEmpty()

    // Equal POIs must agree on both id and the inherited hash for HashMap and HashSet lookups to
    // find them.
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    // Comparisons with anything that is not a POI fall back to the inherited equals.
    override fun equals(other: Any?): Boolean {
        if (other is POI) {
            return arePOIsEqual(this, other)
        } else {
            return super.equals(other)
        }
    }

    // Formats the name together with the landmark, level or building label through a string
    // resource, so llConfig must already hold an application context.
    override fun fullName(): String =
        llConfig().requireApplicationContext().resources.getString(
            R.string.ll_poi_name_with_location,
            this.name,
            locationWithOptionalNearbyLandmarkLevelNameOrBuildingName()
        )

    // Short-circuits, so a default queue time is never checked for expiry; both calls need queue
    // data and throw IllegalArgumentException without it.
    fun isNotQueueTimeDefaultAndNotExpired() =
        !isQueueTimeDefaultAccordingToDynamicDataQueue() &&
                isNotExpired(expirationAccordingToDynamicDataQueue())

    // Fails not only when openClosed is missing but also when it has expired; a non-Boolean isOpen
    // value throws ClassCastException.
    fun isOpenAccordingToDynamicDataOpenClosed(): Boolean {
        require(hasCurrentDynamicDataOpenClosed()) {
            "Requested isOpen without dynamicData.openClosed"
        }

        return dynamicData["openClosed"]!!["isOpen"] as Boolean
    }

    fun isQueueTimeDefaultAccordingToDynamicDataQueue(): Boolean {
        require(hasDynamicDataQueue()) {
            "Requested isQueueTimeDefault without dynamicData.queue"
        }

        return dynamicData["queue"]!!["isQueueTimeDefault"] as Boolean
    }

    fun isTemporarilyClosedAccordingToDynamicDataQueue(): Boolean {
        require(hasDynamicDataQueue()) {
            "Requested isTemporarilyClosed without dynamicData.queue"
        }

        return dynamicData["queue"]!!["isTemporarilyClosed"] as Boolean
    }

    // Passes the level and building names and no security text; how they combine is left to
    // locationLabel.
    fun locationWithOptionalNearbyLandmarkLevelNameOrBuildingName() =
        locationLabel(nearbyLandmark, level.name, level.building.name, null)

    // Passes only the landmark and a security phrase, leaving level and building null.
    fun locationWithOptionalNearbyLandmarkSecurity(venueCategory: String?) =
        locationLabel(
            nearbyLandmark,
            null,
            null,
            // Casinos have no security, so no security label is shown there
            if (venueCategory != "casino") {
                llConfig().requireApplicationContext().getString(
                    if (isAfterSecurity) {
                        R.string.ll_poi_location_after_security
                    } else {
                        R.string.ll_poi_location_before_security
                    }
                )
            } else {
                null
            }
        )

    // Returns the first MENU link's url, or null when links is null or has none of that type;
    // shopURL and website do the same for SHOP and PRIMARY.
    fun menuURL() = links?.firstOrNull { it.type == LinkType.MENU }?.url

    fun queueTimeAccordingToDynamicDataQueue(): Int {
        require(hasDynamicDataQueue()) {
            "Requested queueTime without dynamicData.queue"
        }
        // forceToInt turns the stored value into an Int; a queue entry without queueTime throws at
        // the !!.
        return forceToInt(dynamicData["queue"]!!["queueTime"]!!)
    }

    fun shopURL() = links?.firstOrNull {
        it.type == LinkType.SHOP
    }?.url

    // A null landmark prints as the text null, e.g. id abc with name Cafe gives abc:(Cafe/null).
    override fun toString() =
        "$id:($name/$nearbyLandmark)"

    fun website() = links?.firstOrNull { it.type == LinkType.PRIMARY }?.url
}
