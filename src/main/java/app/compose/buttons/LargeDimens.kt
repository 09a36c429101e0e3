package app.compose.buttons

import androidx.compose.ui.unit.dp

/**
 * Size of the large button. It is four times SmallDimens.size (72dp against 18dp), so change the
 * two together if that ratio must hold.
 */
object LargeDimens {
    // ---------------------------------------------------------------------------------------------------------------------
    // サイズ.
    // 小(18dp) - SmallDimens.size
    // 大(72dp) - LargeDimens.size
    // ---------------------------------------------------------------------------------------------------------------------
    val size = 72.dp

    /** Height of a toolbar row (the Material app bar height). */
    val toolbarHeight = 56.dp
}
