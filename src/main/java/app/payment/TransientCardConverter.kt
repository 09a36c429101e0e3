/*
 * Builds a tokenized credit card from the card data inside a transient JWT. convert decodes the
 * token's payload segment, reads the card fields from its data object and pairs them with the
 * token id supplied by the caller. A malformed token, a missing field, an out-of-range month or an
 * unknown type code each ends in an exception, never a partial card.
 */
package app.payment

import android.util.Base64
import com.selnolin.parking.payment.model.CreditCard
import com.selnolin.parking.payment.model.CreditCardType
import java.time.YearMonth
import org.json.JSONObject

/**
 * Index of the payload segment after splitting the token on dots.
 */
private const val JWT_PART_INDEX = 1

class TransientCardConverter {
    fun convert(card: CreditCard.Transient, tokenizedCardId: String): CreditCard.Tokenized =
        parseTokenizedCard(card.transientToken, tokenizedCardId)

    @Suppress("UnsafeCallOnNullableType")
    private fun parseTokenizedCard(
        transientToken: String,
        tokenizedCardId: String
    ): CreditCard.Tokenized {
        val rawJwt = decodeJwtPayload(transientToken)
        val jwtContent = JSONObject(rawJwt)
        val cardData = jwtContent.getJSONObject(CARD_DATA_KEY)

        // org.json's getInt and getString throw JSONException when a key is missing, so a payload
        // lacking any card field fails here.
        val year = cardData.getInt(CARD_EXPIRATION_YEAR)
        val month = cardData.getInt(CARD_EXPIRATION_MONTH)
        val number = cardData.getString(CARD_NUMBER)
        val cardTypeKey = cardData.getString(CARD_TYPE)

        // Only the four type codes below are accepted, and any other value throws.
        val creditCardType = when (cardTypeKey) {
            CARD_TYPE_VISA_KEY -> CreditCardType.VISA
            CARD_TYPE_MASTERCARD_KEY -> CreditCardType.MASTERCARD
            CARD_TYPE_AMEX_KEY -> CreditCardType.AMEX
            CARD_TYPE_DISCOVER_KEY -> CreditCardType.DISCOVER
            else -> throw IllegalArgumentException("Illegal creditCard type given")
        }

        // YearMonth.of throws DateTimeException when the month falls outside 1 to 12, for example
        // 13.
        val expirationDate = YearMonth.of(year, month)

        // The id stays null, and the card is identified only by the token passed in.
        return CreditCard.Tokenized(
            id = null,
            token = tokenizedCardId,
            creditCardType = creditCardType,
            maskedCreditCardNumber = number!!,
            expiryDate = expirationDate
        )
    }

    private fun decodeJwtPayload(token: String): String = token.split(".").let { jwt ->
        // A JWT has three parts separated by ".": header, payload and signature
        try {
            // A token with no second segment raises an index error inside the try, so it is
            // rewrapped the same way as an undecodable payload.
            String(Base64.decode(jwt[JWT_PART_INDEX], Base64.URL_SAFE))
        } catch (e: Exception) {
            throw IllegalStateException("Token couldn't be extracted", e)
        }
    }

    companion object {
        private const val CARD_DATA_KEY = "data"

        private const val CARD_NUMBER = "number"
        private const val CARD_TYPE = "type"
        private const val CARD_EXPIRATION_YEAR = "expirationYear"
        private const val CARD_EXPIRATION_MONTH = "expirationMonth"

        private const val CARD_TYPE_VISA_KEY = "001"
        private const val CARD_TYPE_MASTERCARD_KEY = "002"
        private const val CARD_TYPE_AMEX_KEY = "003"
        private const val CARD_TYPE_DISCOVER_KEY = "004"
    }
}
