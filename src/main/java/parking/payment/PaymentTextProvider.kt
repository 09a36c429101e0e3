package parking.payment

import text.ParkingLocation

/**
 * Screen texts; every text except the currency code and vehicle prefix comes back as
 * ParkingLocation.
 */
interface PaymentTextProvider {
    fun getParkingTitle(): ParkingLocation
    fun getBookingTitle(): ParkingLocation
    fun getContinueButtonText(): ParkingLocation
    fun getCancelButtonText(): ParkingLocation
    fun getEmptyCardsText(): ParkingLocation
    fun getAddCardText(): ParkingLocation
    fun getErrorText(): ParkingLocation
    fun getConfirmationText(): ParkingLocation
    fun getDateLabel(): ParkingLocation
    fun getTimeLabel(): ParkingLocation
    fun getPriceLabel(): ParkingLocation
    fun getTotalLabel(): ParkingLocation
    fun getCurrencyCode(): String
    fun getSubmitButtonText(): ParkingLocation
    fun getRetryText(): ParkingLocation
    fun getDismissText(): ParkingLocation
    fun getVehiclePrefix(): String
    fun getVehicleLabel(): ParkingLocation
    fun getNoticeText(): ParkingLocation
}
