/*
 * Holds the 18dp edge length that CheckboxRow gives its checkbox before drawing it at 0.8 scale,
 * about 14.4dp.
 */
package app.compose.buttons

import androidx.compose.ui.unit.dp

internal object SmallDimens {
    // ---------------------------------------------------------------------------------------------------------------------
    // チェックボックスのサイズ.
    // 小(18dp) - SmallDimens.size
    // 大(72dp) - LargeDimens.size
    // ---------------------------------------------------------------------------------------------------------------------
    val size = 18.dp
}
