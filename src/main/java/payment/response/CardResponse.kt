/*
 * Gson fills these fields from the gateway's JSON keys named in SerializedName. toCreditCard turns
 * one reply into the domain's tokenized card. The type name and the expiry strings go through
 * CreditCardMapper, and the other fields copy across. fromList applies this to a whole list reply.
 */
package payment.response

import app.payment.card.CreditCardMapper
import com.google.gson.annotations.SerializedName
import com.selnolin.parking.payment.model.CreditCard

/**
 * A saved (tokenized) card as the gateway lists it: the fields of AddTokenizedCardRequest plus the
 * id the gateway keeps it under.
 */
data class CardResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("token")
    val token: String,

    @SerializedName("maskedCreditCardNumber")
    val maskedCreditCardNumber: String,

    @SerializedName("creditCardType")
    val creditCardType: String,

    @SerializedName("expiryDateMonth")
    val expiryDateMonth: String,

    @SerializedName("expiryDateYear")
    val expiryDateYear: String
) {
    /**
     * parseExpiry takes the year before the month, the opposite of the field order above.
     */
    fun toCreditCard(): CreditCard.Tokenized = CreditCard.Tokenized(
        id = id,
        token = token,
        creditCardType = CreditCardMapper.fromApiName(creditCardType),
        maskedCreditCardNumber = maskedCreditCardNumber,
        expiryDate = CreditCardMapper.parseExpiry(expiryDateYear, expiryDateMonth)
    )

    companion object {
        // Keeps the gateway's order; an empty list gives an empty list.
        fun fromList(cards: List<CardResponse>): List<CreditCard.Tokenized> = cards.map(CardResponse::toCreditCard)
    }
}
