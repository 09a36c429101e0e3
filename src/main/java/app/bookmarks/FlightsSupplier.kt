package app.bookmarks

import reactive.Flow
import com.jalsanix.dap.core.domain.flight.entity.Flight

interface FlightsSupplier {
    /**
     * The operator modifier lets callers write supplier() to get the flight stream.
     */
    operator fun invoke(): Flow<List<Flight>>
}
