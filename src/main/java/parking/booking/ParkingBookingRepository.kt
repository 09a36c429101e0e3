/*
 * Rx contract for the parking booking flow: quotes, product, upgrade and extra selection, personal
 * details, payment completion and booking lookups. Single calls return one value, Maybe calls may
 * complete empty, and Completable calls signal only success or error. The ongoing booking from
 * getOngoingBooking is read by PayForBookingUseCase and UpdatePersonalDetailsUseCase, and
 * BookingListUseCase merges getBookings with getUserBookings.
 */
package parking.booking

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.booking.extras.SelectedExtra
import app.booking.flow.BookingReference
import app.booking.flow.ModifyBookingPersonalDetailsResult
import app.booking.flow.OngoingBooking
import app.booking.flow.ParkingProductQuote
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingType
import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.booking.upgrade.model.ParkingProductUpgrade
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import java.time.ZonedDateTime

interface ParkingBookingRepository {

    fun getParkingUpgrades(): Single<List<ParkingProductUpgrade>>

    fun getQuote(
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        promoCode: String?
    ): Single<ParkingProductQuote>

    /**
     * Bookings saved on this device. BookingListUseCase treats an empty completion as an empty
     * list.
     */
    fun getBookings(): Maybe<List<Booking>>

    fun createBooking(booking: Booking): Completable

    fun selectProduct(parkingProduct: ParkingProduct): Completable

    /**
     * Lookup keeps only success or failure. After payment, a failure falls back to the booking the
     * charge returned.
     */
    fun fetchBooking(
        reference: BookingReference,
        bookingType: BookingType,
    ): Single<Booking>

    fun confirmQuote(quote: ParkingProductQuote): Completable

    fun getExtrasCategories(): Single<List<ParkingExtrasCategory>>

    fun resetBooking(): Completable

    fun selectUpgrade(selectedParkingUpgrade: SelectedParkingUpgrade?): Completable

    fun selectExtra(selection: SelectedExtra): Completable

    fun selectExtras(selection: List<SelectedExtra>): Completable

    fun savePersonalDetails(personalDetails: PersonalDetails): Completable

    fun startModification(originalBooking: Booking?): Completable

    fun updatePersonalDetails(
        originalBooking: Booking,
        personalDetails: PersonalDetails
    ): Single<ModifyBookingPersonalDetailsResult>

    /**
     * When this completes empty, flatMapSingle in the use cases fails with NoSuchElementException.
     */
    fun getOngoingBooking(): Maybe<OngoingBooking>

    fun observeOngoingBooking(): Observable<OngoingBooking>

    fun clearOngoing(): Completable

    /**
     * Called last in payment, where its failure is ignored.
     */
    fun completeBooking(): Completable

    /**
     * BookingListUseCase calls this only while the user is logged in.
     */
    fun getUserBookings(): Maybe<List<Booking>>

    /**
     * Links the bookings saved on this device to the signed-in account; called after listing
     * bookings for a logged-in user.
     */
    fun syncSavedBookingsWithAccount(): Completable

}
