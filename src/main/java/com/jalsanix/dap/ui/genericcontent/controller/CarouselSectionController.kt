/*
 * Epoxy controller that turns each carousel section into a header model and a carousel model,
 * passing the list index so carousel keys stay distinct.
 */
package com.jalsanix.dap.ui.genericcontent.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import app.content.section.CarouselSection

open class CarouselSectionController(
    val onLinkClicked: (link: GenericContentLink) -> Unit
) : TypedEpoxyController<List<CarouselSection>>() {

    override fun buildModels(data: List<CarouselSection>) {
        data.forEachIndexed { index, section ->
            addCarouselSection(section, onLinkClicked, index)
        }
    }
}
