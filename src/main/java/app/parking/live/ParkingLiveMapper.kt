/*
 * Turns backend parking availability responses and content records into domain ParkingLot and
 * LiveParkingAvailability values. buildLiveLot needs the content model that toContentModel
 * produces for the same lot. buildAvailability then takes the list response plus the lots already
 * built. Status strings feed the injected state calculator, while tier and category strings map
 * onto fixed enums with a fallback for unknown values. The injected zone only affects the reported
 * update time.
 */
package app.parking.live

import app.parking.availability.ParkingAvailabilityContentModel
import app.parking.availability.ParkingAvailabilityListResponse
import app.parking.availability.ParkingAvailabilityResponse
import com.selnolin.cltdata.contentful.model.ParkingInfoResponse
import com.selnolin.parking.booking.model.Coordinates
import com.selnolin.parking.liveavailability.LiveParkingStateCalculator
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.selnolin.parking.liveavailability.model.LiveAvailabilityTier
import parking.availability.LiveParkingAvailability
import parking.availability.ParkingLot
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

internal class ParkingLiveMapper(
    private val getParkingState: LiveParkingStateCalculator,
    private val zoneId: ZoneId,
) {

    fun buildLiveLot(
        responseModel: ParkingAvailabilityResponse,
        contentModel: ParkingAvailabilityContentModel,
    ): ParkingLot {
        // Status matching is exact and case-sensitive, so any other status such as "Open" passes
        // both isWarning and isClosed as false.
        return ParkingLot(
            id = responseModel.id,
            name = responseModel.name,
            availableCount = responseModel.numberOfAvailableSpots,
            coordinates = contentModel.coordinates,
            state = getParkingState.calculate(
                isWarning = responseModel.status == API_PARKING_STATUS_WARNING,
                isClosed = responseModel.status == API_PARKING_STATUS_CLOSED,
                availableCount = responseModel.numberOfAvailableSpots,
                totalCount = responseModel.totalNumberOfSpots
            ),
            type = responseModel.category.toFilterType(),
            tier = responseModel.tier.toTier(),
            order = contentModel.order
        )
    }

    /**
     * A null coordinates value gives null Coordinates, while a non-map value fails the cast. A
     * missing order becomes Int.MAX_VALUE.
     */
    fun toContentModel(
        response: ParkingInfoResponse,
    ): ParkingAvailabilityContentModel {
        return ParkingAvailabilityContentModel(
            coordinates = parseCoordinates(@Suppress("UNCHECKED_CAST") (response.coordinates as Map<String, Any?>?)),
            order = response.order ?: Int.MAX_VALUE
        )
    }

    fun buildAvailability(
        list: ParkingAvailabilityListResponse,
        lots: List<ParkingLot>
    ): LiveParkingAvailability {
        return LiveParkingAvailability(
            findLatestUpdateTime(list),
            lots
        )
    }

    // Latest timestamp among the items; throws if none of them has one.
    private fun findLatestUpdateTime(
        response: ParkingAvailabilityListResponse,
    ): ZonedDateTime {
        // The largest integer is read as epoch seconds and expressed in the zone given to the
        // constructor.
        return response.items
            .mapNotNull { it.lastUpdatedTimestamp }
            .max()
            .let { ZonedDateTime.ofInstant(Instant.ofEpochSecond(it.toLong()), zoneId) }
    }

    /**
     * Only the exact strings "Now" and "Later" are recognised; anything else, including "now",
     * yields Never.
     */
    private fun String.toTier(): LiveAvailabilityTier {
        return when (this) {
            API_PARKING_TIER_NOW -> LiveAvailabilityTier.Now
            API_PARKING_TIER_LATER -> LiveAvailabilityTier.Later
            else -> LiveAvailabilityTier.Never
        }
    }

    /**
     * The receiver is nullable, so both a null category and an unrecognised one map to All.
     */
    private fun String?.toFilterType(): LiveAvailabilityFilterType {
        return when (this) {
            API_PARKING_CATEGORY_VALET -> LiveAvailabilityFilterType.Valet
            API_PARKING_CATEGORY_DECK -> LiveAvailabilityFilterType.Deck
            else -> LiveAvailabilityFilterType.All
        }
    }

    /**
     * getValue throws if "lat" or "lon" is missing, and a non-numeric value fails the Number cast;
     * integer values are accepted, so 35 becomes 35.0.
     */
    private fun parseCoordinates(coordinates: Map<String, Any?>?): Coordinates? {
        if (coordinates == null) {
            return null
        }
        return Coordinates(
            lat = (coordinates.getValue(BACKEND_KEY_LATITUDE) as Number).toDouble(),
            long = (coordinates.getValue(BACKEND_KEY_LONGITUDE) as Number).toDouble()
        )
    }

    /**
     * These are the exact, case-sensitive values compared against the backend fields and map keys.
     */
    companion object {
        private const val API_PARKING_TIER_NOW = "Now"
        private const val API_PARKING_TIER_LATER = "Later"
        private const val API_PARKING_CATEGORY_DECK = "Deck"
        private const val API_PARKING_CATEGORY_VALET = "Valet"
        private const val API_PARKING_STATUS_WARNING = "Warning"
        private const val API_PARKING_STATUS_CLOSED = "Closed"
        private const val BACKEND_KEY_LATITUDE = "lat"
        private const val BACKEND_KEY_LONGITUDE = "lon"
    }
}
