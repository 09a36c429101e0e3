/*
 * Maps each credit card type to its logo drawable and its label string.
 */
package ui.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.parking.payment.model.CreditCardType

@DrawableRes
fun CreditCardType.getLogoRes(): Int {
    // There is no else branch, so a new CreditCardType value fails to compile here and in
    // getTextRes until it is mapped.
    return when (this) {
        CreditCardType.AMEX -> R.drawable.ic_cc_amex_logo
        CreditCardType.DISCOVER -> R.drawable.ic_cc_discover_logo
        CreditCardType.MASTERCARD -> R.drawable.ic_cc_mastercard_logo
        CreditCardType.VISA -> R.drawable.ic_cc_visa_logo
    }
}

@StringRes
fun CreditCardType.getTextRes(): Int {
    return when (this) {
        CreditCardType.AMEX -> R.string.cc_card_type_amex
        CreditCardType.DISCOVER -> R.string.cc_card_type_discover
        CreditCardType.MASTERCARD -> R.string.cc_card_type_mastercard
        CreditCardType.VISA -> R.string.cc_card_type_visa
    }
}
