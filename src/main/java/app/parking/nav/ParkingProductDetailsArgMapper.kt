/*
 * Turns the details fragment's navigation arguments into ParkingProductArgs, passing on only the
 * product list and dropping the single selected parkingProduct.
 */
package app.parking.nav

import com.selnolin.parking.products.details.ParkingProductDetailsFragment
import selection.ParkingProductArgs

interface ParkingProductDetailsArgMapper {
	companion object {
		fun mapToParams(fragment: ParkingProductDetailsFragment): ParkingProductArgs {
			val args = ParkingProductDetailsArgs.fromBundle(fragment.requireArguments())
			return ParkingProductArgs(args.parkingProductListUIModel.products)
		}
	}
}
