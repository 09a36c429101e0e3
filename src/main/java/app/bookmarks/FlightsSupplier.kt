/*
 * Callable source that emits lists of flights as a Flowable stream.
 */
package app.bookmarks

import io.reactivex.Flowable
import com.jalsanix.dap.core.domain.flight.entity.Flight

interface FlightsSupplier {
    operator fun invoke(): Flowable<List<Flight>>
}
