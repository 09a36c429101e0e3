package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.theme.AppSpacing

/**
 * The padding of a content row: the screen's horizontal margin at the sides, a small gap above and
 * below.
 */
fun Modifier.contentPadding(): Modifier =
    padding(horizontal = AppSpacing.spacingMd16, vertical = AppSpacing.spacingXs)
