/*
 * Builds the product list screen's model from a quote.
 */
package parkingui

import app.booking.flow.ParkingProductQuote
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import mapping.ParkingProductMapper

class ParkingProductListUIModelMapper(private val productMapper: ParkingProductMapper) {

    /**
     * Keeps the products in order, each mapped by ParkingProductMapper. The quote's promo code is
     * passed through unchanged.
     */
    fun mapToUIModel(quote: ParkingProductQuote) = ParkingProductListUIModel(
        products = quote.products.map(productMapper::toUIModel),
        promoCode = quote.promoCode,
    )
}
