/*
 * Rebuilds the modification-confirmation screen's navigation argument from a Bundle. It requires a
 * non-null bookingModification entry and throws an exception for a missing key, an unsupported
 * type or a null value.
 */
package app.booking.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import java.io.Serializable

data class BookingModificationConfirmationFragmentArgs(
    val bookingModification: ModificationConfirmationUIModel,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingModificationConfirmationFragmentArgs {
            // The bundle's class loader is set before reading so that a stored Parcelable value
            // can be rebuilt with this app's classes.
            bundle.classLoader = BookingModificationConfirmationFragmentArgs::class.java.classLoader
            val __bookingModification: ModificationConfirmationUIModel?
            if (bundle.containsKey("bookingModification")) {
                // The check is made on the declared model class, not on the stored value. A model
                // that is neither Parcelable nor Serializable makes every call throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java) || Serializable::class.java.isAssignableFrom(
                        ModificationConfirmationUIModel::class.java
                    )
                ) {
                    __bookingModification =
                        bundle.get("bookingModification") as ModificationConfirmationUIModel?
                } else {
                    throw UnsupportedOperationException(ModificationConfirmationUIModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists, so a missing key is an error. A key that is present but holds
                // null gets past this point and is rejected by the null check below.
                throw IllegalArgumentException("Required argument \"bookingModification\" is missing and does not have an android:defaultValue")
            }
            if (__bookingModification == null) {
                throw IllegalArgumentException("Argument \"bookingModification\" is marked as non-null but was passed a null value.")
            }
            return BookingModificationConfirmationFragmentArgs(__bookingModification)
        }
    }
}
