package app.ui.model

/**
 * Represents an item which can be selected
 *
 * @param T Data type of the item
 */
data class SelectableItem<out T>(val data: T, val isSelected: Boolean = false, val isDefault: Boolean = false)
