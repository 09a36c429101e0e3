/*
 * SnackbarVisuals with an extra SnackBarStyle, so a host can style each message; by default it has
 * no action label and no dismiss action.
 */
package ui.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import com.selnolin.generic.compose.extensions.SnackBarStyle

public data class CltSnackBarVisuals(
    override val message: String,
    val style: SnackBarStyle,
    override val duration: SnackbarDuration,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
) : SnackbarVisuals
