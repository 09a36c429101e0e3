/*
 * Defines the shimmer that AppTheme provides: a white band, transparent at both edges and 40%
 * opaque in the middle, 30 dp wide and screen-blended. It sweeps for 1500 ms after a 400 ms delay
 * and repeats forever, so each cycle lasts 1900 ms.
 */
package app.theme3

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

val shimmerTheme: ShimmerTheme =
    defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                delayMillis = 400,
                easing = LinearEasing,
            ),
        ),
        blendMode = BlendMode.Screen,
        shaderColors = listOf(
            Color.White.copy(alpha = 0.0f),
            Color.White.copy(alpha = 0.4f),
            Color.White.copy(alpha = 0.0f),
        ),
        shimmerWidth = 30.dp,
    )
