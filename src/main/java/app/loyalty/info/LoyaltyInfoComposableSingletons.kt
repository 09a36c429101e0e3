/*
 * Holds two composable lambdas that run in a lazy-list item scope, imported as CardScope, and both
 * draw the same empty full-width spacer. The navigation-bar inset is applied before the top and
 * bottom spacing, so the spacer's size is the inset plus both spacing values.
 */
package app.loyalty.info

import androidx.compose.foundation.lazy.LazyItemScope as CardScope
import app.theme.AppSpacing
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Neither lambda reads state or arguments, so each produces the same layout on every composition.
 */
internal object LoyaltyInfoComposableSingletons {

    // Full-width spacer padded for the window insets and the vertical spacing
    val loyaltyHeader: @Composable CardScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(top = AppSpacing.topSpacing, bottom = AppSpacing.bottomSpacing)
        )
    }

    // Same spacer, used by the second screen variant
    val loyaltyContent: @Composable CardScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(top = AppSpacing.topSpacing, bottom = AppSpacing.bottomSpacing)
        )
    }
}
