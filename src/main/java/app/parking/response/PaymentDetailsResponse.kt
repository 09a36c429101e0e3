/*
 * Maps payment details from the API into PaymentDetails. The card type name is resolved through
 * CreditCardMapper, and the total is read by Gson straight into BigDecimal without AmountParser.
 */
package app.parking.response

import app.payment.card.CreditCardMapper
import com.selnolin.parking.booking.model.PaymentDetails
import com.selnolin.parking.model.MonetaryAmount
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PaymentDetailsResponse(
    @SerializedName("token")
    private val token: String,
    @SerializedName("maskedCreditCardNumber")
    private val maskedCreditCardNumber: String,
    @SerializedName("creditCardType")
    private val creditCardType: String,
    @SerializedName("total")
    private val total: BigDecimal
) {
    /**
     * The token is deserialized but not copied into PaymentDetails.
     */
    fun toPaymentDetails(): PaymentDetails {
        return PaymentDetails(
            maskedCreditCardNumber = maskedCreditCardNumber,
            cardType = CreditCardMapper.fromApiName(creditCardType),
            total = MonetaryAmount(total)
        )
    }
}
