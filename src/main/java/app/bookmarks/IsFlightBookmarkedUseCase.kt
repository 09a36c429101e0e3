/*
 * Answers whether a flight is bookmarked by passing its id straight to the repository.
 */
package app.bookmarks

import bookmark.BookingRepository

class IsFlightBookmarkedUseCase(private val bookmarkRepository: BookingRepository) {

    operator fun invoke(flightId: String) = bookmarkRepository.isBookmarked(id = flightId)
}
