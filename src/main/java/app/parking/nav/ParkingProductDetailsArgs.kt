/*
 * Holds the two required arguments of the product details destination, a selected product and the
 * product list model, and rebuilds them from a Bundle. fromBundle reads parkingProduct first and
 * then the list, throwing on the first missing, null or unsupported value, so a partial bundle
 * never yields an instance. Equality, hashing and toString are written out over both properties.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import java.io.Serializable

class ParkingProductDetailsArgs(
	val parkingProduct: ParkingProductUIModel,
	val parkingProductListUIModel: ParkingProductListUIModel
) : NavArgs {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ParkingProductDetailsArgs) return false

		if (this.parkingProduct != other.parkingProduct) return false
		if (this.parkingProductListUIModel != other.parkingProductListUIModel) return false

		return true
	}

	override fun hashCode(): Int {
		// Combines both hashes with the 31 multiplier: a product hash of 2 and a list hash of 5
		// give 31 * 2 + 5 = 67, while swapped values give 31 * 5 + 2 = 157, so order matters.
		var result = parkingProduct.hashCode()
		result = 31 * result + parkingProductListUIModel.hashCode()
		return result
	}

	override fun toString(): String {
		return "ParkingProductDetailsFragmentArgs(parkingProduct=$parkingProduct, parkingProductListUIModel=$parkingProductListUIModel)"
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ParkingProductDetailsArgs {
			// Set before any get so that custom Parcelable classes stored in the bundle can be
			// unparcelled with this class's loader.
			bundle.classLoader = ParkingProductDetailsArgs::class.java.classLoader
			val parkingProduct : ParkingProductUIModel?
			if (!bundle.containsKey("parkingProduct")) {
				throw IllegalArgumentException("Required argument \"parkingProduct\" is missing and does not have an android:defaultValue")
			} else {
				if (!Parcelable::class.java.isAssignableFrom(ParkingProductUIModel::class.java) && !Serializable::class.java.isAssignableFrom(ParkingProductUIModel::class.java)) {
					throw UnsupportedOperationException("${ParkingProductUIModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				} else {
					// The stored object is cast as is; a value of some other type fails with
					// ClassCastException rather than the argument exceptions.
					parkingProduct = bundle.get("parkingProduct") as ParkingProductUIModel?
					if (parkingProduct == null) {
						throw IllegalArgumentException("Argument \"parkingProduct\" is marked as non-null but was passed a null value.")
					}
				}
			}

			val parkingProductListUIModel : ParkingProductListUIModel?
			if (!bundle.containsKey("parkingProductListUIModel")) {
				throw IllegalArgumentException("Required argument \"parkingProductListUIModel\" is missing and does not have an android:defaultValue")
			} else {
				if (!Parcelable::class.java.isAssignableFrom(ParkingProductListUIModel::class.java) && !Serializable::class.java.isAssignableFrom(
						ParkingProductListUIModel::class.java)) {
					throw UnsupportedOperationException("${ParkingProductListUIModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				} else {
					parkingProductListUIModel = bundle.get("parkingProductListUIModel") as ParkingProductListUIModel?
					if (parkingProductListUIModel == null) {
						throw IllegalArgumentException("Argument \"parkingProductListUIModel\" is marked as non-null but was passed a null value.")
					}
				}
			}

			return ParkingProductDetailsArgs(parkingProduct, parkingProductListUIModel)
		}
	}
}
