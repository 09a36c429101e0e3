/*
 * Supplies the titles, button texts, field labels and validation messages for a payment and
 * booking form that covers email, phone, address, vehicle plate and password fields.
 * Implementations decide the actual wording. VehicleItemMapper reads vehiclePrefix to name new
 * vehicles.
 */
package parking.payment

import text.ParkingLocation

/**
 * Screen texts; every text except the phone number prefix and vehicle prefix comes back as
 * ParkingLocation.
 */
interface PaymentTextProvider {
    val parkingTitle: ParkingLocation
    val bookingTitle: ParkingLocation
    val continueButtonText: ParkingLocation
    val cancelButtonText: ParkingLocation
    val emailEmptyError: ParkingLocation
    val addCardText: ParkingLocation
    val errorText: ParkingLocation
    val emailNotValid: ParkingLocation
    val dateLabel: ParkingLocation
    val timeLabel: ParkingLocation
    val priceLabel: ParkingLocation
    val totalLabel: ParkingLocation
    val phoneNumberPrefix: String
    val submitButtonText: ParkingLocation
    val retryText: ParkingLocation
    val dismissText: ParkingLocation
    /**
     * VehicleItemMapper joins this with a space and a one-based count, so a user's first vehicle
     * is named with this prefix followed by 1.
     */
    val vehiclePrefix: String
    val vehicleLabel: ParkingLocation
    val noticeText: ParkingLocation
    val firstNameEmptyError: ParkingLocation
    val lastNameEmptyError: ParkingLocation
    val phoneEmptyError: ParkingLocation
    val phoneNumberNotValid: ParkingLocation
    val addressEmptyError: ParkingLocation
    val cityEmptyError: ParkingLocation
    val stateEmptyError: ParkingLocation
    val zipCodeEmptyError: ParkingLocation
    val licensePlateEmptyError: ParkingLocation
    /**
     * Shown when two license plate entries differ.
     */
    val licensePlatesNotMatching: ParkingLocation
    val passwordEmptyError: ParkingLocation
    val confirmPasswordEmptyError: ParkingLocation
    /**
     * Shown when the password and its confirmation differ.
     */
    val passwordsNotMatching: ParkingLocation
}
