package app.parking.response

import app.booking.flow.OngoingBooking
import app.model.mapper.BookingStatusParser
import app.model.mapper.TravelPurposeMapper
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingType
import com.selnolin.parking.booking.model.PaymentDetails
import com.selnolin.parking.payment.model.CreditCard
import vb.c_2

data class CreateBookingResponse(

    @c_2("id")
    private val id: Int,

    @c_2("reference")
    private val reference: String,

    @c_2("status")
    private val status: String,

    @c_2("parkingProductsQuote")
    private val parkingProductsQuote: ParkingProductQuoteResponse,

    @c_2("parkingProduct")
    private val parkingProduct: ParkingProductBookingResponse,

    @c_2("personalDetails")
    private val personalDetails: PersonalDetailsResponse,

    @c_2("travelDetails")
    private val travelDetails: TravelDetailsResponse?,

    @c_2("token")
    val token: String,

    @c_2("daysInTotal")
    private val daysInTotal: Int,

    @c_2("wallet")
    private val wallet: WalletResponse?
) {

    /**
     * Combines the server response with the tokenized card and the in-progress booking; token and
     * wallet URL come straight from the response.
     */
    fun toBooking(tokenizedCard: CreditCard.Tokenized, ongoingBooking: OngoingBooking): Booking {
        // The local name shadows the raw string, so the Booking below gets the parsed status.
        val status = BookingStatusParser.parse(status)
        // Product name falls back to the ongoing booking's product, then to an empty string. Card
        // details and total come from the caller; extras are always empty and the user type is
        // always guest.
        return Booking(
            id = id,
            status = status,
            reference = reference,
            parkingProductName = parkingProduct.name ?: ongoingBooking.parkingProduct?.name.orEmpty(),
            parkingProductId = parkingProduct.id,
            arrivalDate = parkingProductsQuote.arrivalDateTime,
            returnDate = parkingProductsQuote.returnDateTime,
            personalDetails = personalDetails.toPersonalDetails(travelPurpose = travelDetails?.travelPurpose?.let {
                // Mapped only when travel details and their purpose are both present; otherwise
                // null.
                TravelPurposeMapper.fromApiName(it)
            }),
            paymentDetails = PaymentDetails(
                maskedCreditCardNumber = tokenizedCard.maskedCreditCardNumber,
                creditCardType = tokenizedCard.creditCardType,
                totalAmount = ongoingBooking.totalAmount,
            ),
            parkingProductCoordinate = parkingProduct.coordinates?.toCoordinates(),
            extras = emptyList(),
            userType = BookingType.GUEST,
            token = token,
            walletPassUrl = wallet?.google,
            daysInTotal = daysInTotal
        )
    }
}
