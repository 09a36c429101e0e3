/*
 * Formats BigDecimal prices as currency text with exactly two decimal places and US-style layout.
 * format always uses US dollars, and formatPrice lets any Currency supply the symbol.
 */
package app.currency

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormatter2 {

    private fun createFormatter(): NumberFormat {
        return NumberFormat.getCurrencyInstance(Locale.US).apply {
            minimumIntegerDigits = 1
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
    }

    /**
     * In US dollars, e.g. 1234.5 gives "$1,234.50".
     */
    fun format(price: BigDecimal): String = Currency.getInstance(Locale.US).formatPrice(price)

    fun Currency.formatPrice(price: BigDecimal): String {
        // Each call builds a fresh formatter, so the currency set here never carries over to
        // another call.
        return createFormatter().apply { this.currency = this@formatPrice }.format(price)
    }
}
