package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelProvider

/**
 * Reading this local without a provider above it throws instead of falling back to a default
 * factory.
 */
private val localViewModelFactory: ProvidableCompositionLocal<ViewModelProvider.Factory> =
    compositionLocalOf { noViewModelFactory() }

private fun noViewModelFactory(): ViewModelProvider.Factory {
    throw IllegalStateException("No ViewModelFactory found.")
}

/**
 * Exposed as Providable so callers can both supply a factory and read it.
 */
fun getLocalViewModelFactory(): ProvidableCompositionLocal<ViewModelProvider.Factory> = localViewModelFactory
