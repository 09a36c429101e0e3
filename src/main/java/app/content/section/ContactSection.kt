/*
 * ContentSection grouping ContactItem entries under an optional title.
 */
package app.content.section

import app.genericcontent.items.ContactItem

data class ContactSection(
    val title: String?,
    val contactItems: List<ContactItem>,
) : ContentSection
