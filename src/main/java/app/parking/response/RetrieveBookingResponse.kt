/*
 * Gson-deserialized booking payload whose nested response objects are flattened into one domain
 * Booking by toBooking. Apart from reference, every field is private and is read only through that
 * mapping. Status, US state and travel purpose go through their mapper objects. Payment details,
 * coordinates and each ancillary convert themselves through their own to-methods.
 */
package app.parking.response

import app.model.mapper.BookingStatusParser
import app.model.mapper.StateMapper
import app.model.mapper.TravelPurposeMapper
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingType
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.UserDetails
import com.google.gson.annotations.SerializedName

data class RetrieveBookingResponse(
    @SerializedName("id") private val id: Int,
    @SerializedName("reference") val reference: String,
    @SerializedName("status") private val status: String,
    @SerializedName("parkingProductsQuote") private val parkingProductQuote: ParkingProductQuoteResponse,
    @SerializedName("parkingProduct") private val parkingProduct: ParkingProductBookingResponse,
    @SerializedName("personalDetails") private val personalDetails: PersonalDetailsResponse,
    @SerializedName("vehicleDetails") private val vehicleDetails: VehicleDetailsResponse,
    @SerializedName("travelDetails") private val travelDetails: TravelDetailsResponse?,
    @SerializedName("paymentDetails") private val paymentDetails: PaymentDetailsResponse,
    @SerializedName("ancillaries") private val ancillaries: List<BookingAncillaryResponse>,
    @SerializedName("daysInTotal") private val daysInTotal: Int,
    @SerializedName("wallet") private val wallet: WalletResponse?
) {
    /**
     * The BookingType comes from the caller rather than from the payload. A null product name
     * becomes an empty string. A missing travelDetails or purpose leaves travelPurpose null,
     * missing coordinates leave location null, and a missing wallet leaves googleWalletUrl null.
     * Entry and exit times are the quote's arrival and return times. The vehicle is built from the
     * licence plate alone, and UserDetails receives a positional false as its last argument.
     */
    fun toBooking(type: BookingType): Booking {
        return Booking(
            id = id,
            status = BookingStatusParser.parse(status),
            reference = reference,
            productName = parkingProduct.name ?: "",
            productId = parkingProduct.id,
            entryDateTime = parkingProductQuote.arrivalDateTime,
            exitDateTime = parkingProductQuote.returnDateTime,
            personalDetails = PersonalDetails(
                firstName = personalDetails.firstName,
                lastName = personalDetails.lastName,
                email = personalDetails.email,
                vehicle = AccountVehicle(licensePlate = vehicleDetails.licensePlate),
                details = UserDetails(
                    phoneNumber = personalDetails.phoneNumber,
                    address = personalDetails.address,
                    city = personalDetails.city,
                    usState = StateMapper.parse(personalDetails.state),
                    zipCode = personalDetails.zipCode,
                    false
                ),
                travelPurpose =  travelDetails?.purpose?.let { TravelPurposeMapper.fromApiName(it) }
            ),
            paymentDetails = paymentDetails.toPaymentDetails(),
            location = parkingProduct.coordinates?.toCoordinates(),
            ancillaries = ancillaries.map { ancillary -> ancillary.toBookingAncillary() },
            type = type,
            daysInTotal = daysInTotal,
            googleWalletUrl = wallet?.google,
        )
    }
}
