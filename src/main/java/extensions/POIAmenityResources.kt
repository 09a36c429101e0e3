/*
 * Two exhaustive whens map each POIAmenity to a drawable and to a string. If a new enum value is
 * added, the code no longer compiles until it has a branch in both, which keeps each amenity's
 * icon and description paired.
 */
package extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.poi.model.POIAmenity

// The icon and the spoken description of each POI amenity.

@DrawableRes
fun POIAmenity.getLogoRes(): Int = when (this) {
    POIAmenity.LOCAL -> R.drawable.ic_amenitiy_local
    POIAmenity.VEGAN -> R.drawable.ic_amenitiy_vegan
    POIAmenity.GLUTEN_FREE -> R.drawable.ic_amenitiy_gluten_free
    POIAmenity.VEGETARIAN -> R.drawable.ic_amenitiy_vegetarian
    POIAmenity.MOBILE_ORDERING -> R.drawable.ic_amenitiy_mobile_ordering
}

/**
 * Has the same branches as getLogoRes, so an amenity's icon and its spoken description match.
 */
@StringRes
fun POIAmenity.getDescriptionRes(): Int = when (this) {
    POIAmenity.LOCAL -> R.string.amenity_local_desc
    POIAmenity.VEGAN -> R.string.amenity_vegan_desc
    POIAmenity.GLUTEN_FREE -> R.string.amenity_gluten_free_desc
    POIAmenity.VEGETARIAN -> R.string.amenity_vegetarian_desc
    POIAmenity.MOBILE_ORDERING -> R.string.amenity_mobile_ordering_desc
}
