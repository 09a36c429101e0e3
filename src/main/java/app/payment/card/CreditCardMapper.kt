package app.payment.card

import com.selnolin.parking.payment.model.CreditCardType
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Converts credit card values between their enum form and the strings used by the API.
 */
object CreditCardMapper {

    /**
     * API name for a [CreditCardType]: the enum name lowercased.
     */
    fun CreditCardType.toApiName(): String = name.lowercase(Locale.ROOT)

    /**
     * Inverse of [toApiName]: parse an API string back into the enum by uppercasing it.
     */
    fun fromApiName(apiName: String): CreditCardType = CreditCardType.valueOf(apiName.uppercase(Locale.ROOT))

    /**
     * Parse a `yyyy` / `MM` pair into a [YearMonth].
     */
    fun parseExpiry(
        year: String,
        month: String,
    ): YearMonth = YearMonth.parse("$year/$month", DateTimeFormatter.ofPattern("yyyy/MM"))
}
