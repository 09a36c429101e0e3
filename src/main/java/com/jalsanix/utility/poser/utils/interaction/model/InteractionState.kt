/*
 * Ranks interaction states by an integer priority, NORMAL lowest, PRESSED highest.
 */
package com.jalsanix.utility.poser.utils.interaction.model

enum class InteractionState(val priority: Int) {
	NORMAL(0),
    HOVERED(1),
    FOCUSED(2),
    DRAGGED(3),
    PRESSED(4)
}
