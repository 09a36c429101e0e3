/*
 * Reduces an InteractionSource's start and end interactions to a single InteractionState. Inside
 * the flow, a list of currently active interactions is kept: each start event adds itself, and
 * each end event removes the start it refers to. After every event, the highest-priority state
 * among the active ones is emitted. The list is created inside the flow builder, so each collector
 * tracks its own set. Repeated equal states are dropped.
 */
package com.jalsanix.utility.poser.utils.interaction

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import com.jalsanix.utility.poser.utils.interaction.model.InteractionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Only start objects are stored in the list, so in practice this maps a drag start, press, hover
 * enter or focus; any other interaction yields null and is skipped.
 */
private fun interactionStateOf(interaction: Interaction): InteractionState? {
    return when (interaction) {
        is DragInteraction -> InteractionState.DRAGGED
        is PressInteraction -> InteractionState.PRESSED
        is HoverInteraction -> InteractionState.HOVERED
        is FocusInteraction -> InteractionState.FOCUSED
        else -> null
    }
}

/**
 * Observe interaction state of provided [InteractionSource]
 * @see [Interaction]
 */
internal fun InteractionSource.observeInteractionState(): Flow<InteractionState> {
    return flow {
        val interactions = mutableListOf<Interaction>()
        // Removal matches the start instance carried by the end event; an end whose start was
        // never seen leaves the list unchanged.
        this@observeInteractionState.interactions.collect {
            // Interactions of other types match no branch, but a state is still emitted
            // afterwards.
            when (it) {
                is DragInteraction.Start -> interactions.add(it)
                is DragInteraction.Stop -> interactions.remove(it.start)
                is DragInteraction.Cancel -> interactions.remove(it.start)
                is PressInteraction.Press -> interactions.add(it)
                is PressInteraction.Release -> interactions.remove(it.press)
                is PressInteraction.Cancel -> interactions.remove(it.press)
                is HoverInteraction.Enter -> interactions.add(it)
                is HoverInteraction.Exit -> interactions.remove(it.enter)
                is FocusInteraction.Focus -> interactions.add(it)
                is FocusInteraction.Unfocus -> interactions.remove(it.focus)
            }

            // NORMAL is always appended, so maxBy never sees an empty list and NORMAL is the
            // result when nothing is active.
            interactions
                .mapNotNull { interaction -> interactionStateOf(interaction) }
                .plus(InteractionState.NORMAL)
                .maxBy { state -> state.priority }
                .let { interactionState -> emit(interactionState) }
        }
    }.distinctUntilChanged()
}
