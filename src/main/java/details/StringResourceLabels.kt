/*
 * Supplies labels, button text and validation messages for the payment and personal details
 * screens. Most are resource ids wrapped in ParkingStatusText, and two prefixes are resolved to
 * strings through the Context. Every property is a getter, so each read builds a new wrapper or
 * fetches the string again instead of returning a stored value.
 */
package details

import android.content.Context
import app.ui.helpers.getStringFormat
import com.selnolin.R
import parking.payment.PaymentTextProvider
import text.ParkingLocation

/**
 * Text properties wrap a resource id instead of resolving it, so the renderer looks the text up;
 * only phoneNumberPrefix and vehiclePrefix read through the context here.
 */
class StringResourceLabels(private val context: Context) : PaymentTextProvider {

    /**
     * All wrapped properties follow this pattern, so the shown text depends only on the resource
     * id passed in.
     */
    override val parkingTitle: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.parking_title)

    override val bookingTitle: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.booking)

    override val continueButtonText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.continue_button)

    override val cancelButtonText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.cancel)

    override val emailEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.empty_cards)

    override val addCardText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.add_card)

    override val errorText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.error)

    override val emailNotValid: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.confirmation)

    override val dateLabel: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.date)

    override val timeLabel: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.time)

    override val priceLabel: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.price)

    override val totalLabel: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.total)

    /**
     * Goes through the getStringFormat helper instead of getString, and runs again on every read.
     */
    override val phoneNumberPrefix: String get() = context.getStringFormat(R.string.aud)

    override val submitButtonText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.dialog_submit)

    override val retryText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.register_password_short_error)

    override val dismissText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.register_password_error)

    /**
     * Resolved with getString on each read, so a locale change on the held Context shows up in the
     * next read.
     */
    override val vehiclePrefix: String get() = context.getString(R.string.availability_registration)

    override val vehicleLabel: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.vehicle)

    override val noticeText: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.notice)

    /**
     * From here on the properties are per-field validation messages: a required-field error for
     * each form field, then mismatch errors.
     */
    override val firstNameEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.account_first_name_required)

    override val lastNameEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.account_last_name_required)

    override val phoneEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.personal_details_phone_required)

    override val phoneNumberNotValid: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.account_phone_invalid)

    override val addressEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.account_address_required)

    override val cityEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.account_city_required)

    override val stateEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.account_state_required)

    override val zipCodeEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.account_zip_code_required)

    /**
     * Plate and password checks each have a required message and a separate not-matching message.
     */
    override val licensePlateEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.personal_details_plate_required)

    override val licensePlatesNotMatching: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.personal_details_plates_not_matching)

    override val passwordEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.personal_details_password_required)

    override val confirmPasswordEmptyError: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.personal_details_confirm_password_required)

    /**
     * This mismatch message uses the same wrapper type as the required-field errors, so a renderer
     * handles them the same way.
     */
    override val passwordsNotMatching: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.register_confirm_password_error)
}
