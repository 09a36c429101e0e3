/*
 * Exposes a view-model factory through composition.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelProvider

/**
 * The default is created only when no provider is present, so reading it unprovided throws.
 */
val LocalViewModelFactory: ProvidableCompositionLocal<ViewModelProvider.Factory> =
    compositionLocalOf { noViewModelFactory() }

private fun noViewModelFactory(): ViewModelProvider.Factory {
    throw IllegalStateException("No ViewModelFactory found.")
}

