package app.text.span

import state.ValueHolder

/**
 * Wraps a single Boolean so it can be passed wherever a ValueHolder is expected.
 */
internal class BooleanValue(override val value: Boolean): ValueHolder<Boolean>
