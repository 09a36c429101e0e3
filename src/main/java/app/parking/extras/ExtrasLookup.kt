package app.parking.extras

import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.booking.extra.model.ParkingExtrasSubcategory

/**
 * Finds the [ParkingExtrasCategory] that owns the subcategory with [subcategoryId]
 * and returns both the matching category and the resolved subcategory.
 *
 * Returns null when the ID is not found in any category.
 */
fun List<ParkingExtrasCategory>.findCategoryForSubcategory(
    subcategoryId: Int
): Pair<ParkingExtrasCategory, ParkingExtrasSubcategory>? {
    // The first category that contains the ID wins, so a subcategory ID shared by several
    // categories resolves to the earliest one.
    val parentCategory = firstOrNull { category ->
        category.subcategories.any { it.id == subcategoryId }
    } ?: return null

    // This search cannot miss after the check above, but it is needed to get the subcategory
    // itself.
    val subcategory = parentCategory.subcategories
        .firstOrNull { it.id == subcategoryId }
        ?: return null

    return parentCategory to subcategory
}
