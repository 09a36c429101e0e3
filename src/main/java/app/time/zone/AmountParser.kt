/*
 * Formats amounts with exactly two decimals and a dot, rounding half-even by default, so 2.345
 * gives "2.34". Parses strings into exact BigDecimal values.
 */
package app.time.zone

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object AmountParser {
    fun format2(value: BigDecimal): String {
        return DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(value)
    }

    @Throws(NumberFormatException::class)
    fun parse(value: String): BigDecimal {
        return BigDecimal(value)
    }
}
