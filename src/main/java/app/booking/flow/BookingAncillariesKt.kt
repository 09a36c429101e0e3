/*
 * Rebuilds the user's selected extras from a booking's ancillaries by matching their ids against
 * the available extras catalogue. Each ancillary is looked up as a subcategory; ancillaries with
 * no extras become category-level selections, and ancillaries with extras become one selection per
 * matched variant.
 */
package app.booking.flow

import app.booking.extras.SelectedExtra
import app.parking.extras.findCategoryForSubcategory
import app.parking.extras.findExtraForVariant
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.booking.model.BookingAncillary

/**
 * Each ancillary maps to a list, and flatten joins them. For example, one ancillary with no extras
 * plus one whose two variants both match gives three selections.
 */
internal fun List<BookingAncillary>.toAncillaryItems(
    categories: List<ParkingExtrasCategory>,
): List<SelectedExtra> =
    mapNotNull { bookingAncillary ->
        val pair = categories.findCategoryForSubcategory(bookingAncillary.id)

        // An ancillary whose id matches no subcategory yields null, and mapNotNull drops it.
        val x = if (pair == null) {
            null
        } else {
            val (category, subcategory) = pair
            // With no extras attached, the whole subcategory counts as chosen.
            if (bookingAncillary.extras.isEmpty()) {
                listOf(
                    SelectedExtra.CategorySelection(
                        category = category,
                        subcategory = subcategory,
                    ),
                )
            } else {
                // Variants of every extra are pooled, and unmatched variant ids are skipped. If
                // none match, the ancillary adds nothing, not even a category selection.
                bookingAncillary.extras.flatMap { it.variants }.mapNotNull { bookingAncillaryItem ->
                    val selectedVariant =
                        subcategory.findExtraForVariant(bookingAncillaryItem.id)
                            ?.let { (extra, variant) ->
                                SelectedExtra.ExtraSelection(
                                    category = category,
                                    subcategory = subcategory,
                                    extra = extra,
                                    variant = variant,
                                )
                            }

                    selectedVariant
                }
            }
        }

        x
    }.flatten()
