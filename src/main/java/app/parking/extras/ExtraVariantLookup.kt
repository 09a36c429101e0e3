package app.parking.extras

import com.selnolin.parking.booking.extra.model.ParkingExtra
import com.selnolin.parking.booking.extra.model.ParkingExtraVariant
import com.selnolin.parking.booking.extra.model.ParkingExtrasSubcategory

/**
 * Finds the [ParkingExtra] that owns the variant with [variantId]
 * and returns both the parent extra and the resolved variant.
 *
 * Returns null when the ID is not found.
 */
fun ParkingExtrasSubcategory.findExtraForVariant(variantId: Int): Pair<ParkingExtra, ParkingExtraVariant>? {
    // The first extra that contains the ID wins, so a variant ID shared by several extras resolves
    // to the earliest one.
    val parentExtra = extras.firstOrNull { extra ->
        extra.variants.any { it.id == variantId }
    } ?: return null

    // This search cannot miss after the check above, but it is needed to get the variant.
    val variant = parentExtra.variants.firstOrNull { it.id == variantId } ?: return null

    return parentExtra to variant
}
