/*
 * Builds the JSON body for adding a tokenized card, with field names fixed by Gson's
 * SerializedName. It copies the token and masked number from a CreditCard.Tokenized and flattens
 * the card's brand and expiry into strings.
 */
package payment.request

import app.payment.card.CreditCardMapper
import com.selnolin.parking.payment.model.CreditCard
import java.time.format.DateTimeFormatter
import kotlin.math.absoluteValue
import com.google.gson.annotations.SerializedName

// ---------------------------------------------------------------------------------------------------------------------
// 追加するカード情報リクエスト.
// ---------------------------------------------------------------------------------------------------------------------
data class AddTokenizedCardRequest(
    // Tokenキー.
    @SerializedName("token")
    val token: String,

    // 追加するカード番号（マスク済み）.
    @SerializedName("maskedCreditCardNumber")
    val maskedCreditCardNumber: String,

    // カードブランド.
    @SerializedName("creditCardType")
    val creditCardType: String,

    // 有効期限（月）.
    @SerializedName("expiryDateMonth")
    val expiryDateMonth: String,

    // 有効期限（年）.
    @SerializedName("expiryDateYear")
    val expiryDateYear: String
) {
    /**
     * The month is formatted as two digits, so March gives "03". The year is the absolute value of
     * expiryDate.year as plain digits, so 2031 gives "2031". The brand goes through
     * CreditCardMapper's toApiName extension.
     */
    constructor(card: CreditCard.Tokenized) : this(
        token = card.token,
        maskedCreditCardNumber = card.maskedCreditCardNumber,
        creditCardType = with(CreditCardMapper) { card.creditCardType.toApiName() },
        expiryDateMonth = card.expiryDate.format(DateTimeFormatter.ofPattern("MM")),
        expiryDateYear = card.expiryDate.year.absoluteValue.toString()
    )
}
