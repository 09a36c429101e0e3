/*
 * Contract for a step that turns a flight list into a filtered list.
 */
package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight

interface FlightFilter {
  operator fun invoke(flights: List<Flight>): List<Flight>
}
