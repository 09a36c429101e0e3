/*
 * Shows a styled snackbar after dismissing any that is already visible, so new messages replace
 * the current one instead of queueing behind it.
 */
package ui.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.selnolin.generic.compose.extensions.SnackBarStyle

public suspend fun SnackbarHostState.showSnackBar(
    message: String,
    style: SnackBarStyle,
    duration: SnackbarDuration = SnackbarDuration.Short
) {
    val currentSnackbarData = this.currentSnackbarData
    currentSnackbarData?.dismiss()
    showSnackbar(CltSnackBarVisuals(message, style, duration))
}
