/*
 * Holds one 4.dp rounded-corner shape, used as the small shape token.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object ShapeTokens {
    val smallShape: RoundedCornerShape = RoundedCornerShape(4.dp)
}
