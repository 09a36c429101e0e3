/*
 * Converts between Dp and pixels through a Density. The composable forms read LocalDensity and
 * cache the result with remember, while the plain forms take an explicit Density for use outside
 * composition.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.rememberPx(): Float =
    rememberConversion(this) { it.toPx() }

@Composable
fun Int.rememberDp(): Dp =
    rememberConversion(this) { it.toDp() }

fun Dp.toPx(density: Density): Float = with(density) { this@toPx.toPx() }

fun Int.toDp(density: Density): Dp = with(density) { this@toDp.toDp() }

fun Dp.roundToPx(density: Density): Int = with(density) { this@roundToPx.roundToPx() }

// Recomputes the conversion only when the value, the density or the conversion changes.
@Composable
private fun <T : Any, R> rememberConversion(number: T, convert: Density.(T) -> R): R {
    val density = LocalDensity.current
    // Since convert is a key, passing a newly created lambda on each call would recompute every
    // time.
    return remember(number, density, convert) { density.convert(number) }
}
