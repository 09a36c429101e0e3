/*
 * Builds card display strings from string resources through the held Context. A card label joins
 * the card type's resource name with the last four characters of the masked number, so "•••• 1234"
 * becomes "<name> (1234)". Expiry text is filled into a formatted resource.
 */
package details

import android.content.Context
import com.selnolin.R
import com.selnolin.parking.payment.model.CreditCardType
import parking.payment.callbacks.CardDisplayFormatter
import ui.extensions.getTextRes

class CardLabelFormatter(private val context: Context) : CardDisplayFormatter {

    override fun maskCardNumber(cardType: CreditCardType, maskedNumber: String): String {
        val cardName = context.getString(cardType.getTextRes())
        return "$cardName (${maskedNumber.takeLast(4)})"
    }

    override fun formatExpiry(expiry: String): String {
        return context.getString(R.string.credit_card_expiry, expiry)
    }
}
