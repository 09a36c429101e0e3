/*
 * Holds the parking product list passed to the parking products screen and rebuilds it from a
 * navigation Bundle. fromBundle requires the key to be present, the model type to be Parcelable or
 * Serializable and the stored value to be non-null, throwing otherwise.
 */
package nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import java.io.Serializable

/**
 * Navigation arguments of the parking products screen.
 */
data class ParkingProductsFragmentArgs(
    val parkingProductListUIModel: ParkingProductListUIModel,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingProductsFragmentArgs {
            // Sets the class loader first so the stored value can be unmarshalled into this
            // module's classes.
            bundle.classLoader = ParkingProductsFragmentArgs::class.java.classLoader
            val productListModel: ParkingProductListUIModel?
            if (!bundle.containsKey("parkingProductListUIModel")) {
                throw IllegalArgumentException("Required argument \"parkingProductListUIModel\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(ParkingProductListUIModel::class.java) ||
                Serializable::class.java.isAssignableFrom(
                    ParkingProductListUIModel::class.java,
                )
            ) {
                // Uses the untyped get with a nullable cast, so a stored null reaches the check
                // below instead of failing in the cast.
                productListModel = bundle.get("parkingProductListUIModel") as ParkingProductListUIModel?
                if (productListModel == null) {
                    throw IllegalArgumentException("Argument \"parkingProductListUIModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(ParkingProductListUIModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ParkingProductsFragmentArgs(productListModel)
        }
    }
}
