/*
 * Turns each navigation action leaving the parking product list into a NavDirections value, which
 * pairs a destination action id with the arguments Bundle it needs. Each private data class holds
 * the typed arguments for one action. It writes them into the Bundle under fixed string keys only
 * when arguments is read. The Actions companion is the only way to get these values, and each
 * factory returns the plain NavDirections interface. The start action carries no arguments, so it
 * uses ActionOnlyNavDirections instead of a class of its own.
 */
package com.selnolin.parking.products.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.parking.extra.model.ParkingExtrasParcel
import com.selnolin.parking.payment.select.model.TransientCardParcel
import com.selnolin.parking.upgrade.model.ParkingProductUpgradeParcel
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; callers use only the factory
 * functions in the companion.
 */
class ParkingProductListDirections private constructor() {
    /**
     * Sends one argument under the key "extrasParcel"; every key in these classes must match the
     * argument name that the destination expects, or the receiving side will not find the value.
     */
    private data class ActionToExtras(
        val extrasParcel: ParkingExtrasParcel
    ) : NavDirections {
        override val actionId: Int = R.id.action_extras
        /**
         * The getter builds a new Bundle on every read, so each caller gets its own Bundle holding
         * the current field values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the runtime object, so the same
                // branch runs on every call; Parcelable is tested first, so a type that implements
                // both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java)) {
                    result.putParcelable("extrasParcel", this.extrasParcel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java)) {
                    result.putSerializable("extrasParcel", this.extrasParcel as Serializable)
                } else {
                    // This is thrown only when arguments is read, not when the direction object is
                    // created.
                    throw UnsupportedOperationException(ParkingExtrasParcel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
    /**
     * Both flags are always written, so the destination sees both keys even when a flag keeps its
     * false default.
     */
    private data class ActionToLogin(
        val isBookingFlow: Boolean = false,
        val isOverlay: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_login
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isBookingFlow", this.isBookingFlow)
                result.putBoolean("isOverlay", this.isOverlay)
                return result
            }
    }
    /**
     * Each of the two arguments is checked on its own; if the second type fails, the exception
     * comes after the first value was already put, and the partly filled Bundle is dropped.
     */
    private data class ActionToParkingProductDetails(
        val parkingProduct: ParkingProductUIModel,
        val parkingProductListUIModel: ParkingProductListUIModel
    ) : NavDirections {
        override val actionId: Int = R.id.action_parking_product_details
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ParkingProductUIModel::class.java)) {
                    result.putParcelable("parkingProduct", this.parkingProduct as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParkingProductUIModel::class.java)) {
                    result.putSerializable("parkingProduct", this.parkingProduct as Serializable)
                } else {
                    throw UnsupportedOperationException(ParkingProductUIModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ParkingProductListUIModel::class.java)) {
                    result.putParcelable("parkingProductListUIModel", this.parkingProductListUIModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParkingProductListUIModel::class.java)) {
                    result.putSerializable("parkingProductListUIModel", this.parkingProductListUIModel as Serializable)
                } else {
                    throw UnsupportedOperationException(ParkingProductListUIModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
    private data class ActionToPersonalDetails(
        val isModifyFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_personal_details
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isModifyFlow", this.isModifyFlow)
                return result
            }
    }
    /**
     * The array goes straight into putParcelableArray with no runtime check, because
     * TransientCardParcel must already be Parcelable for this call to compile.
     */
    private data class ActionToSelectCreditCardFragment(
        val transientCards: Array<TransientCardParcel>
    ) : NavDirections {
        override val actionId: Int = R.id.action_select_credit_card_fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putParcelableArray("transientCards", this.transientCards)
                return result
            }
    }
    private data class ActionToUpgrade(
        val upgradeParcel: ParkingProductUpgradeParcel
    ) : NavDirections {
        override val actionId: Int = R.id.action_upgrade
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ParkingProductUpgradeParcel::class.java)) {
                    result.putParcelable("upgradeParcel", this.upgradeParcel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParkingProductUpgradeParcel::class.java)) {
                    result.putSerializable("upgradeParcel", this.upgradeParcel as Serializable)
                } else {
                    throw UnsupportedOperationException(ParkingProductUpgradeParcel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The companion is named Actions, and callers reach its functions as
     * ParkingProductListDirections.actionToX(...) without naming the private classes.
     */
    companion object Actions {
        /**
         * For action without arguments:
         * R.id.action_start
         */
        fun actionToStart(): NavDirections = ActionOnlyNavDirections(R.id.action_start)

        /**
         * For action to with argument:
         * R.id.action_extras
         */
        fun actionToExtras(extrasParcel: ParkingExtrasParcel): NavDirections = ActionToExtras(extrasParcel)

        /**
         * For action to with argument:
         * R.id.action_login
         */
        fun actionToLogin(isBookingFlow: Boolean, isOverlay: Boolean): NavDirections =
            ActionToLogin(isBookingFlow,isOverlay)

        /**
         * For action to with argument:
         * R.id.action_parking_product_details
         */
        fun actionToParkingProductDetails(
            parkingProduct: ParkingProductUIModel,
            parkingProductListUIModel: ParkingProductListUIModel
        ): NavDirections = ActionToParkingProductDetails(parkingProduct, parkingProductListUIModel)

        /**
         * For action to with argument:
         * R.id.action_personal_details
         */
        fun actionToPersonalDetails(isModifyFlow: Boolean = false): NavDirections = ActionToPersonalDetails(isModifyFlow)

        /**
         * For action to with argument:
         * R.id.action_select_credit_card_fragment
         */
        fun actionToSelectCreditCard(transientCards: Array<TransientCardParcel>): NavDirections =
                ActionToSelectCreditCardFragment(transientCards)

        /**
         * For action to with argument:
         * R.id.action_upgrade
         */
        fun actionToUpgrade(upgradeParcel: ParkingProductUpgradeParcel): NavDirections = ActionToUpgrade(upgradeParcel)
    }
}
