package app.input

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager

/**
 * Reads of inputMode go through Compose state, so composables that read it recompose when
 * setSource changes the value.
 */
class InputSourceState(
    initialValue: InputMode,
    private val validator: (InputMode) -> Boolean,
) : InputModeManager {
    private val state = mutableStateOf(initialValue)
    override val inputMode: InputMode get() = state.value
    fun setSource(newSource: InputMode) {
        state.value = newSource
    }

    override fun requestInputMode(inputMode: InputMode): Boolean = validator(inputMode)
}
