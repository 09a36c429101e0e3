package app.coroutine

import app.booking.repository.BookingRepository
import kotlinx.coroutines.rx2.await

class AddFlightBookmarkUseCase(
    private val repository: BookingRepository
) {

    /**
     * Suspends until the repository's Rx source completes. Its error is thrown from this call.
     */
    suspend fun cancelBooking(id: String) {
        repository.cancel(id).await()
    }

}
