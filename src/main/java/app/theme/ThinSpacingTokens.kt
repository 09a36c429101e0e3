/*
 * Holds one 3.dp spacing value, between AppSpacing's 1.dp hairline and its 4.dp step.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ThinSpacingTokens {
    val thinSpacing: Dp = 3.dp
}
