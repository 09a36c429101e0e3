/*
 * Holds one shared composable lambda for a lazy list item scope that draws a spacer sized inside
 * the safe-drawing insets, so callers reuse the same lambda instance.
 */
package app.offer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope as CardScope
import app.theme.AppSpacing

/**
 * Internal, so only code in this module can reach the lambda.
 */
internal object OfferScreenSingletons {
    // Spacer that fills the area inside the safe-drawing insets, padded at top and bottom
    internal val lambda: @Composable CardScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .padding(top = AppSpacing.contentTopPadding, bottom = AppSpacing.contentBottomPadding)
        )
    }
}
