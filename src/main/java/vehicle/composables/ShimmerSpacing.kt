/*
 * Holds the 14 dp height used by every shimmer placeholder bar.
 */
package vehicle.composables

import androidx.compose.ui.unit.dp

object ShimmerSpacing {
    val lineHeight = 14.dp
}
