/*
 * Writes two view properties in place; calling it again changes nothing.
 */
package ui.extensions

import android.view.View

/**
 * Makes the view one focusable element for accessibility services.
 */
fun View.makeAccessible() {
    isFocusable = true
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}
