/*
 * Holds shared Compose elevation values, in dp, in one place.
 */
package dimens

import androidx.compose.ui.unit.dp

/**
 * Elevation tokens of the Compose screens.
 */
object AppElevation {
    val card = 2.dp
}
