/*
 * Totals a list of selected extras into one MonetaryAmount: an extra pick adds its variant's
 * price, and a category pick adds its subcategory's price only when that subcategory lists no
 * extras.
 */
package app.booking.extras

import com.selnolin.parking.model.MonetaryAmount
import java.math.BigDecimal

fun List<SelectedExtra>.sumAmounts(): MonetaryAmount {
  var total = BigDecimal.valueOf(0L)

  forEach { selection ->
    val value = when (selection) {
      is SelectedExtra.ExtraSelection -> {
        selection.variant?.price?.amount
      }
      is SelectedExtra.CategorySelection -> {
        val subcategory = selection.subcategory
        val options = subcategory?.extras
        // A subcategory with options is priced through its variants instead.
        if (options.isNullOrEmpty()) {
          subcategory?.price?.amount
        } else {
          null
        }
      }
    }

    // Any missing price adds zero, so an empty list totals zero.
    total = total.add(value ?: BigDecimal.ZERO)
  }

  return MonetaryAmount(total)
}
