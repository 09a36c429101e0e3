/*
 * Holds the add-vehicle screen's navigation arguments and reads them out of a Bundle. Keys that
 * are absent fall back to the same defaults as the constructor, which are false and null.
 */
package app.addvehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import java.io.Serializable

data class AddVehicleFragmentArgs(
    val isFirstVehicle: Boolean = false,
    val editableVehicle: VehicleUIModel? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddVehicleFragmentArgs {
            // The class loader is set before any read, so the bundle can unmarshal the vehicle
            // model stored under editableVehicle.
            bundle.setClassLoader(AddVehicleFragmentArgs::class.java.classLoader)
            // A missing key gives false, matching the constructor default.
            val isFirstVehicle = if (bundle.containsKey("isFirstVehicle")) {
                bundle.getBoolean("isFirstVehicle")
            } else false

            val editableVehicle: VehicleUIModel? =
                when {
                    bundle.containsKey("editableVehicle") -> {
                        when {
                            // This runtime type check runs only when the key is present; a model
                            // that is neither Parcelable nor Serializable makes the read throw.
                            Parcelable::class.java.isAssignableFrom(VehicleUIModel::class.java) || Serializable::class.java.isAssignableFrom(VehicleUIModel::class.java) -> {
                                // A stored null passes the nullable cast as null, while a value of
                                // another type throws ClassCastException.
                                bundle.get("editableVehicle") as VehicleUIModel?
                            }

                            else -> {
                                throw UnsupportedOperationException(
                                    VehicleUIModel::class.java.name +
                                            " must implement Parcelable or Serializable or must be an Enum."
                                )
                            }
                        }
                    }

                    else -> null
                }

            return AddVehicleFragmentArgs(isFirstVehicle, editableVehicle)
        }
    }
}
