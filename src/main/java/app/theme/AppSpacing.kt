/*
 * Fixed dp spacing values kept in one object, so layouts such as the snackbar row read their
 * padding from a single place.
 */
package app.theme

import androidx.compose.ui.unit.dp

object AppSpacing {
    val spacingHairline = 1.dp
    val spacingXxxs = 4.dp
    val spacingXxs = 6.dp
    val spacingXs = 8.dp
    val spacingSm = 10.dp
    val spacingMd12 = 12.dp
    val spacingMd14 = 14.dp
    val spacingMd16 = 16.dp
    val spacingLg20 = 20.dp
    val spacingLg24 = 24.dp
    val spacingXl32 = 32.dp
    val spacingXl34 = 34.dp
    val spacingXl36 = 36.dp
    val spacingXl40 = 40.dp
    val spacingXxl60 = 60.dp
    val spacingXxl64 = 64.dp
    /**
     * From here on the names describe a role rather than a size, and several repeat values above:
     * medium, standard, regular and contentPadding all equal spacingMd16.
     */
    val xsmall = 4.dp
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    val standard = 16.dp
    val regular = 16.dp
    val horizontalPadding = 16.dp
    val verticalPadding = 16.dp
    val itemSpacing = 8.dp
    val stateTopPadding = 32.dp
    val topSpacing = 16.dp
    val bottomSpacing = 16.dp
    val titleSpacing = 8.dp
    val contentPadding = 16.dp
    val contentTopPadding = 16.dp
    val contentBottomPadding = 24.dp
}
