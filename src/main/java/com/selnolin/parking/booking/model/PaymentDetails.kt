/*
 * Serializable summary of a booking's payment, holding the masked card number, the card type and
 * the total amount.
 */
package com.selnolin.parking.booking.model

import com.selnolin.parking.model.MonetaryAmount
import com.selnolin.parking.payment.model.CreditCardType
import java.io.Serializable

data class PaymentDetails(
    val maskedCreditCardNumber: String,
    val cardType: CreditCardType,
    val total: MonetaryAmount,
) : Serializable
