package ui.extensions

import androidx.compose.ui.focus.FocusRequester
import pj.a_2

fun FocusRequester.requestFocusSafely() {
    // A failed focus request is logged and swallowed, never rethrown to the caller.
    runCatching {
        requestFocus()
    }.onFailure { error ->
        a_2.m("Failed to request focus", error)
    }
}
