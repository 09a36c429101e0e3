/*
 * A brand gradient that is read from colour resources at composition time.
 */
package tokens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import com.selnolin.R

/** The account header's brand gradient, top to bottom. */
object AccountGradients {
    /**
     * Must run inside composition because colorResource reads the current resources. The colours
     * therefore follow resource qualifiers such as night mode.
     */
    @Composable
    fun primaryFull(): Brush = Brush.verticalGradient(
        listOf(
            colorResource(R.color.colorButtonActiveGradientStart),
            colorResource(R.color.colorButtonActiveGradientEnd),
        )
    )
}
