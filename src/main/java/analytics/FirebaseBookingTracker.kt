package analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.booking.flow.MakeBookingResult
import app.booking.flow.OngoingBooking
import ui.extensions.CreditCardResources
import com.selnolin.dalrator.generic.tracking.KeyEventParam
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.PaymentTracker

/**
 * Maps booking events to Firebase Analytics E-commerce events.
 * Supports beginCheckout, addToCart, addPaymentInfo, purchase, refund and selectItem.
 */
class FirebaseBookingTracker(
        private val analytics: FirebaseAnalytics,
        private val formatter: BundleItemFormatter,
        private val context: Context
) : PaymentTracker {
    companion object

    /**
     * An upgrade replaces the parking product as the base item. With neither, an empty bundle is
     * still added, so the items array is never empty.
     */
    private fun buildItems(ongoingBooking: OngoingBooking): Array<Bundle> {
        val baseProduct = ongoingBooking.upgrade?.let(formatter::formatUpgrade)
            ?: ongoingBooking.parkingProduct?.let(formatter::formatProduct)
            ?: bundleOf()
        // Extras come first and the base item last; two extras plus an upgrade give three bundles.
        return (formatter.formatExtras(ongoingBooking.extras) + baseProduct).toTypedArray()
    }

    override fun logBeginCheckout(ongoingBooking: OngoingBooking) {
        // Currency is fixed to USD on every event that sends a value.
        Ea.a_2().apply {
            d("items", buildItems(ongoingBooking))
            c("currency", "USD")
            b("value", ongoingBooking.totalAmount.amount.toDouble())
            // A coupon is sent only when the quote's promo code is marked valid and has a non-null
            // code.
            ongoingBooking.quote?.promoCode?.takeIf { promo -> promo.isValid }?.code?.also { c("coupon", it) }
        }.a().also { analytics.logEvent("begin_checkout", it) }
    }

    override fun logAddToCart(ongoingBooking: OngoingBooking) {
        Ea.a_2().apply {
            d("items", buildItems(ongoingBooking))
            c("currency", "USD")
            b("value", ongoingBooking.totalAmount.amount.toDouble())
        }.a().also { analytics.logEvent("add_to_cart", it) }
    }

    /**
     * Purchase alone adds the booking reference and the prefilled-vehicle flag.
     */
    override fun logPurchase(ongoingBooking: OngoingBooking, makeBookingResult: MakeBookingResult) {
        Ea.a_2().apply {
            d("items", buildItems(ongoingBooking))
            b("value", ongoingBooking.totalAmount.amount.toDouble())
            c("transaction_id", makeBookingResult.createdBooking.reference)
            c("currency", "USD")
            // Sent as the string "true" or "false"; missing personal details or vehicle count as
            // false.
            c(
                    KeyEventParam.PrefilledVehicle.key,
                    (ongoingBooking.personalDetails?.vehicle?.prefilled == true).toString()
            )
            ongoingBooking.quote?.promoCode?.takeIf { promo -> promo.isValid }?.code?.also { c("coupon", it) }
        }.a().also { analytics.logEvent("purchase", it) }
    }

    /**
     * Refund sends no items and works from the stored booking, not the ongoing one.
     */
    override fun logRefund(booking: Booking) {
        Ea.a_2().apply {
            c("transaction_id", booking.reference)
            c("currency", "USD")
            // If any part of the payment total is null, value is left out rather than sent as
            // zero.
            booking.paymentDetails?.total?.amount?.toDouble()?.also { amount ->
                b("value", amount)
            }
        }.a().also { analytics.logEvent("refund", it) }
    }

    override fun logAddPaymentInfo(ongoingBooking: OngoingBooking, card: CreditCard) {
        Ea.a_2().apply {
            d("items", buildItems(ongoingBooking))
            c("currency", "USD")
            b("value", ongoingBooking.totalAmount.amount.toDouble())
            // payment_type is sent only for tokenized cards, as the localized card-type label from
            // string resources.
            if (card is CreditCard.Tokenized) {
                c("payment_type", context.getString(CreditCardResources.getTextRes(card.creditCardType)))
            }
            ongoingBooking.quote?.promoCode?.takeIf { promo -> promo.isValid }?.code?.also { c("coupon", it) }
        }.a().also { analytics.logEvent("add_payment_info", it) }
    }

    /**
     * select_item carries only the items, with no currency, value or coupon.
     */
    override fun logSelectItem(ongoingBooking: OngoingBooking) {
        Ea.a_2().apply {
            d("items", buildItems(ongoingBooking))
        }.a().also { analytics.logEvent("select_item", it) }
    }
}
