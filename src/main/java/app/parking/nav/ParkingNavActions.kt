/*
 * Builds the NavDirections used to leave the parking product flow: a companion factory wraps each
 * input in a private direction class that pairs a fixed destination action id with a Bundle of
 * arguments. Callers only ever get the NavDirections interface back. Each arguments getter builds
 * a new Bundle on every read, keyed by the argument name the destination reads back. The home
 * action carries no arguments, the personal details action carries one Boolean, and the others
 * carry one parcel or parcel array each.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.parking.extra.model.ParkingExtrasParcel
import com.selnolin.parking.payment.select.model.TransientCardParcel
import com.selnolin.parking.upgrade.model.ParkingProductUpgradeParcel
import java.io.Serializable

class ParkingNavActions {
	companion object Factory {
		fun actionToHome(): NavDirections =
			ActionOnlyNavDirections(R.id.to_homeFragment)

		fun actionToExtras(extrasParcel: ParkingExtrasParcel): NavDirections =
			ActionToExtras(extrasParcel)

		/**
		 * The default of false is passed on explicitly, so the bundle always holds isModifyFlow
		 * even when a caller omits it.
		 */
		fun actionToPersonalDetails(isModifyFlow: Boolean = false): NavDirections =
			ActionToPersonalDetails(isModifyFlow)

		fun actionToSelectCreditCard(
			transientCards: Array<TransientCardParcel>
		): NavDirections =
			ActionToSelectCreditCard(transientCards)

		fun actionToUpgrade(upgradeParcel: ParkingProductUpgradeParcel): NavDirections =
			ActionToUpgrade(upgradeParcel)
	}

	private data class ActionToExtras(
		val extrasParcel: ParkingExtrasParcel
	) : NavDirections {
		override val actionId: Int = R.id.action_to_extras_fragment
		override val arguments: Bundle
			get() {
				val result = Bundle()
				// The branch is chosen from the declared class, not the runtime instance, so the
				// same branch runs on every call; the throw below fires only if
				// ParkingExtrasParcel implements neither Parcelable nor Serializable.
				if (Parcelable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java)) {
					result.putParcelable("extrasParcel", extrasParcel as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java)) {
					result.putSerializable("extrasParcel", extrasParcel as Serializable)
				} else {
					throw UnsupportedOperationException("${ParkingExtrasParcel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				}
				return result
			}
	}

	private data class ActionToPersonalDetails(
		val isModifyFlow: Boolean = false
	) : NavDirections {
		override val actionId: Int = R.id.action_to_personal_details_fragment
		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putBoolean("isModifyFlow", this.isModifyFlow)
				return result
			}
	}

	/**
	 * A plain class holding an array, so equals, hashCode and toString are written by hand;
	 * hashCode and toString go by the array's elements.
	 */
	private class ActionToSelectCreditCard(
		val transientCards: Array<TransientCardParcel>
	) : NavDirections {
		override val actionId: Int = R.id.action_to_select_credit_card_fragment
		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putParcelableArray("transientCards", this.transientCards)
				return result
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ActionToSelectCreditCard) return false

			// Compares the array reference, not its contents
			if (transientCards != other.transientCards) return false

			return true
		}

		override fun hashCode(): Int {
			return transientCards.contentHashCode()
		}

		override fun toString(): String {
			return "ActionToSelectCreditCardFragment(transientCards=${transientCards.contentToString()})"
		}
	}

	private data class ActionToUpgrade(
		val upgradeParcel: ParkingProductUpgradeParcel
	) : NavDirections {
		override val actionId: Int = R.id.action_to_upgrade_fragment
		override val arguments: Bundle
			get() {
				val result = Bundle()
				// Same declared-type check as in ActionToExtras, applied to
				// ParkingProductUpgradeParcel under the upgradeParcel key.
				if (Parcelable::class.java.isAssignableFrom(ParkingProductUpgradeParcel::class.java)) {
					result.putParcelable("upgradeParcel", upgradeParcel as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(ParkingProductUpgradeParcel::class.java)) {
					result.putSerializable("upgradeParcel", upgradeParcel as Serializable)
				} else {
					throw UnsupportedOperationException("${ParkingProductUpgradeParcel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				}
				return result
			}
	}
}
