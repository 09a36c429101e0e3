package app.rotary

import node.ModifierNode

/**
 * Node that receives rotary scroll events in a pre pass and a main pass, each returning a Boolean.
 */
interface RotaryScrollHandler : ModifierNode {
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
