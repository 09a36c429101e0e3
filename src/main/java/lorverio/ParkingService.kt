/*
 * Implements BookingApi as one LorveRioClient request per call. Each request is built from a path,
 * sometimes with a booking id or reference spliced in, plus a Java type for decoding the response,
 * an optional body and trailing query pairs. Single objects use toJavaType, while lists use
 * toParameterizedJavaType with List and the element class, so generic lists can be decoded. Delete
 * calls return a Completable and pass no response type. The only state is the injected client.
 */
package lorverio

import app.gson.toJavaType
import app.gson.toParameterizedJavaType
import io.reactivex.Completable
import io.reactivex.Single
import app.payment.LorveRioClient
import app.reference.BookingApi
import request.CreateBookingRequest
import request.ModifyBookingDetailsRequest
import request.ParkingProductsRequest
import request.RetrieveBookingRequest
import app.parking.response.CreateBookingResponse
import app.parking.response.ModifyBookingResponse
import app.parking.response.ParkingExtrasCategoryResponse
import app.parking.response.ParkingProductQuoteResponse
import app.parking.response.ParkingProductUpgradeResponse
import app.parking.response.RetrieveBookingResponse

/**
 * Maps each BookingApi call onto LorveRioClient as a path, an HTTP verb and a response type,
 * with any name-value query pairs passed last.
 */
internal class ParkingService(private val callHandler: LorveRioClient) : BookingApi {

    override fun searchProducts(
        request: ParkingProductsRequest,
        locale: String
    ): Single<ParkingProductQuoteResponse> {
        // locale travels as a query pair, not inside the request body.
        return callHandler.post("/parking/parking-products-quotes", toJavaType(ParkingProductQuoteResponse::class), request, "locale" to locale)
    }

    override fun updateBooking(
        bookingId: Int,
        request: ModifyBookingDetailsRequest
    ): Single<ModifyBookingResponse> {
        // Addressed by numeric bookingId, so unlike the by-reference calls no email query is sent.
        return callHandler.patch("/parking/bookings/$bookingId", toJavaType(ModifyBookingResponse::class), request)
    }

    override fun getBookingsByReferences(references: List<RetrieveBookingRequest>): Single<List<RetrieveBookingResponse>> {
        // The whole list of references is posted as the body, and the matching bookings come back
        // together as one list.
        return callHandler.post("/parking/bookings/by-reference/list", toParameterizedJavaType(List::class, RetrieveBookingResponse::class), references)
    }

    override fun syncBooking(
        reference: String,
        email: String
    ): Single<RetrieveBookingResponse> {
        // The body is null, so this PATCH carries only the email query. It shares its path with
        // getBooking and modifyBooking and differs from them by verb or body.
        return callHandler.patch("/parking/bookings/by-reference/$reference", toJavaType(RetrieveBookingResponse::class), null, "email" to email)
    }

    override fun getQuotes(
        parkingProductId: String,
        quoteKey: String,
        arrivalDateTime: String,
        returnDateTime: String,
        promoCode: String?,
        locale: String
    ): Single<List<ParkingExtrasCategoryResponse>> {
        // Mutable so that promoCode can be appended; the pair order here is the order passed to
        // the client.
        val queryMap = mutableListOf<Pair<String, String>>(
            "parkingProductId" to parkingProductId,
            "parkingProductsQuoteKey" to quoteKey,
            "arrivalDateTime" to arrivalDateTime,
            "returnDateTime" to returnDateTime,
            "locale" to locale
        )

        // A null promoCode is left out entirely rather than sent as an empty value.
        if (promoCode != null) {
            queryMap.add("promoCode" to promoCode)
        }

        // The spread operator passes the list as the vararg query pairs: five pairs, or six with a
        // promo code.
        return callHandler.get(
            "/parking/parking-products-quotes/ancillary-groups",
            toParameterizedJavaType(List::class, ParkingExtrasCategoryResponse::class),
            *queryMap.toTypedArray()
        )
    }

    override fun getBooking(
        reference: String,
        email: String
    ): Single<RetrieveBookingResponse> {
        // Same path as syncBooking, but read with GET and no body.
        return callHandler.get("/parking/bookings/by-reference/$reference", toJavaType(RetrieveBookingResponse::class), "email" to email)
    }

    override fun deleteBooking(reference: String, email: String): Completable {
        // Only query pairs follow the path, with no body or response type.
        return callHandler.delete("/parking/bookings/by-reference/$reference", "email" to email)
    }

    override fun modifyBooking(
        reference: String,
        email: String,
        request: ModifyBookingDetailsRequest
    ): Single<ModifyBookingResponse> {
        return callHandler.patch("/parking/bookings/by-reference/$reference", toJavaType(ModifyBookingResponse::class), request, "email" to email)
    }

    override fun getProductPrices(
        parkingProductId: String,
        quoteKey: String,
        locale: String
    ): Single<List<ParkingProductUpgradeResponse>> {
        // Here the quote key comes before the product id, the reverse of the order in getQuotes.
        return callHandler.get(
            "/parking/parking-products-quotes/upgrades",
            toParameterizedJavaType(List::class, ParkingProductUpgradeResponse::class),
            "parkingProductsQuoteKey" to quoteKey,
            "parkingProductId" to parkingProductId,
            "locale" to locale
        )
    }

    override fun getAvailability(
        request: CreateBookingRequest,
        locale: String
    ): Single<CreateBookingResponse> {
        // Posts the CreateBookingRequest to the bookings collection, with locale as a query pair,
        // and decodes a CreateBookingResponse.
        return callHandler.post("/parking/bookings", toJavaType(CreateBookingResponse::class), request, "locale" to locale)
    }

    override fun cancelBookingById(bookingId: Int): Completable {
        // Deletes by numeric id with no query pairs, whereas deleteBooking needs both a reference
        // and an email.
        return callHandler.delete("/parking/bookings/$bookingId")
    }

    override fun getAllBookings(): Single<List<RetrieveBookingResponse>> {
        // Sends no query pairs, so the call takes no filter argument.
        return callHandler.get("/parking/bookings", toParameterizedJavaType(List::class, RetrieveBookingResponse::class))
    }

    companion object
}
