/*
 * Lists parking bookings by merging those stored on the device with those of the signed-in
 * account. Account bookings come first and duplicates are dropped by id. A non-empty result runs
 * the account sync before it is emitted. getBookings runs this chain on the IO scheduler and
 * suspends for the result. When logged out, the helpers fall back to an empty or completed source.
 */
package parking.booking

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import account.LoginState
import app.user.domain.UserRepository
import com.selnolin.parking.booking.model.Booking
import com.jalsanix.dap.core.domain.extension.defaultToEmptyList
import kotlinx.coroutines.rx2.awaitSingleOrNull

class BookingListUseCase(
    private val repository: ParkingBookingRepository,
    private val userRepository: UserRepository
) {

    private fun loggedInBookings(): Maybe<List<Booking>> {
        return when (userRepository.currentUserState()) {
            is LoginState.LoggedIn -> repository.getUserBookings()
            else -> Maybe.empty()
        }
    }

    private fun loggedInSync(): Completable {
        return when (userRepository.currentUserState()) {
            is LoginState.LoggedIn -> repository.syncSavedBookingsWithAccount()
            else -> Completable.complete()
        }
    }

    fun observeBookings(): Maybe<List<Booking>> {
        val storedBookings = repository.getBookings()
        // Login state is read here, when observeBookings is called, and not when the returned
        // Maybe is subscribed.
        val bookings = loggedInBookings()

        // An empty source (no stored references, or logged out) counts as an empty list, so
        // zipWith still merges the other one.
        return storedBookings
            .defaultToEmptyList()
            .zipWith(bookings.defaultToEmptyList()) { local, remote -> mergeUniqueBookings(local, remote) }
            .flatMap {
                // An empty merge completes without a value, so getBookings returns null and no
                // sync runs. Otherwise a failed sync is swallowed by onErrorComplete and the
                // merged list is still emitted.
                when {
                    it.isEmpty() -> Maybe.empty()
                    else -> loggedInSync()
                        .onErrorComplete()
                        .andThen(Maybe.just(it))
                }
            }
    }

    /** The stored references and the gateway are read on the IO scheduler, off the caller's main thread. */
    suspend fun getBookings(): List<Booking>? {
        return observeBookings().subscribeOn(Schedulers.io()).awaitSingleOrNull()
    }

    private fun mergeUniqueBookings(
        storedBookings: List<Booking>,
        backendBookings: List<Booking>
    ): List<Booking> {
        // Account bookings go first, so the account copy wins on a shared id: remote [a'] and
        // stored [a, b], where a and a' share an id, give [a', b].
        val bookings = backendBookings + storedBookings
        val uniqueBookings = mutableListOf<Booking>()

        val seenIds = mutableSetOf<Any>()
        for (booking in bookings) {
            // Set.add returns false for an id already seen, so only the first occurrence is kept
            // and order is preserved.
            if (seenIds.add(booking.id)) {
                uniqueBookings += booking
            }
        }

        return uniqueBookings
    }
}
