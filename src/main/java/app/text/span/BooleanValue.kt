package app.text.span

import androidx.compose.runtime.State

/**
 * Wraps a single Boolean so it can be passed wherever a State is expected.
 */
internal class BooleanValue(override val value: Boolean): State<Boolean>
