/*
 * Declares how card numbers and expiry strings become display text.
 */
package parking.payment.callbacks

import com.selnolin.parking.payment.model.CreditCardType

interface CardDisplayFormatter {
  fun maskCardNumber(cardType: CreditCardType, maskedNumber: String): String
  fun formatExpiry(expiry: String): String
}
