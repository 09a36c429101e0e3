/*
 * Immutable value for one point of interest, where area and imageUrl may be null but the four list
 * fields may not.
 */
package app.poi.model

import com.selnolin.poi.model.POIAmenity
import com.selnolin.poi.model.POICategory

data class POI(
    val id: String,
    val name: String,
    val area: String?,
    val level: Int,
    val imageUrl: String?,
    val categories: List<POICategory>,
    val amenities: List<POIAmenity>,
    val displayTags: List<String>,
    val hiddenTags: List<String>,
)
