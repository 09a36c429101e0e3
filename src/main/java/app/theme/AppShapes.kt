/*
 * Defines named corner shapes for the Compose theme, each a RoundedCornerShape with a default
 * radius that can be overridden per instance.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Several names share one radius: small and rounded_x4 are 4.dp, medium, rounded, control and
 * rounded_x8 are 8.dp, card and blockShape are 16.dp. fullyRounded and chip use 100.dp, which
 * gives fully round ends to components up to 200.dp tall.
 */
data class AppShapes(
    val rounded_x4: Shape = RoundedCornerShape(4.dp),
    val rounded_x8: Shape = RoundedCornerShape(8.dp),
    val rounded_x12: Shape = RoundedCornerShape(12.dp),
    val card: Shape = RoundedCornerShape(16.dp),
    val fullyRounded: Shape = RoundedCornerShape(100.dp),
    val progressBar: Shape = RoundedCornerShape(2.dp),
    val button: Shape = RoundedCornerShape(28.dp),
    val small: Shape = RoundedCornerShape(4.dp),
    val medium: Shape = RoundedCornerShape(8.dp),
    val rounded: Shape = RoundedCornerShape(8.dp),
    val control: Shape = RoundedCornerShape(8.dp),
    val blockShape: Shape = RoundedCornerShape(16.dp),
    val chip: Shape = RoundedCornerShape(100.dp),
)
