package nav.args

import app.parking.ui2.ParkingProductsUiModel
import com.selnolin.parking.products.list.ParkingProductsFragment

/**
 * Throws if the fragment has no arguments or they lack the product list model.
 */
interface ProductsArgsProvider {

    companion object {

        // mapper for nav arguments to ui model
        operator fun invoke(fragment: ParkingProductsFragment): ParkingProductsUiModel =
            ParkingProductsUiModel(
                products = ParkingProductsFragmentArgs.fromBundle(
                    fragment.requireArguments(),
                ).parkingProductListUIModel.products,
            )
    }
}
