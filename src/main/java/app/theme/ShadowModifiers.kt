/*
 * Adds a 10.dp shadow with a black spot color; as a member extension it works only where
 * ShadowModifiers is in scope.
 */
package app.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ShadowModifiers {
    fun Modifier.defaultShadow(): Modifier =
        this.composed {
            shadow(
                elevation = 10.dp,
                spotColor = Color.Black
            )
        }
}
