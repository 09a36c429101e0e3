/*
 * Flattens a list of extras categories into ordered list rows. buildItems first adds a selection
 * for the subcategory owning each selected extra. Then, category by category, it adds a default
 * selection if needed and emits the header and subcategory rows. Last come the rows of every
 * selected subcategory that has extras. Both selected state and expansion follow from this derived
 * selection.
 */
package extralist

import com.selnolin.parking.booking.extra.model.ParkingExtra
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.booking.extra.model.ParkingExtrasSubcategory
import app.parking.extras.findCategoryForSubcategory
import app.booking.extras.SelectedExtra

/**
 * Gives the extra's header, then a none row only if the extra is optional, then one value row per
 * variant in model order.
 */
private fun extraItems(
    category: ParkingExtrasCategory,
    subcategory: ParkingExtrasSubcategory,
    extra: ParkingExtra,
    selection: List<SelectedExtra>,
    textProvider: NoneTextProvider
): List<ExtraListItem> = mutableListOf<ExtraListItem>().apply {
    add(ExtraListItem.HeaderItem(extra))
    if (extra.isOptional) {
        add(ExtraListItem.SelectableItem.NoneItem(category, subcategory, extra, selection, textProvider))
    }

    for (variant in extra.variants) {
        add(ExtraListItem.SelectableItem.ValueItem(category, subcategory, extra, variant, selection))
    }
}

/**
 * Emits exactly one none row per category: before the subcategory rows when some subcategory has
 * extras, after them otherwise.
 */
private fun subcategoryItems(
    category: ParkingExtrasCategory,
    selection: List<SelectedExtra>,
    textProvider: NoneTextProvider
): List<ExtraListItem> = mutableListOf<ExtraListItem>().apply {
    if (!category.allSubcategoriesEmpty()) {
        add(ExtraListItem.SelectableItem.NoneItem(category, selection, textProvider))
    }

    for (subcategory in category.subcategories) {
        add(ExtraListItem.SelectableItem.ValueItem(category, subcategory, selection))
    }

    if (category.allSubcategoriesEmpty()) {
        add(ExtraListItem.SelectableItem.NoneItem(category, selection, textProvider))
    }
}

/**
 * Also true when there are no subcategories, because all on an empty list is true.
 */
fun ParkingExtrasCategory.allSubcategoriesEmpty() = subcategories.all { it.extras.isEmpty() }

fun List<ParkingExtrasCategory>.buildItems(
    selectedItems: List<SelectedExtra>,
    textProvider: NoneTextProvider
): List<ExtraListItem> = mutableListOf<ExtraListItem>().apply {

    // Because this runs first, a selected variant also marks its subcategory as selected and
    // expands it.
    val selection = selectedItems.resolveSelections(this@buildItems)

    for (category in this@buildItems) {
        // This is worked out per category and not carried over, so a default added here affects
        // only this category's rows.
        val selectionForCategory = selection.ensureCategorySelected(category)

        add(ExtraListItem.HeaderItem(category))
        addAll(subcategoryItems(category, selectionForCategory, textProvider))

        val selectedSubcategoryIds = selectionForCategory
            .filterIsInstance<SelectedExtra.CategorySelection>()
            .mapNotNull { it.subcategory?.id }

        // Only selected subcategories that contain extras are expanded
        val expandedSubcategories = category.subcategories
            .filter { it.extras.isNotEmpty() }
            .filter { selectedSubcategoryIds.contains(it.id) }

        for (expandedSubcategory in expandedSubcategories) {
            for (extra in expandedSubcategory.extras) {
                addAll(extraItems(category, expandedSubcategory, extra, selectionForCategory, textProvider))
            }
        }
    }
}

// Preselects the first subcategory when nothing of this category is selected and it has extras
private fun List<SelectedExtra>.ensureCategorySelected(category: ParkingExtrasCategory): List<SelectedExtra> {
    // Any entry for this category returns early, including the CategorySelection with null
    // subcategory from the none row.
    if (any { it.category.id == category.id }) {
        return this
    }

    var outputSelection = this
    // Nothing is preselected when the category has no subcategories.
    val firstSubcategory = category.subcategories.firstOrNull()
    if (firstSubcategory != null && firstSubcategory.extras.isNotEmpty()) {
        outputSelection += SelectedExtra.CategorySelection(category, firstSubcategory)
    }
    return outputSelection
}

// Adds a selection of the owning subcategory for every selected extra
private fun List<SelectedExtra>.resolveSelections(extras: List<ParkingExtrasCategory>): List<SelectedExtra> {
    // distinct yields one subcategory selection even when several of its extras are selected.
    val selectedSubcategoryIds = filterIsInstance<SelectedExtra.ExtraSelection>()
        .mapNotNull { it.subcategory?.id }
        .distinct()

    // Ids for which findCategoryForSubcategory returns null are dropped.
    val categorySelections = selectedSubcategoryIds
        .mapNotNull { extras.findCategoryForSubcategory(it) }
        .map { SelectedExtra.CategorySelection(it.first, it.second) }

    // The original entries stay first and unchanged. Added entries may repeat existing
    // CategorySelections, which the any-based checks tolerate.
    return this + categorySelections
}
