/*
 * Builds a type mask by OR-ing together the chosen type flags; for example, statusBars and ime
 * together ask for both types' insets combined.
 */
package insets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Returns the combined insets of the requested types, or null when no type is requested.
 */
fun WindowInsetsCompat.toWindowInsetsTypes(
    statusBars: Boolean = false,
    navigationBars: Boolean = false,
    ime: Boolean = false,
): Insets? {
    var types = 0
    if (statusBars) types = types or WindowInsetsCompat.Type.statusBars()
    if (navigationBars) types = types or WindowInsetsCompat.Type.navigationBars()
    if (ime) types = types or WindowInsetsCompat.Type.ime()
    // A mask of 0 asks for no types, so null tells the caller that nothing was requested.
    return if (types != 0) getInsets(types) else null
}
