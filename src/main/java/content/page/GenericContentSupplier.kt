/*
 * Invoking it simply returns the booking source's observeState Completable and adds no logic of
 * its own.
 */
package content.page

import app.parking.data.BookingSource

internal class GenericContentSupplier(private val genericContentRepository: BookingSource) : ContentSupplier {
    override operator fun invoke(): io.reactivex.Completable {
        return genericContentRepository.observeState()
    }
}
