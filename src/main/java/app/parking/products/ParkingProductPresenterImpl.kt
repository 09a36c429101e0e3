/*
 * Drives the parking products screen: onStart shows the promo code result at most once, and a
 * product click sends the chosen product with the provider's full list to the navigator.
 */
package app.parking.products

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import io.reactivex.disposables.CompositeDisposable

class ParkingProductPresenterImpl(
    private val provider: ParkingProductProvider,
    private val view: PromoCodeView,
    private val navigator: ParkingProductNavigator
) : ParkingProductPresenter {

    private var disposables = CompositeDisposable()
    /**
     * Set only when a promo code exists, so a later onStart checks again while the provider still
     * has none.
     */
    private var promoApplied = false

    override fun onStart() {
        applyPromoCode()
    }

    override fun onStop() {
        disposables.dispose()
    }

    override fun onProductClicked(parkingProduct: ParkingProductUIModel) {
        navigator.openProductDetails(parkingProduct, provider.productList)
    }

    private fun applyPromoCode() {
        if (promoApplied) {
            // do not apply the promo code again
            return
        }

        val promoCode = provider.promoCode

        if (promoCode != null) {
            if (promoCode.isValid) {
                view.showPromoValid()
            } else {
                view.showPromoInvalid()
            }
            promoApplied = true
        }
    }
}
