/*
 * Callback that receives a chosen date as a ZonedDateTime, including its zone.
 */
package app.picker

import java.time.ZonedDateTime

interface DateSelectionListener {
    fun onDateSelected(date: ZonedDateTime)
}
