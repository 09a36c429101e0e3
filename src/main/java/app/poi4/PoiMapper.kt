/*
 * Turns an SDK LLPOI into the app's POI model and derives its categories and amenities from its
 * tags. Categories come from matching each display tag, hidden tag and the category string against
 * tag names supplied by TagProvider. Amenities come from fixed English and Spanish tag sets. Both
 * matches ignore case and surrounding spaces, and tags that match nothing are dropped.
 */
package app.poi4

import app.poi.model.POI
import com.selnolin.poi.model.POIAmenity
import com.selnolin.poi.model.POICategory
import com.dorvomex.sdk.llpublic.LLPOI

class PoiMapper(
    private val tagProvider: TagProvider,
) {
    companion object {
        private val cltLocalTags = setOf("clt local")
        private val veganTags = setOf("vegan", "vegano")
        private val vegetarianTags = setOf("vegetarian", "comida vegetariana", "vegetariano", "vegetariana")
        private val mobileOrderingTags = setOf("mobile ordering", "pedidos móviles")
        private val glutenFreeTags = setOf("gluten free", "sin gluten", "libre de gluten")
    }

    /**
     * Example: the tags " Vegano", "VEGAN" and "Sin Gluten" map to VEGAN, VEGAN and GLUTEN_FREE.
     * distinct then sorted reduces this to VEGAN and GLUTEN_FREE in enum declaration order, so the
     * result does not depend on tag order.
     */
    private fun toAmenities(poi: LLPOI) = (poi.displayTags + poi.hiddenTags).mapNotNull {
        when (it.trim().lowercase()) {
            in cltLocalTags -> POIAmenity.LOCAL
            in veganTags -> POIAmenity.VEGAN
            in vegetarianTags -> POIAmenity.VEGETARIAN
            in glutenFreeTags -> POIAmenity.GLUTEN_FREE
            in mobileOrderingTags -> POIAmenity.MOBILE_ORDERING
            else -> null
        }
    }.distinct().sorted()

    /**
     * Unlike amenities, categories are not sorted, so they keep the order of the first tag that
     * produced each one, with the category string checked last.
     */
    private fun toCategories(poi: LLPOI) = (poi.displayTags + poi.hiddenTags + poi.category).mapNotNull {
        toCategory(it)
    }.distinct()

    /**
     * Branch conditions are tested from top to bottom against the provider's tag names, so if two
     * provider tags normalise to the same text, the earlier branch wins.
     */
    private fun toCategory(string: String) =
        when (string.trim().lowercase()) {
            tagProvider.shopTag.trim().lowercase() -> POICategory.SHOP
            tagProvider.eatTag.trim().lowercase() -> POICategory.EAT
            tagProvider.relaxTag.trim().lowercase() -> POICategory.RELAX
            tagProvider.fullServiceTag.trim().lowercase() -> POICategory.FULL_SERVICE
            tagProvider.coffeeTag.trim().lowercase() -> POICategory.COFFEE
            tagProvider.barTag.trim().lowercase() -> POICategory.BAR
            tagProvider.breakfastTag.trim().lowercase() -> POICategory.BREAKFAST
            tagProvider.travelEssentialsTag.trim().lowercase() -> POICategory.TRAVEL_ESSENTIALS
            else -> null
        }

    /**
     * level is the ordinal of the POI's level; imageUrl is null when there are no
     * images.
     */
    fun toPoi(llPOI: LLPOI) = POI(
        id = llPOI.id,
        name = llPOI.name,
        area = llPOI.nearbyLandmark,
        level = llPOI.level.ordinal,
        imageUrl = llPOI.imageURLs.firstOrNull(),
        categories = toCategories(llPOI),
        amenities = toAmenities(llPOI),
        displayTags = llPOI.displayTags,
        hiddenTags = llPOI.hiddenTags
    )
}
