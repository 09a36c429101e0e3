/*
 * Builds the NavDirections for the navigation actions of the parking flows, each pairing a
 * resource action id with a Bundle of its arguments. The private constructor and private direction
 * classes leave the companion factory functions as the only entry points, and their defaults
 * mirror the class defaults.
 */
package app.parking.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.payment.select.model.TransientCardParcel
import java.io.Serializable

class ParkingNavDirections private constructor() {
    private data class ActionToPersonalDetails(val isModifyFlow: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_to_personal_details
        /**
         * Built anew on each read, so changes to a returned Bundle do not reach later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isModifyFlow", this.isModifyFlow)
                return result
            }
    }

    private data class ActionToSelectCreditCardFragment(val transientCards: Array<TransientCardParcel>) : NavDirections {
        override val actionId: Int = R.id.action_to_select_credit_card_fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putParcelableArray("transientCards", this.transientCards)
                return result
            }
    }

    private data class ActionToParkingAvailability(val parcel: ParkingAvailabilityParcel? = null, val isOverlay: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_to_parking_availability

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The put method follows which interface ParkingAvailabilityParcel implements, and
                // a null parcel is still stored under "parcel". If the type implements neither,
                // the key is left out while "isOverlay" is still written.
                if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putParcelable("parcel", this.parcel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putSerializable("parcel", this.parcel as Serializable?)
                }
                result.putBoolean("isOverlay", this.isOverlay)
                return result
            }
    }

    private data class ActionToMarkdown(val markdown: String) : NavDirections {
        override val actionId: Int = R.id.action_to_markdown

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("markdown", this.markdown)
                return result
            }
    }

    companion object {
        fun actionToPersonalDetails(isModifyFlow: Boolean = false): NavDirections = ActionToPersonalDetails(isModifyFlow)

        /**
         * Both arguments are optional, so a call with none passes a null parcel and isOverlay
         * false.
         */
        fun actionToParkingAvailability(parcel: ParkingAvailabilityParcel? = null, isOverlay: Boolean = false): NavDirections =
                ActionToParkingAvailability(parcel, isOverlay)

        fun actionToSelectCreditCard(transientCards: Array<TransientCardParcel>): NavDirections =
                ActionToSelectCreditCardFragment(transientCards)

        /**
         * Carries only the action id, and its arguments Bundle is empty.
         */
        fun actionToDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_to_default)

        fun actionToMarkdown(markdown: String): NavDirections = ActionToMarkdown(markdown)
    }
}
