/*
 * Applies a tap to a list of selectable items, as a single choice when any item is default,
 * otherwise as a toggle.
 */
package app.selection

import app.ui.model.SelectableItem

fun List<SelectableItem<*>>.isSingleSelect(): Boolean = any { it.isDefault }

fun <T> List<SelectableItem<T>>.updateSelection(item: SelectableItem<T>): List<SelectableItem<T>> =
  if (isSingleSelect()) updateSingleSelection(item) else toggleItem(item)

private fun <T> List<SelectableItem<T>>.toggleItem(item: SelectableItem<T>): List<SelectableItem<T>> = map {
  if (it == item) it.copy(isSelected = !it.isSelected) else it
}

private fun <T> List<SelectableItem<T>>.updateSingleSelection(item: SelectableItem<T>): List<SelectableItem<T>> = map {
  // Tapping an unselected item selects only it, while tapping the selected item clears it and
  // selects the default items instead.
  it.copy(isSelected = (item.isSelected && it.isDefault) || (it == item && !it.isSelected))
}
