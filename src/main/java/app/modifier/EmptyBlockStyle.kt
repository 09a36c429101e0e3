package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * The look of an offer block with nothing to offer yet: drawn dimmed, as a disabled offer block is,
 * so it reads as a placeholder rather than an offer to tap.
 */
fun Modifier.emptyBlockStyle(): Modifier = alpha(0.5f)
