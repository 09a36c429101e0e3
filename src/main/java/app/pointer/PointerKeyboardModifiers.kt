package app.pointer

/**
 * Contains the state of the keyboard modifier keys for a [PointerEvent].
 *
 * @param packedValue Packed value containing the current keyboard modifiers.
 */
@JvmInline
value class PointerKeyboardModifiers internal constructor(
    private val packedValue: Int
)
