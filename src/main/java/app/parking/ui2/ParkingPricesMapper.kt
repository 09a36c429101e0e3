/*
 * Maps a ParkingProductPrices model to the PricesUIModel for the parking UI. It wraps the original
 * and current prices directly and folds the two optional savings amounts into one.
 */
package app.parking.ui2

import com.selnolin.dalrator.parking.model.MonetaryAmountUIModel
import com.selnolin.dalrator.parking.products.model.PricesUIModel
import com.selnolin.parking.booking.model.ParkingProductPrices

class ParkingPricesMapper {
    /**
     * Sums whichever of discount and onlineSavings are present. For example, onlineSavings 2.00
     * with discount 3.00 gives 5.00, either one alone passes through unchanged, and neither gives
     * null.
     */
    private fun mergeMonetaryAmounts(model: ParkingProductPrices): MonetaryAmountUIModel? {
        val discount = model.discount
        val onlineSavings = model.onlineSavings
        return when {
            onlineSavings != null && discount == null ->
                onlineSavings.let(::MonetaryAmountUIModel)
            discount != null && onlineSavings == null ->
                discount.let(::MonetaryAmountUIModel)
            onlineSavings != null && discount != null ->
                (onlineSavings + discount).let(::MonetaryAmountUIModel)
            else -> null
        }
    }

    fun toPricesUIModel(model: ParkingProductPrices): PricesUIModel {
        return PricesUIModel(
            originalPrice = MonetaryAmountUIModel(model.originalPrice),
            currentPrice = MonetaryAmountUIModel(model.currentPrice),
            savings = mergeMonetaryAmounts(model)
        )
    }
}
