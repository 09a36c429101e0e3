/*
 * Builds the navigation action that opens the add-vehicle destination. Callers go through the
 * companion factory, which returns a private NavDirections holding a first-vehicle flag and an
 * optional vehicle. The navigation library reads its actionId and arguments, and equals and
 * hashCode compare both fields.
 */
package com.selnolin.account.vehicle.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import java.io.Serializable

class VehicleNavDirections {

    companion object {
        /**
         * With no arguments this builds the same action as actionToAddVehicle(false, null).
         */
        fun actionToAddVehicle(
            isFirstVehicle: Boolean = false,
            editableVehicle: VehicleUIModel? = null,
        ): NavDirections =
            ActionToAddVehicle(
                isFirstVehicle = isFirstVehicle,
                editableVehicle = editableVehicle,
            )
    }

    private class ActionToAddVehicle(
        private val isFirstVehicle: Boolean = false,
        private val editableVehicle: VehicleUIModel? = null,
    ) : NavDirections {

        override val actionId: Int = R.id.actionToAddVehicle

        /**
         * A fresh Bundle is built on each read, and the destination must read back the keys
         * isFirstVehicle and editableVehicle.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    this.putBoolean("isFirstVehicle", isFirstVehicle)
                    // Picks the put method by checking VehicleUIModel's class at runtime; if it is
                    // neither Parcelable nor Serializable, no editableVehicle entry is written. A
                    // null vehicle is stored as a null entry.
                    if (Parcelable::class.java.isAssignableFrom(VehicleUIModel::class.java)) {
                        this.putParcelable("editableVehicle", editableVehicle as? Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(VehicleUIModel::class.java)) {
                        this.putSerializable("editableVehicle", editableVehicle as? Serializable)
                    }
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToAddVehicle) return false
            if (this.isFirstVehicle != other.isFirstVehicle) return false
            if (editableVehicle != other.editableVehicle) return false
            return true
        }

        /**
         * Mirrors equals by hashing both fields; a null vehicle hashes to 0 through Kotlin's
         * nullable hashCode.
         */
        override fun hashCode(): Int {
            var result = isFirstVehicle.hashCode()
            result = 31 * result + editableVehicle.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToAddVehicle(isFirstVehicle=$isFirstVehicle, editableVehicle=$editableVehicle)"
        }
    }
}
