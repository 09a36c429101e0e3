/*
 * Implements PaymentTracker by turning booking-flow steps into Firebase Analytics events. Each
 * event is built with a ParametersBuilder and logged at once. Item lists come from buildItems,
 * which combines BundleItemFormatter output for extras with the base parking item. Most events
 * also carry USD currency and the booking total, plus a coupon when the quote's promo code is
 * valid.
 */
package analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.booking.flow.MakeBookingResult
import app.booking.flow.OngoingBooking
import ui.extensions.getTextRes
import com.selnolin.dalrator.generic.tracking.KeyEventParam
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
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
     * Extras come first and the base item last. An upgrade takes precedence over the parking
     * product, and an empty Bundle is appended when neither exists, so the array is never empty.
     */
    private fun buildItems(ongoingBooking: OngoingBooking): Array<Bundle> {
        val baseProduct = ongoingBooking.upgrade?.let(formatter::formatUpgrade)
            ?: ongoingBooking.parkingProduct?.let(formatter::formatProduct)
            ?: bundleOf()
        return (formatter.formatExtras(ongoingBooking.extras) + baseProduct).toTypedArray()
    }

    override fun trackBeginCheckout(ongoingBooking: OngoingBooking) {
        ParametersBuilder().apply {
            param("items", buildItems(ongoingBooking))
            param("currency", "USD")
            param("value", ongoingBooking.totalAmount().amount.toDouble())
            // The coupon is set only when the promo code is valid and has a non-null code.
            ongoingBooking.quote?.promoCode?.takeIf { promo -> promo.isValid }?.code?.also { param("coupon", it) }
        }.bundle.also { analytics.logEvent("begin_checkout", it) }
    }

    /**
     * Logged as add_to_cart, with items, currency and value only.
     */
    override fun trackPurchase(ongoingBooking: OngoingBooking) {
        ParametersBuilder().apply {
            param("items", buildItems(ongoingBooking))
            param("currency", "USD")
            param("value", ongoingBooking.totalAmount().amount.toDouble())
        }.bundle.also { analytics.logEvent("add_to_cart", it) }
    }

    /**
     * Logged as purchase, using the created booking's reference as transaction_id. It also records
     * whether the vehicle was prefilled, sent as the string true or false.
     */
    override fun trackBookingResult(ongoingBooking: OngoingBooking, makeBookingResult: MakeBookingResult) {
        ParametersBuilder().apply {
            param("items", buildItems(ongoingBooking))
            param("value", ongoingBooking.totalAmount().amount.toDouble())
            param("transaction_id", makeBookingResult.createdBooking.reference)
            param("currency", "USD")
            param(
                    KeyEventParam.PrefilledVehicle.key,
                    (ongoingBooking.personalDetails?.vehicle?.isPrefilled == true).toString()
            )
            ongoingBooking.quote?.promoCode?.takeIf { promo -> promo.isValid }?.code?.also { param("coupon", it) }
        }.bundle.also { analytics.logEvent("purchase", it) }
    }

    /**
     * Refund events carry no items. Value is omitted when the booking has no payment total.
     */
    override fun trackBookingCancelled(booking: Booking) {
        ParametersBuilder().apply {
            param("transaction_id", booking.reference)
            param("currency", "USD")
            booking.paymentDetails?.total?.amount?.toDouble()?.also { amount ->
                param("value", amount)
            }
        }.bundle.also { analytics.logEvent("refund", it) }
    }

    override fun trackPayment(ongoingBooking: OngoingBooking, card: CreditCard) {
        ParametersBuilder().apply {
            param("items", buildItems(ongoingBooking))
            param("currency", "USD")
            param("value", ongoingBooking.totalAmount().amount.toDouble())
            // Only tokenized cards add payment_type, resolved through the context to the card
            // type's text resource.
            if (card is CreditCard.Tokenized) {
                param("payment_type", context.getString(card.creditCardType.getTextRes()))
            }
            ongoingBooking.quote?.promoCode?.takeIf { promo -> promo.isValid }?.code?.also { param("coupon", it) }
        }.bundle.also { analytics.logEvent("add_payment_info", it) }
    }

    /**
     * Only the items list is sent, with no currency or value.
     */
    override fun trackSelectedItem(ongoingBooking: OngoingBooking) {
        ParametersBuilder().apply {
            param("items", buildItems(ongoingBooking))
        }.bundle.also { analytics.logEvent("select_item", it) }
    }
}
