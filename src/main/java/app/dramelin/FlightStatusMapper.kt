/*
 * Turns the status text stored with a flight into a Flight.Status value.
 */
package app.dramelin

import com.jalsanix.dap.core.domain.flight.entity.Flight

class FlightStatusMapper() {
    /**
     * Matching is exact and case-sensitive; any other text, such as "scheduled" or "Cancelled",
     * maps to UNKNOWN rather than failing.
     */
    fun toStatus(status: String) =
        when (status) {
            "Scheduled" -> Flight.Status.SCHEDULED
            "Diverted" -> Flight.Status.DIVERTED
            "Boarding" -> Flight.Status.BOARDING
            "GateClosed" -> Flight.Status.GATE_CLOSED
            "Departed" -> Flight.Status.DEPARTED
            "InApproach" -> Flight.Status.IN_APPROACH
            "Landed" -> Flight.Status.LANDED
            "BagClaimStarted" -> Flight.Status.BAG_CLAIM_STARTED
            "Canceled" -> Flight.Status.CANCELLED
            "FlightFinished" -> Flight.Status.FINISHED
            else -> Flight.Status.UNKNOWN
        }

    companion object
}
