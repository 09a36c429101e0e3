/*
 * Applies one selection to a list of selected parking extras and returns a new list; the receiver
 * stays unchanged because all edits go to a mutable copy.
 */
package parking.extras.selection

import app.booking.extras.SelectedExtra

/**
 * Returns a copy of this list with [selection] applied. Conflicting selections are removed;
 * selecting an already selected variant of a non-exclusive extra removes that variant instead.
 */
internal fun List<SelectedExtra>.applySelection(
  selection: SelectedExtra
): List<SelectedExtra> {
  val result = toMutableList()
  when (selection) {
    is SelectedExtra.CategorySelection -> {
      val sameCategories =
        filterIsInstance<SelectedExtra.CategorySelection>().filter { it.category.id == selection.category.id }
      // An extra of the same category clashes unless its subcategory has no extras or matches the
      // selection's subcategory; a null selection subcategory clashes with every non-empty one.
      val clashingExtras =
        filterIsInstance<SelectedExtra.ExtraSelection>().filter {
          it.category.id == selection.category.id &&
            it.subcategory.extras.isNotEmpty() &&
            !(selection.subcategory != null && it.subcategory.id == selection.subcategory.id)
        }

      result.removeAll(sameCategories)
      result.removeAll(clashingExtras)
      result.add(selection)
    }
    is SelectedExtra.ExtraSelection -> {
      // Non-exclusive extras toggle: a matching variant is removed, otherwise added. Exclusive
      // ones replace every selection of the same extra.
      if (!selection.extra.isMutuallyExclusiveVariants) {
        if (result.any { isSameVariant(selection, it) }) {
          result.removeIf { isSameVariant(selection, it) }
        } else {
          result.add(selection)
        }
      } else {
        result.removeIf { isSameExtra(selection, it) }
        result.add(selection)
      }
    }
  }
  return result
}

/**
 * With a variant, ids of the variants decide alone; without one, the other's variant id must be
 * null and the extra ids equal.
 */
private fun isSameVariant(
  selection: SelectedExtra.ExtraSelection,
  it: SelectedExtra
) = it is SelectedExtra.ExtraSelection && it.variant?.id == selection.variant?.id &&
  (selection.variant != null || it.extra.id == selection.extra.id)

private fun isSameExtra(
  selection: SelectedExtra.ExtraSelection,
  it: SelectedExtra
) = (it as? SelectedExtra.ExtraSelection)?.extra?.id == selection.extra.id
