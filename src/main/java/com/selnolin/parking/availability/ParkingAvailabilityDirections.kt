/*
 * Builds the NavDirections objects for the actions that leave the parking availability screen:
 * login, an action with no arguments, and the parking products list. Each private data class holds
 * its action id and packs its fields into a new Bundle every time arguments is read. The outer
 * constructor is private, so callers get these objects only through the companion factories.
 */
package com.selnolin.parking.availability

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import java.io.Serializable

class ParkingAvailabilityDirections private constructor() {
  private data class ActionToLogin(
    val isBookingFlow: Boolean = false,
    val isOverlay: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_login

    /**
     * The Bundle keys must match the argument names the destination reads. For example,
     * actionToLogin(isBookingFlow = true) gives isBookingFlow=true and isOverlay=false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isBookingFlow", this.isBookingFlow)
        result.putBoolean("isOverlay", this.isOverlay)
        return result
      }
  }

  private data class ActionToParkingProducts(
    val parkingProductListUIModel: ParkingProductListUIModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_parkingProducts

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This checks the declared model class, not the instance, so every call takes the same
        // branch. If the model type is neither Parcelable nor Serializable, reading arguments
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ParkingProductListUIModel::class.java)) {
          result.putParcelable("parkingProductListUIModel",
              this.parkingProductListUIModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParkingProductListUIModel::class.java)) {
          result.putSerializable("parkingProductListUIModel",
              this.parkingProductListUIModel as Serializable)
        } else {
          throw UnsupportedOperationException(ParkingProductListUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToLogin(isBookingFlow: Boolean = false, isOverlay: Boolean = false): NavDirections =
        ActionToLogin(isBookingFlow, isOverlay)

    fun actionWithoutArgs(): NavDirections = ActionOnlyNavDirections(R.id.action_without_args)

    fun actionToParkingProducts(parkingProductListUIModel: ParkingProductListUIModel):
        NavDirections = ActionToParkingProducts(parkingProductListUIModel)
  }
}
