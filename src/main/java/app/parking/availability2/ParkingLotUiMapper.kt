/*
 * Turns domain ParkingLot values into the UI models of the live availability screen and formats
 * the last-update time. The lot name and count become plain text, while the state label and update
 * wording come from the injected LiveParkingStatusFormatter.
 */
package app.parking.availability2

import text.ParkingLocation
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.parking.liveavailability.model.LiveParkingState
import com.jalsanix.presentation.date.DateFormatter
import java.time.ZonedDateTime
import parking.availability.ParkingLot
import parking.availability.ui.LiveParkingAvailabilityUIModel
import parking.availability.ui.ParkingStateUIModel

/**
 * Mapper for [ParkingLot] to [ParkingAvailabilityState].
 */
class ParkingLotUiMapper(private val textProvider: LiveParkingStatusFormatter, private val dateFormatter: DateFormatter) {

    /**
     * A null count becomes empty text rather than "null"; for example, 12 shows as "12".
     */
    private fun toAvailabilityUi(count: Int?, state: LiveParkingState) =
        ParkingStateUIModel(ParkingLocation.PlainText(count?.toString().orEmpty()), textProvider.getStateLabel(state), state)

    /**
     * The time is formatted first with the TIME_WITH_AM_PM pattern, then the result is passed to
     * formatUpdatedDate for its surrounding wording.
     */
    fun formatUpdatedTime(dateTime: ZonedDateTime): String =
        dateTime.let { dateFormatter.formatTemporal(it, CLTDatePattern.TIME_WITH_AM_PM) }
            .run(textProvider::formatUpdatedDate)

    fun toParkingLotUi(parkingLot: ParkingLot): LiveParkingAvailabilityUIModel {
        return LiveParkingAvailabilityUIModel(
            parkingLot.id,
            ParkingLocation.PlainText(parkingLot.name),
            parkingLot.coordinates,
            toAvailabilityUi(parkingLot.availableCount, parkingLot.state),
            parkingLot.type,
            parkingLot.tier,
            parkingLot.order
        )
    }
}
