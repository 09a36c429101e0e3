/*
 * Rx contract for bookings. A booking is looked up, synced, modified or deleted either by
 * reference plus email or by numeric booking id. Product search, availability, quotes and product
 * prices also take a locale string. Calls that yield data return Single. Cancel and delete return
 * Completable, so they only signal success or failure.
 */
package app.reference

import io.reactivex.Completable
import io.reactivex.Single
import app.booking.flow.BookingReference
import app.parking.response.CreateBookingResponse
import app.parking.response.ModifyBookingResponse
import app.parking.response.ParkingExtrasCategoryResponse
import app.parking.response.ParkingProductQuoteResponse
import app.parking.response.ParkingProductUpgradeResponse
import app.parking.response.RetrieveBookingResponse
import request.CreateBookingRequest
import request.ModifyBookingDetailsRequest
import request.ParkingProductsRequest
import request.RetrieveBookingRequest

/**
 * Suppressed because getQuotes takes six parameters.
 */
@Suppress("LongParameterList")
interface BookingApi {
    fun getBooking(reference: String, email: String): Single<RetrieveBookingResponse>
    /**
     * Batch lookup: a list of retrieve requests in, a list of booking responses out.
     */
    fun getBookingsByReferences(references: List<RetrieveBookingRequest>): Single<List<RetrieveBookingResponse>>
    fun updateBooking(bookingId: Int, request: ModifyBookingDetailsRequest): Single<ModifyBookingResponse>
    fun syncBooking(reference: String, email: String): Single<RetrieveBookingResponse>
    fun cancelBookingById(bookingId: Int): Completable
    fun deleteBooking(reference: String, email: String): Completable
    fun modifyBooking(
        reference: String,
        email: String,
        request: ModifyBookingDetailsRequest
    ): Single<ModifyBookingResponse>
    /**
     * Availability is checked by sending a full CreateBookingRequest together with the locale.
     */
    fun getAvailability(request: CreateBookingRequest, locale: String): Single<CreateBookingResponse>
    fun getAllBookings(): Single<List<RetrieveBookingResponse>>
    fun searchProducts(request: ParkingProductsRequest, locale: String): Single<ParkingProductQuoteResponse>
    /**
     * promoCode is the only nullable argument. The arrival and return times are passed as plain
     * strings, not as date types.
     */
    fun getQuotes(
        parkingProductId: String, quoteKey: String,
        arrivalDateTime: String, returnDateTime: String,
        promoCode: String?, locale: String
    ): Single<List<ParkingExtrasCategoryResponse>>
    fun getProductPrices(
        parkingProductId: String, quoteKey: String,
        locale: String
    ): Single<List<ParkingProductUpgradeResponse>>
}
