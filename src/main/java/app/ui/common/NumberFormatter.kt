/*
 * Formats an integer with the current default locale's grouping separators, so 1234567 gives
 * 1,234,567 in English.
 */
package app.ui.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class NumberFormatter {
  fun formatWithSeparators(value: Int): String {
    val formatter =
        DecimalFormat("#,###", DecimalFormatSymbols(Locale.getDefault()))
    return formatter.format(value)
  }

  private companion object
}
