/*
 * Every tag is read from the given Context's string resources once, when the provider is built.
 * The values therefore reflect that Context's configuration for the provider's whole life; the
 * context itself is not kept, only the eight strings.
 */
package app.poi4

import android.content.Context
import com.selnolin.R

/**
 * The tags (or categories) of the map's POIs that put a POI in a Shop & Dine category, from the
 * settings poi_tag_*.
 */
class TagProvider(context: Context) {
    val shopTag: String = context.getString(R.string.poi_tag_shop)
    val eatTag: String = context.getString(R.string.poi_tag_eat)
    val relaxTag: String = context.getString(R.string.poi_tag_relax)
    val fullServiceTag: String = context.getString(R.string.poi_tag_full_service)
    val coffeeTag: String = context.getString(R.string.poi_tag_coffee)
    val barTag: String = context.getString(R.string.poi_tag_bar)
    val breakfastTag: String = context.getString(R.string.poi_tag_breakfast)
    val travelEssentialsTag: String = context.getString(R.string.poi_tag_travel_essentials)
}
