/*
 * Removes a flight bookmark, suspending until the repository's Rx call finishes, so callers
 * receive any error it raises.
 */
package app.coroutine

import bookmark.BookingRepository
import kotlinx.coroutines.rx2.await

class RemoveFlightBookmarkUseCase(
    private val repository: BookingRepository
) {
    suspend operator fun invoke(id: String) {
        repository.removeBookmark(id).await()
    }
}
