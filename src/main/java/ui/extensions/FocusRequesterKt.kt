/*
 * Requests focus and logs any thrown error through Timber instead of passing it on.
 */
package ui.extensions

import androidx.compose.ui.focus.FocusRequester
import timber.log.Timber

fun FocusRequester.requestFocusSafely() {
    runCatching {
        requestFocus()
    }.onFailure { error ->
        Timber.e(error, "Failed to request focus")
    }
}
