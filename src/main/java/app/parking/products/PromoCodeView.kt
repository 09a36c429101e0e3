/*
 * Shows on screen whether the promo code was valid.
 */
package app.parking.products

interface PromoCodeView {

    fun showPromoValid()

    fun showPromoInvalid()
}
