/*
 * Tests whether a selection list holds a given variant or subcategory. The match is by id only,
 * and only against ExtraSelection or CategorySelection entries respectively.
 */
package extralist

import com.selnolin.parking.booking.extra.model.ParkingExtraVariant
import com.selnolin.parking.booking.extra.model.ParkingExtrasSubcategory
import app.booking.extras.SelectedExtra

fun List<SelectedExtra>.containsVariant(variant: ParkingExtraVariant): Boolean {
    return any { it is SelectedExtra.ExtraSelection && it.variant?.id == variant.id }
}

fun List<SelectedExtra>.containsSubcategory(subcategory: ParkingExtrasSubcategory): Boolean {
    return any { it is SelectedExtra.CategorySelection && it.subcategory?.id == subcategory.id }
}
