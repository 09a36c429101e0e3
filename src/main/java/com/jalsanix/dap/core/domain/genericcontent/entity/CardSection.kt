/*
 * Groups card items into a section shown in one or two columns; the nullable clickable flag is
 * private, so other code cannot read it.
 */
package com.jalsanix.dap.core.domain.genericcontent.entity

import app.genericcontent.items.CardItem
import app.content.section.ContentSection

data class CardSection(
    val title: String?,
    val items: List<CardItem>,
    private val clickable: Boolean?,
    val displayType: DisplayType
) : ContentSection {
    enum class DisplayType {
        SINGLE_COLUMN, DOUBLE_COLUMN
    }
}
