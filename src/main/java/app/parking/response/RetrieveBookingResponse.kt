package app.parking.response

import app.model.mapper.BookingStatusParser
import app.model.mapper.StateMapper
import app.model.mapper.TravelPurposeMapper
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingType
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.UserDetails
import vb.c_2

data class RetrieveBookingResponse(
    @c_2("id") private val id: Int,
    @c_2("reference") val reference: String,
    @c_2("status") private val status: String,
    @c_2("parkingProductsQuote") private val parkingProductQuote: ParkingProductQuoteResponse,
    @c_2("parkingProduct") private val parkingProduct: ParkingProductBookingResponse,
    @c_2("personalDetails") private val personalDetails: PersonalDetailsResponse,
    @c_2("vehicleDetails") private val vehicleDetails: VehicleDetailsResponse,
    @c_2("travelDetails") private val travelDetails: TravelDetailsResponse?,
    @c_2("paymentDetails") private val paymentDetails: PaymentDetailsResponse,
    @c_2("ancillaries") private val ancillaries: List<BookingAncillaryResponse>,
    @c_2("daysInTotal") private val daysInTotal: Int,
    @c_2("wallet") private val wallet: WalletResponse?
) {
    /**
     * The booking type is not in this response; the caller's value is stored as the booking's
     * source.
     */
    fun toBooking(type: BookingType): Booking {
        // Optional parts degrade instead of failing: a missing product name becomes an empty
        // string, and missing coordinates, travel details, purpose or wallet leave their fields
        // null. Only the Google wallet link is carried over, and the vehicle keeps just its
        // license plate.
        return Booking(
            bookingId = id,
            status = BookingStatusParser.parse(status),
            reference = reference,
            parkingProductTitle = parkingProduct.name ?: "",
            parkingLocationId = parkingProduct.id,
            entryDateTime = parkingProductQuote.arrivalDateTime,
            exitDateTime = parkingProductQuote.returnDateTime,
            personalDetails = PersonalDetails(
                firstName = personalDetails.firstName,
                lastName = personalDetails.lastName,
                email = personalDetails.email,
                vehicleDetails = AccountVehicle(licensePlate = vehicleDetails.licensePlate),
                userDetails = UserDetails(
                    phoneNumber = personalDetails.phoneNumber,
                    street = personalDetails.address,
                    city = personalDetails.city,
                    state = StateMapper.parse(personalDetails.state),
                    zip = personalDetails.zipCode,
                    false
                ),
                travelPurpose =  travelDetails?.purpose?.let { TravelPurposeMapper.fromApiName(it) }
            ),
            paymentDetails = paymentDetails.toPaymentDetails(),
            geoCoordinates = parkingProduct.coordinates?.toCoordinates(),
            ancillaries = ancillaries.map { ancillary -> ancillary.toBookingAncillary() },
            source = type,
            daysInTotal = daysInTotal,
            walletURL = wallet?.google,
        )
    }
}
