package app.parking.nav

import com.selnolin.parking.products.details.ParkingProductDetailsFragment
import parkingproducts.ParkingProductDetailsParams

interface ParkingProductDetailsArgMapper {
	companion object {
		/**
		 * Throws if the fragment has no arguments or either required argument is missing or null.
		 */
		fun mapToParams(fragment: ParkingProductDetailsFragment): ParkingProductDetailsParams {
			val args = ParkingProductDetailsArgs.fromBundle(fragment.requireArguments())
			// Only the product list is forwarded; the selected parkingProduct is read but dropped.
			return ParkingProductDetailsParams(args.parkingProductListUIModel.products)
		}
	}
}
