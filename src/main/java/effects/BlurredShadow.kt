package effects

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.compose.dropShadow

/** A soft shadow under the element: a faint black, blurred by 8dp and dropped by 2dp. */
fun Modifier.drawBlurredShadow(): Modifier =
    dropShadow(color = Color.Black.copy(alpha = 0.12f), blurRadius = 8.dp, offsetY = 2.dp)
