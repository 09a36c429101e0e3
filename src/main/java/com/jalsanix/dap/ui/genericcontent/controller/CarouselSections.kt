package com.jalsanix.dap.ui.genericcontent.controller

import carousel.CarouselSpacing
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelCollector
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import app.genericcontent.items.CarouselItem
import ui.genericcontent.CarouselItemModel
import ui.genericcontent.CarouselSectionModel
import ui.genericcontent.NestedScrollDisabledCarouselModel as CarouselModel
import app.content.section.CarouselSection

/**
 * Creates and adds a carousel model
 *
 * @param id the id that uniquely identifies the model
 * @param items the generic content carousel items
 * @param onLinkClicked the callback used when a carousel item is clicked
 */
fun ModelCollector.addCarousel(
    id: String,
    items: List<CarouselItem>,
    onLinkClicked: (link: GenericContentLink) -> Unit
) {
    // Each item model keeps its own click handler, and all of them forward to the same
    // onLinkClicked.
    add(
        CarouselModel()
            .setKey(id)
            .setPadding(
                Carousel.Padding.dp(
                    CarouselSpacing.HORIZONTAL_PADDING,
                    CarouselSpacing.MODEL_PADDING
                )
            )
            .setModels(
                items.map { carouselItem ->
                    CarouselItemModel()
                        .ids2(carouselItem.hashCode())
                        .setTitle(carouselItem.title)
                        .body(carouselItem.body)
                        .setImage(carouselItem.image)
                        .apply {
                            // link is set only when the item has one; otherwise the model keeps
                            // its default.
                            carouselItem.link?.let { link -> setLink(link) }
                        }
                        .setOnClick(onLinkClicked)
                }
            )
    )
}

/**
 * Adds two models, the section header and then its carousel. The carousel gets a separate string
 * id so it does not clash with the header's hashCode id.
 */
fun ModelCollector.addCarouselSection(
    section: CarouselSection,
    onLinkClicked: (link: GenericContentLink) -> Unit,
    sectionIndex: Int
) {
    // Create and add the carousel section model
    add(
        CarouselSectionModel()
            .id(section.hashCode().toLong())
            .setSection(section)
    )

    // Create and add the carousel model with the model id as the current carousel section id and index
    // to ensure that the id is always unique
    val carouselId = section.toCarouselId(sectionIndex)
    addCarousel(
        id = carouselId,
        items = section.items,
        onLinkClicked = onLinkClicked
    )
}

/**
 * For example, a section with id "news" at index 3 yields "news_3".
 */
private fun CarouselSection.toCarouselId(index: Int): String = "${id}_$index"
