package app.flight.status

import com.selnolin.dalrator.flights.model.CLTStatus
import com.jalsanix.dap.core.domain.flight.entity.Flight

class FlightStatusMapper {
    fun mapStatus(flight: Flight): CLTStatus {
        // Matching is on the exact status string, case and spacing included; any unlisted value,
        // such as a differently spelled one, falls to UNKNOWN. "OutGate" and "InGate" depend on
        // isArrival, giving opposite results.
        return when (flight.originalStatus) {
            "Delayed" -> CLTStatus.DELAYED
            "OutGate" -> if (flight.isArrival) CLTStatus.ON_TIME else CLTStatus.DEPARTED
            "Departed" -> CLTStatus.DEPARTED
            "Arrived" -> CLTStatus.ARRIVED
            "InGate" -> if (flight.isArrival) CLTStatus.ARRIVED else CLTStatus.ON_TIME
            "Landed" -> CLTStatus.LANDED
            "On Time" -> CLTStatus.ON_TIME
            "Cancelled" -> CLTStatus.CANCELLED
            "Arriving" -> CLTStatus.ARRIVING
            "Boarding" -> CLTStatus.BOARDING
            "Closed" -> CLTStatus.CLOSED
            "Customs" -> CLTStatus.ARRIVED
            else -> CLTStatus.UNKNOWN
        }
    }

    companion object
}
