/*
 * Turns a parking products fragment's Bundle into ParkingProductArgs, keeping only the product
 * list; requireArguments throws when the fragment has no arguments.
 */
package nav.args

import selection.ParkingProductArgs
import com.selnolin.parking.products.list.ParkingProductsFragment

interface ProductsArgsProvider {

    companion object {

        // mapper for nav arguments to ui model
        operator fun invoke(fragment: ParkingProductsFragment): ParkingProductArgs =
            ParkingProductArgs(
                products = ParkingProductsFragmentArgs.fromBundle(
                    fragment.requireArguments(),
                ).parkingProductListUIModel.products,
            )
    }
}
