/*
 * Gives composables the hosting Fragment; reading it outside a provider for LocalFragment throws
 * IllegalStateException instead of returning a default.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.fragment.app.Fragment

val LocalFragment: ProvidableCompositionLocal<Fragment> = compositionLocalOf { defaultFragment() }

private fun defaultFragment(): Fragment {
    throw IllegalStateException("No Fragment found")
}
