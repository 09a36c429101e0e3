/*
 * Moves focus to the given requester only while the accessibility manager reports enabled;
 * otherwise focus is left untouched.
 */
package com.selnolin.account.overview

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.focus.FocusRequester
import ui.extensions.requestFocusSafely

internal fun requestFocusIfAccessibilityEnabled(
    context: Context,
    requester: FocusRequester
) {
    context.getSystemService(AccessibilityManager::class.java).apply {
        if (isEnabled) {
            requester.requestFocusSafely()
        }
    }
}
