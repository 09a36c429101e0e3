/*
 * Turns an in-progress booking into the summary screen's UI model. toBookingSummary gathers a
 * product line, the extras that can be shown, formatted discounts, a promo code and loyalty
 * values. It uses the injected date and currency formatters, the text provider and the login
 * check. Where an upgrade is chosen, its prices take the place of the base parking product's.
 * Missing data gives null fields rather than errors.
 */
package app.summary

import app.booking.extras.SelectedExtra
import app.booking.flow.OngoingBooking
import app.currency.CurrencyFormatter2
import app.parking.ParkingExtraSummaryUIModel
import app.parking.ParkingProductSummaryUIModel
import app.user.domain.IsLoggedInUseCase
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.dalrator.parking.model.BookingSummaryUIModel
import com.jalsanix.presentation.date.DateFormatter
import java.math.BigDecimal

class BookingSummaryMapper(
    private val dateFormatter: DateFormatter,
    private val currencyFormatter: CurrencyFormatter2,
    private val parkingGenericTextProvider: ParkingGenericTextProvider,
    private val isLoggedIn: IsLoggedInUseCase
) {

    /**
     * Discounts are shown negated, so a discount of 5.00 is formatted from -5.00. If an upgrade
     * exists but has no discount, the product's discount is used. The result is null when neither
     * has one.
     */
    private fun formatOutboundDiscount(model: OngoingBooking): String? {
        return (model.upgrade?.prices?.discount
            ?: model.parkingProduct?.prices?.discount)
                ?.let { currencyFormatter.format(it.amount.negate()) }
    }

    /**
     * Uses the same fallback and negation as the outbound discount, but reads onlineSavings.
     */
    private fun formatReturnDiscount(model: OngoingBooking): String? {
        return (model.upgrade?.prices?.onlineSavings
            ?: model.parkingProduct?.prices?.onlineSavings)
                ?.let { currencyFormatter.format(it.amount.negate()) }
    }

    /**
     * Returns null when there is no quote, or when there is neither an upgrade nor a product. When
     * an upgrade is present it supplies the name and original price. Loyalty points still come
     * from the base product, and only for logged-in users.
     */
    private fun buildProductSummary(model: OngoingBooking): ParkingProductSummaryUIModel? {
        val quote = model.quote ?: return null
        val productName: String
        val totalAmount: BigDecimal
        val upgrade = model.upgrade
        if (upgrade != null) {
            productName = upgrade.product.name
            totalAmount = upgrade.prices.originalPrice.amount
        } else {
            val product = model.parkingProduct ?: return null
            productName = product.name

            totalAmount = product.prices.originalPrice.amount
        }
        val text = parkingGenericTextProvider.buildProductText(
            productName,
            model.daysInTotal()
        )

        val total = currencyFormatter.format(totalAmount)
        val dateStart = dateFormatter.formatTemporal(quote.entryDateTime, CLTDatePattern.DATETIME_FULL)
        val dateEnd = dateFormatter.formatTemporal(quote.exitDateTime, CLTDatePattern.DATETIME_FULL)
        return ParkingProductSummaryUIModel(
            text,
            total,
            dateStart,
            dateEnd,
            if (isLoggedIn.isLoggedIn()) model.parkingProduct?.loyaltyPoints else null
        )
    }


    private fun mapSubcategory(selection: SelectedExtra.CategorySelection): ParkingExtraSummaryUIModel? {
        // A subcategory is listed only when it has no nested extras and has both a name and a
        // price. Otherwise the selection adds nothing to the summary.
        return if (selection.subcategory?.extras.isNullOrEmpty()) {
            selection.subcategory?.name?.let { name ->
                selection.subcategory?.price?.amount?.let { amount ->
                    ParkingExtraSummaryUIModel(
                        name,
                        currencyFormatter.format(amount)
                    )
                }
            }
        } else {
            null
        }
    }

    private fun mapVariant(selection: SelectedExtra.ExtraSelection): ParkingExtraSummaryUIModel? {
        return selection.variant?.let { variant ->
            ParkingExtraSummaryUIModel(
                variant.name,
                currencyFormatter.format(variant.price.amount)
            )
        }
    }

    private fun mapExtra(model: SelectedExtra): ParkingExtraSummaryUIModel? {
        return when (model) {
            is SelectedExtra.CategorySelection -> {
                mapSubcategory(model)
            }
            is SelectedExtra.ExtraSelection ->
                return mapVariant(model)
        }
    }


    fun toBookingSummary(model: OngoingBooking): BookingSummaryUIModel {
        val productSummary = buildProductSummary(model)

        // Extras that map to null are dropped. If none remain, the field is null rather than an
        // empty list.
        val extras = model.extras.mapNotNull(::mapExtra)
            .takeUnless { it.isEmpty() }


        val discountReturn = formatReturnDiscount(model)
        val discountOutbound = formatOutboundDiscount(model)

        val promoCode = model.quote?.promoCode
        // The code is shown only for a promo that is valid and not a loyalty promo. The points
        // cost below is read whatever the promo's validity.
        val discountCode = promoCode?.takeIf { promoCode.isValid && !promoCode.isLoyalty }?.code

        // Formats the original booking's payment total. It is null when there is no original
        // booking or no total.
        val discountLoyalty = model.originalBooking?.paymentDetails?.total?.amount?.let {
            currencyFormatter.format(
                it
            )
        }

        // Formats the total that OngoingBooking itself computes, not a sum made here.
        val discountApplied = model.totalAmount().amount.let(currencyFormatter::format)

        val loyaltyPoints = model.quote?.promoCode?.pointsCost

        return BookingSummaryUIModel(
            model,
            productSummary,
            extras,
            discountReturn,
            discountLoyalty,
            discountOutbound,
            discountApplied,
            discountCode,
            loyaltyPoints
        )
    }

}
