package request

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The card token, the total to charge and the token's kind ("reusable" or "transient").
 */
data class PaymentDetailsRequest(
    @SerializedName(value = "token")
    val token: String,
    @SerializedName(value = "total")
    val total: BigDecimal,
    @SerializedName(value = "tokenType")
    val tokenType: String
)
