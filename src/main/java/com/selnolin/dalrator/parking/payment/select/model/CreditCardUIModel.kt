/*
 * Wraps a tokenized card with its display strings: the token becomes the unique id, the formatter
 * masks the number into a title, and the expiry date is formatted with the card-expiry pattern
 * before the formatter finishes it.
 */
package com.selnolin.dalrator.parking.payment.select.model

import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.parking.payment.model.CreditCard
import com.selnolin.parking.payment.model.CreditCardType
import com.jalsanix.presentation.date.DateFormatter
import parking.payment.callbacks.CardDisplayFormatter
import java.io.Serializable

data class CreditCardUIModel(
    val model: CreditCard.Tokenized,
    val uniqueId: String,
    val title: String,
    val expiry: String,
    val type: CreditCardType,
) : Serializable {

    /**
     * Derives every display field from the model, so callers pass only the card and two
     * formatters; formatExpiry receives the already date-formatted text.
     */
    constructor(
        model: CreditCard.Tokenized,
        textProvider: CardDisplayFormatter,
        dateFormatter: DateFormatter,
    ) : this(
        model = model,
        uniqueId = model.token,
        title = textProvider.maskCardNumber(model.creditCardType, model.maskedCreditCardNumber),
        expiry = textProvider.formatExpiry(
            dateFormatter.formatTemporal(
                model.expiryDate,
                CLTDatePattern.DATE_CREDIT_CARD_EXPIRY,
            ),
        ),
        type = model.creditCardType,
    )
}
