/*
 * ContentSection carrying an id, an optional title and a list of CarouselItem entries.
 */
package app.content.section

import app.genericcontent.items.CarouselItem

data class CarouselSection(
    val id: String,
    val title: String?,
    val items: List<CarouselItem>,
) : ContentSection
