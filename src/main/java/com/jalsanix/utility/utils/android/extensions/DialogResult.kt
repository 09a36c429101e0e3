/*
 * Enumerates dialog outcomes: positive, negative, neutral or cancelled.
 */
package com.jalsanix.utility.utils.android.extensions

enum class DialogResult {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    CANCELLED
}
