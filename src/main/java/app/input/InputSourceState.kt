package app.input

import androidx.compose.runtime.mutableStateOf

/**
 * Reads of source go through Compose state, so composables that read it recompose when setSource
 * changes the value.
 */
class InputSourceState(
    initialValue: InputSource,
    private val validator: (InputSource) -> Boolean,
) : InputSourceProvider {
    private val state = mutableStateOf(initialValue)
    override val source: InputSource get() = state.value
    fun setSource(newSource: InputSource) {
        state.value = newSource
    }
}
