/*
 * Turns the server reply to a booking creation into a guest Booking, filling gaps from client-side
 * data. The server supplies identity, status, dates, personal details, location and the wallet
 * link. The tokenized card and the ongoing booking supply the payment display data and the total.
 * The token field stays public so callers can read it directly.
 */
package app.parking.response

import app.booking.flow.OngoingBooking
import app.model.mapper.BookingStatusParser
import app.model.mapper.TravelPurposeMapper
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingType
import com.selnolin.parking.booking.model.PaymentDetails
import com.selnolin.parking.payment.model.CreditCard
import com.google.gson.annotations.SerializedName

data class CreateBookingResponse(

    @SerializedName("id")
    private val id: Int,

    @SerializedName("reference")
    private val reference: String,

    @SerializedName("status")
    private val status: String,

    @SerializedName("parkingProductsQuote")
    private val parkingProductsQuote: ParkingProductQuoteResponse,

    @SerializedName("parkingProduct")
    private val parkingProduct: ParkingProductBookingResponse,

    @SerializedName("personalDetails")
    private val personalDetails: PersonalDetailsResponse,

    @SerializedName("travelDetails")
    private val travelDetails: TravelDetailsResponse?,

    @SerializedName("token")
    val token: String,

    @SerializedName("daysInTotal")
    private val daysInTotal: Int,

    @SerializedName("wallet")
    private val wallet: WalletResponse?
) {

    fun toBooking(tokenizedCard: CreditCard.Tokenized, ongoingBooking: OngoingBooking): Booking {
        // This local val shadows the raw status string, which is read only on the right-hand side.
        val status = BookingStatusParser.parse(status)
        return Booking(
            id = id,
            status = status,
            reference = reference,
            productName = parkingProduct.name ?: ongoingBooking.parkingProduct?.name.orEmpty(),
            productId = parkingProduct.id,
            entryDateTime = parkingProductsQuote.arrivalDateTime,
            exitDateTime = parkingProductsQuote.returnDateTime,
            personalDetails = personalDetails.toPersonalDetails(travelPurpose = travelDetails?.purpose?.let {
                // Travel purpose is mapped only when both travel details and their purpose are
                // present; otherwise null is passed.
                TravelPurposeMapper.fromApiName(it)
            }),
            paymentDetails = PaymentDetails(
                maskedCreditCardNumber = tokenizedCard.maskedCreditCardNumber,
                cardType = tokenizedCard.creditCardType,
                total = ongoingBooking.totalAmount(),
            ),
            location = parkingProduct.coordinates?.toCoordinates(),
            ancillaries = emptyList(),
            type = BookingType.GUEST,
            token = token,
            googleWalletUrl = wallet?.google,
            daysInTotal = daysInTotal
        )
    }
}
