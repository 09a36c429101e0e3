/*
 * Builds NavDirections for the parking graph. Each factory pairs an action id with a Bundle of
 * arguments under fixed keys, which the destination must read back under the same names. The
 * private data classes build a new Bundle each time arguments is read.
 */
package parking.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.extra.model.ParkingExtrasParcel
import com.selnolin.parking.payment.select.model.TransientCardParcel
import java.io.Serializable

/**
 * The private constructor leaves this class as a holder for its companion factories.
 */
class ParkingNavDirections private constructor() {
  companion object {
    /**
     * This action carries no arguments, so ActionOnlyNavDirections supplies an empty Bundle.
     */
    fun actionToLoading(): NavDirections = ActionOnlyNavDirections(R.id.action_to_loading)

    fun actionToExtras(extrasParcel: ParkingExtrasParcel): NavDirections =
        ActionToExtras(extrasParcel)

    /**
     * Both parameters have defaults, so a call with no arguments passes a null parcel and
     * isOverlay false.
     */
    fun actionToParkingAvailability(
      parcel: ParkingAvailabilityParcel? = null,
      isOverlay: Boolean = false,
    ): NavDirections = ActionToParkingAvailability(parcel, isOverlay)

    fun actionToPersonalDetails(isModifyFlow: Boolean = false): NavDirections =
        ActionToPersonalDetails(isModifyFlow)

    fun actionToSelectCreditCard(transientCards: Array<TransientCardParcel>): NavDirections =
        ActionToSelectCreditCardFragment(transientCards)
  }

  private data class ActionToSelectCreditCardFragment(
    val transientCards: Array<TransientCardParcel>
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_selectCreditCard_fragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The cards are stored as a parcelable array under the key "transientCards".
        result.putParcelableArray("transientCards", this.transientCards as Array<Parcelable>)
        return result
      }
  }

  private data class ActionToExtras(
    val extrasParcel: ParkingExtrasParcel
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_extras

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checks at runtime whether the parcel type is Parcelable, then Serializable, and stores
        // the parcel under "extrasParcel" as the first match. If neither check passes, reading
        // arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java)) {
          result.putParcelable("extrasParcel", this.extrasParcel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java)) {
          result.putSerializable("extrasParcel", this.extrasParcel as Serializable)
        } else {
          throw UnsupportedOperationException(ParkingExtrasParcel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToParkingAvailability(
    val parcel: ParkingAvailabilityParcel? = null,
    val isOverlay: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_parking_availability

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
          // A null parcel is still written under "parcel", so the key is present even when there
          // is no value. If the type is neither Parcelable nor Serializable, the key is skipped
          // without an error, unlike ActionToExtras.
          result.putParcelable("parcel", this.parcel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
          result.putSerializable("parcel", this.parcel as Serializable?)
        }
        // Written on every read, so the destination always finds isOverlay, false by default.
        result.putBoolean("isOverlay", this.isOverlay)
        return result
      }
  }

  private data class ActionToPersonalDetails(
    val isModifyFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_personal_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so a caller that omits it sends false.
        result.putBoolean("isModifyFlow", this.isModifyFlow)
        return result
      }
  }
}
