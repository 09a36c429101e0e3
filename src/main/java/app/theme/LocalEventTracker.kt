/*
 * Exposes an AnalyticsTracker through composition; reading it without a provider throws
 * IllegalStateException, because the default factory only throws.
 */
package app.theme

import analytics.AnalyticsTracker
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val localEventTracker: ProvidableCompositionLocal<AnalyticsTracker> = compositionLocalOf {
    defaultEventTracker()
}

private fun defaultEventTracker(): AnalyticsTracker {
    throw IllegalStateException("No EventTracker found.")
}
