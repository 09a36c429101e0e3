/*
 * Shows the logo for a card type in an ImageView, or clears the image when the type is null.
 */
@file:JvmName("CreditCardTypeBindingKt")

package app.payment.ui

import android.widget.ImageView
import com.selnolin.parking.payment.model.CreditCardType
import ui.extensions.getLogoRes

fun ImageView.setCardTypeIcon(type: CreditCardType?) {
    type?.let {
        setImageResource(type.getLogoRes())
    } ?: setImageDrawable(null)
}
