/*
 * Shared form spacing: 16dp at the top and on both sides.
 */
package common

import androidx.compose.ui.unit.dp

/** Margins of a form screen's content under its header. */
object Dimens {
    val topPadding = 16.dp
    val horizontalPadding = 16.dp
}
