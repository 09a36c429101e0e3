package app.coroutine

import app.booking.repository.BookingRepository
import kotlinx.coroutines.rx2.await

class RemoveFlightBookmarkUseCase(
    private val repository: BookingRepository
) {
    /**
     * Suspends until the repository's Rx source completes. Its error is thrown from this call.
     */
    suspend fun removeBooking(id: String) {
        repository.remove(id).await()
    }
}
