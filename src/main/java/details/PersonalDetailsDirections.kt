/*
 * Provides the navigation actions that leave the personal details screen, each as a NavDirections
 * value pairing an action id with an argument Bundle. The classes that carry arguments are
 * private, so callers use only the companion factories. Actions without arguments use
 * ActionOnlyNavDirections. Each argument class builds a new Bundle on every read of arguments,
 * choosing a Parcelable or Serializable put from the declared argument type. Each one compares and
 * hashes by its fields, so directions with equal arguments match.
 */
package details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.payment.select.model.TransientCardParcel
import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class PersonalDetailsDirections private constructor() {

    private data class ActionToBookingModificationConfirmation(

        private val bookingModification: ModificationConfirmationUIModel

    ) : NavDirections {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToBookingModificationConfirmation) return false

            if (bookingModification != other.bookingModification) return false
            return true
        }

        override fun hashCode(): Int {
            var result = bookingModification.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToBookingModificationConfirmation(" +
                            "bookingModification=$bookingModification" +
            ")"
        }

        override val actionId: Int = R.id.action_to_booking_modification_confirmation

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the instance, so every call takes the
                // same branch. If the type is neither Parcelable nor Serializable, each read of
                // arguments throws instead of returning a partial Bundle.
                if (Parcelable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) {
                    result.putParcelable("bookingModification", this.bookingModification as Parcelable)
                } else
                if (Serializable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) {
                    result.putSerializable("bookingModification", this.bookingModification as Serializable)
                } else {
                    throw UnsupportedOperationException(ModificationConfirmationUIModel::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The default is unused in practice, because the only factory always passes a page id.
     */
    private data class ActionToGenericContentFragment(

        private val pageId: String = ""

    ) : NavDirections {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToGenericContentFragment) return false

            if (pageId != other.pageId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = pageId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToGenericContentFragment(" +
                            "pageId=$pageId" +
            ")"
        }

        override val actionId: Int = R.id.action_to_generic_content

        override val arguments: Bundle
            get() {
                val result = Bundle()
                    result.putString("pageId", this.pageId)
                return result
            }
    }

    private data class ActionToParkingAvailability(

        private val parcel: ParkingAvailabilityParcel? = null,
        private val isOverlay: Boolean = false

    ) : NavDirections {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToParkingAvailability) return false

            if (parcel != other.parcel) return false
            if (isOverlay != other.isOverlay) return false
            return true
        }

        override fun hashCode(): Int {
            // A null parcel contributes 0, and Boolean hashes true as 1231. So with parcel null
            // and isOverlay true the result is 31 * 0 + 1231 = 1231.
            var result = parcel?.hashCode() ?: 0
            result = 31 * result + isOverlay.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToParkingAvailability(" +
                            "parcel=$parcel, " +
                            "isOverlay=$isOverlay" +
            ")"
        }

        override val actionId: Int = R.id.action_to_parking_availability

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the booking action, a parcel type that is neither Parcelable nor
                // Serializable is skipped without an error, leaving only isOverlay in the Bundle.
                // A null parcel is stored as a null value under the key.
                if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putParcelable("parcel", this.parcel as Parcelable?)
                } else
                if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putSerializable("parcel", this.parcel as Serializable?)
                }
                    result.putBoolean("isOverlay", this.isOverlay)
                return result
            }
    }

    private data class ActionToSelectCreditCardFragment(

        private val transientCards: Array<TransientCardParcel>

    ) : NavDirections {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToSelectCreditCardFragment) return false

            if (transientCards != other.transientCards) return false
            return true
        }

        override fun hashCode(): Int {
            // Hashes by array contents, so two arrays holding equal cards give the same hash.
            var result = Arrays.hashCode(transientCards)
            return result
        }

        override fun toString(): String {
            // contentToString prints each card rather than the array's identity.
            return "ActionToSelectCreditCardFragment(" +
                            "transientCards=${transientCards.contentToString()}" +
            ")"
        }

        override val actionId: Int = R.id.action_to_select_credit_card

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                    // The whole array goes under one key; the navigator builds it from the card
                    // list with toParcelArray.
                    result.putParcelableArray("transientCards", this.transientCards as Array<out Parcelable>)
                return result
            }
    }

    companion object {

        /**
         * Dashboard and success take no arguments, so the library's ActionOnlyNavDirections is
         * enough for them.
         */
        fun actionToDashboard(): NavDirections = ActionOnlyNavDirections(R.id.action_to_dashboard)

        fun actionToBookingModificationConfirmation(bookingModification: ModificationConfirmationUIModel):
                NavDirections = ActionToBookingModificationConfirmation(bookingModification)

        fun actionToGenericContent(pageId: String): NavDirections = ActionToGenericContentFragment(pageId)

        /**
         * Both parameters have defaults, so a call with none navigates with a null parcel and
         * isOverlay false.
         */
        fun actionToParkingAvailability(parcel: ParkingAvailabilityParcel? = null, isOverlay: Boolean =
                false): NavDirections = ActionToParkingAvailability(parcel, isOverlay)

        fun actionToSelectCreditCard(transientCards: Array<TransientCardParcel>): NavDirections =
                ActionToSelectCreditCardFragment(transientCards)

        fun actionToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.action_to_success)
    }
}
