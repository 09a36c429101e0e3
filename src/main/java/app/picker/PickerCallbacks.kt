/*
 * Callbacks that a picker calls on confirm, dismiss, start of presenting and date changes.
 */
package app.picker

import java.time.ZonedDateTime

interface PickerCallbacks {
    fun onConfirm()

    fun startPresenting()

    fun onDateChanged(date: ZonedDateTime)

    fun onDismiss()
}
