/*
 * Maps each POICategory to the string resource used as its shopping filter title.
 */
package app.poi3

import com.selnolin.R
import com.selnolin.poi.model.POICategory
import com.selnolin.poi.model.POICategory.*

object POICategoryMapper {

    fun getTitleRes(category: POICategory): Int {
        // The when has no else branch and is used as a value, so adding a POICategory value stops
        // compilation until a title is mapped here.
        return when (category) {
            ALL -> R.string.shopping_filter_all
            SHOP -> R.string.shopping_filter_shop
            EAT -> R.string.shopping_filter_eat
            RELAX -> R.string.shopping_filter_relax
            FULL_SERVICE -> R.string.shopping_filter_full_service
            COFFEE -> R.string.shopping_filter_coffee
            BAR -> R.string.shopping_filter_bar
            BREAKFAST -> R.string.shopping_filter_breakfast
            TRAVEL_ESSENTIALS -> R.string.shopping_filter_travel_essentials
        }
    }
}
