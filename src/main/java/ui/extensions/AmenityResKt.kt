/*
 * Maps each POIAmenity value to a description string resource and a logo drawable resource, for
 * showing amenities together.
 */
package ui.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.poi.model.POIAmenity

/**
 * There is no else branch, so a new amenity value will not compile until it is added here and in
 * logoRes.
 */
@get:StringRes
val POIAmenity.descriptionRes: Int
    get() = when (this) {
        POIAmenity.LOCAL -> R.string.amenity_local_desc
        POIAmenity.MOBILE_ORDERING -> R.string.amenity_mobile_ordering_desc
        POIAmenity.GLUTEN_FREE -> R.string.amenity_gluten_free_desc
        POIAmenity.VEGAN -> R.string.amenity_vegan_desc
        POIAmenity.VEGETARIAN -> R.string.amenity_vegetarian_desc
    }

/**
 * Pairs with descriptionRes, covering the same five values.
 */
@get:DrawableRes
val POIAmenity.logoRes: Int
    get() = when (this) {
        POIAmenity.LOCAL -> R.drawable.ic_amenitiy_local
        POIAmenity.MOBILE_ORDERING -> R.drawable.ic_amenitiy_mobile_ordering
        POIAmenity.GLUTEN_FREE -> R.drawable.ic_amenitiy_gluten_free
        POIAmenity.VEGAN -> R.drawable.ic_amenitiy_vegan
        POIAmenity.VEGETARIAN -> R.drawable.ic_amenitiy_vegetarian
    }
