/*
 * Flattens a booking's payment details into a serializable view of the masked card number, card
 * type and converted total.
 */
package com.selnolin.dalrator.parking.booking.model

import com.selnolin.dalrator.parking.model.MonetaryAmountUIModel
import com.selnolin.parking.booking.model.PaymentDetails
import com.selnolin.parking.payment.model.CreditCardType
import java.io.Serializable

data class PaymentDetailsUIModel(
    val maskedNumber: String,
    val cardType: CreditCardType,
    val total: MonetaryAmountUIModel
) : Serializable {
    /**
     * The card number arrives already masked, and this constructor does no masking of its own.
     */
    constructor(model: PaymentDetails) : this(
        maskedNumber = model.maskedCreditCardNumber,
        cardType = model.cardType,
        total = MonetaryAmountUIModel(model.total)
    )
}
