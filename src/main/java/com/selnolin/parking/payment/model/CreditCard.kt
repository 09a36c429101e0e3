/*
 * A card is one of two kinds: a transient token on its own, or a stored card with its type, masked
 * number and expiry. Both kinds are Serializable.
 */
package com.selnolin.parking.payment.model

import java.io.Serializable
import java.time.YearMonth

sealed class CreditCard : Serializable {

    data class Transient(val transientToken: String) : CreditCard()

    data class Tokenized(
        val id: String?,
        val token: String,
        val creditCardType: CreditCardType,
        val maskedCreditCardNumber: String,
        val expiryDate: YearMonth
    ) : CreditCard()
}
