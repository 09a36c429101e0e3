/*
 * Builds Epoxy models from a list of content sections laid out in a two-span grid. Each section is
 * dispatched by its runtime type to a protected open bind method that subclasses can override.
 * Each bind method creates one or more models, keyed mostly by the hash code of the section or
 * item, and adds them to this controller in list order. Markdown bodies are converted to views
 * through MarkyMark before they reach the models. The onLinkClicked and isRootPage properties are
 * read while models are built, so they must be set before data is supplied.
 */
package com.jalsanix.dap.ui.genericcontent.controller

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.genericcontent.entity.CardSection
import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink
import com.jalsanix.markymark.MarkyMark
import app.genericcontent.items.CardItem
import app.genericcontent.items.ContactItem
import app.ui.extensions.toAccessibleViews
import ui.genericcontent.AccordionSectionViewModel as AccordionModel
import ui.genericcontent.AppVersionSectionViewModel as AppVersionModel
import ui.genericcontent.CallToActionSectionViewModel as CallToActionModel
import ui.genericcontent.CardSectionViewModel as CardSectionModel
import ui.genericcontent.ColorfulQuickLinksSectionViewModel as QuickLinksRootModel
import ui.genericcontent.ContactSectionViewModel as ContactModel
import ui.genericcontent.DoubleColumnCardItemViewModel as DoubleColumnCardItemModel
import ui.genericcontent.HighlightSectionViewModel as HighlightModel
import ui.genericcontent.QuickLinksSectionViewModel as QuickLinksModel
import ui.genericcontent.ReadMoreLinkButtonModel as ReadMoreLinkModel
import ui.genericcontent.SingleColumnCardItemViewModel as SingleColumnCardItemModel
import ui.genericcontent.TextSectionViewModel as TextModel
import uimodel.GenericContentUIModel as HighlightSectionItem
import app.content.section.AccordionSection
import app.content.section.AirlineSection
import app.content.section.AppVersionSection
import app.content.section.CallToActionSection
import app.content.section.CarouselSection
import app.content.section.ContactSection
import app.content.section.ContentSection
import section.CustomSection
import app.content.section.HighlightSection
import app.content.section.QuickLinksSection
import app.content.section.TextSection

/**
 * The MarkyMark instance is shared by every bind method that renders a markdown body.
 */
open class GenericContentController(private val markyMark: MarkyMark<View>) :
    TypedEpoxyController<List<ContentSection>>() {

    init {
        // Gives the controller the same two-column span count that the double-column span override
        // halves.
        setSpanCount(COLUMNS_COUNT)
    }

    /**
     * Selects the colorful quick-links model instead of the plain one; it is read at build time,
     * so a change takes effect only on the next rebuild.
     */
    var isRootPage: Boolean = false
    /**
     * Most models receive this value as it is when they are built, so setting it later reaches
     * only the carousel and double-column card clicks, whose lambdas read the property when
     * tapped; while it is null, those two lambdas do nothing.
     */
    var onLinkClicked: ((GenericContentLink) -> Unit)? = null

    override fun buildModels(sections: List<ContentSection>) {
        // Sections whose type matches no branch add no models; only carousel and custom sections
        // receive the list index.
        sections.forEachIndexed { index, section ->
            when (section) {
                is TextSection -> bindTextSection(section)
                is AccordionSection -> bindAccordionSection(section)
                is QuickLinksSection -> bindQuickLinksSection(section)
                is HighlightSection -> bindHighlightSection(section)
                is CallToActionSection -> bindCallToActionSection(section)
                is CardSection -> bindCardSection(section)
                is CarouselSection -> bindCarouselSection(section, index)
                is ContactSection -> bindContactSection(section)
                is AirlineSection -> bindAirlineSection(section)
                is AppVersionSection -> bindAppVersionSection(section)
                is CustomSection -> bindCustomSection(section, index)
            }
        }
    }

    protected open fun bindAccordionSection(accordionSection: AccordionSection) {
        // Each accordion item is paired with views rendered from its markdown body.
        AccordionModel()
            .idNumbers(accordionSection.hashCode())
            .setTitle(accordionSection.title)
            .setItems(accordionSection.items.map { item ->
                HighlightSectionItem(
                    item,
                    markyMark.toAccessibleViews(item.body)
                )
            })
            .addTo(this)
        // The read-more link becomes a separate model placed directly after the accordion, and
        // only when the section has one.
        accordionSection.readMoreLink?.let { readMoreLink -> bindReadMoreLink(readMoreLink) }
    }

    protected open fun bindAirlineSection(airlineSection: AirlineSection) {
        // Airline sections reuse the contact model after each airline is converted into a contact
        // item.
        ContactModel()
            .setIds(airlineSection.hashCode())
            .setTitle(airlineSection.title)
            .setItems(mapAirlinesToContactItems(airlineSection.airlines))
            .setOnLinkClicked(onLinkClicked)
            .addTo(this)
    }

    protected open fun bindAppVersionSection(appVersionSection: AppVersionSection) {
        // The version string is shown as the header and the section title as the description.
        AppVersionModel()
            .idNumbers(appVersionSection.hashCode())
            .setHeader(appVersionSection.version)
            .setDescription(appVersionSection.title)
            .addTo(this)
    }

    protected open fun bindCallToActionSection(callToActionSection: CallToActionSection) {
        CallToActionModel()
            .id(callToActionSection.hashCode())
            .setTitle(callToActionSection.title)
            .setTheme(callToActionSection.theme)
            .setLinks(callToActionSection.links)
            .setOnLinkClicked(onLinkClicked)
            .addTo(this)
    }

    protected open fun bindCardSection(cardSection: CardSection) {
        // The section header is added first, then every card item as its own model, so the items
        // follow the header in the grid.
        CardSectionModel()
            .id(cardSection.hashCode())
            .setTitle(cardSection.title)
            .addTo(this)
        // The display type decides, per section, whether items are bound with the single-column or
        // the double-column model.
        when (cardSection.displayType) {
            CardSection.DisplayType.SINGLE_COLUMN -> {
                cardSection.items.forEach(::bindSingleColumnCardItem)
            }
            CardSection.DisplayType.DOUBLE_COLUMN -> {
                cardSection.items.forEach(::bindDoubleColumnCardItem)
            }
        }
    }

    protected open fun bindCarouselSection(
        carouselSection: CarouselSection,
        index: Int
    ) {
        // The index is forwarded because the carousel key is built from the section id and this
        // index, which keeps keys distinct when the same section id appears twice; the lambda
        // defers reading onLinkClicked until a click.
        addCarouselSection(
            section = carouselSection,
            onLinkClicked = { link ->
                onLinkClicked?.invoke(link)
            },
            sectionIndex = index
        )
    }

    protected open fun bindContactSection(contactSection: ContactSection) {
        // Contact items are passed as they are, whereas airline sections are mapped first.
        ContactModel()
            .setIds(contactSection.hashCode())
            .setTitle(contactSection.title)
            .setItems(contactSection.contactItems)
            .setOnLinkClicked(onLinkClicked)
            .addTo(this)
    }

    // Custom sections are not rendered by default
    protected open fun bindCustomSection(model: CustomSection, index: Int) { }

    protected open fun bindDoubleColumnCardItem(cardItem: CardItem) {
        // Each item spans half the total, so with COLUMNS_COUNT of 2 it takes 2 / 2 = 1 span and
        // two items share a row; no body is set on this model.
        DoubleColumnCardItemModel()
            .setIds(cardItem.hashCode())
            .setTitle(cardItem.title)
            .apply {
                cardItem.image?.let { image -> setImage(image) }
            }
            .setOnClick {
                // Tapping an item without a link does nothing; otherwise the current
                // onLinkClicked, if any, receives the link.
                cardItem.link?.let { link -> onLinkClicked?.invoke(link) }
            }
            .setSpanSizeOverride { totalSpanCount, _, _ ->
                totalSpanCount / 2
            }
            .addTo(this)
    }

    protected open fun bindHighlightSection(highlightSection: HighlightSection) {
        // A null body is replaced by an empty string before rendering, and the section is passed
        // together with its views as one item.
        HighlightModel()
            .setIds(highlightSection.hashCode())
            .setOnItemClick(
                HighlightSectionItem(
                    item = highlightSection,
                    views = markyMark.toAccessibleViews(highlightSection.body.orEmpty())
                )
            )
            .setOnLinkClicked(onLinkClicked)
            .addTo(this)
    }

    protected open fun bindQuickLinksSection(quickLinksSection: QuickLinksSection) {
        // Root pages use the colorful variant, which takes the callback as a link listener; other
        // pages use the plain model with a click listener.
        if (isRootPage) {
            QuickLinksRootModel()
                .setIds(quickLinksSection.hashCode())
                .setTitle(quickLinksSection.title)
                .setLinks(quickLinksSection.links)
                .setOnLinkClicked(onLinkClicked)
                .addTo(this)
        } else {
            QuickLinksModel()
                .ids(quickLinksSection.hashCode())
                .setTitle(quickLinksSection.title)
                .setLinks(quickLinksSection.links)
                .setOnClick(onLinkClicked)
                .addTo(this)
        }
    }

    protected open fun bindReadMoreLink(link: GenericContentLink) {
        // Keyed by the link's hash code, so two equal read-more links on one page would share a
        // model id.
        ReadMoreLinkModel()
            .ids(link.hashCode())
            .setLink(link)
            .setOnClick(onLinkClicked)
            .addTo(this)
    }

    protected open fun bindSingleColumnCardItem(cardItem: CardItem) {
        // Unlike the double-column item, this model receives the body, the optional image and the
        // link directly, and it receives the callback as a value.
        SingleColumnCardItemModel()
            .idNumbers(cardItem.hashCode())
            .setTitle(cardItem.title)
            .setDescription(cardItem.body)
            .apply {
                // The image and link setters run only when a value is present; otherwise the model
                // keeps whatever it had by default.
                cardItem.image?.let { image -> setImage(image) }
            }
            .apply {
                cardItem.link?.let { link -> setLink(link) }
            }
            .setOnClick(onLinkClicked)
            .addTo(this)
    }

    protected open fun bindTextSection(textSection: TextSection) {
        // The text section and its rendered markdown views travel together in one item.
        TextModel()
            .id(textSection.hashCode())
            .setItem(
                HighlightSectionItem(
                    item = textSection,
                    views = markyMark.toAccessibleViews(textSection.body)
                )
            )
            .addTo(this)
        // As with accordions, an optional read-more link is appended as its own model after the
        // text.
        textSection.readMoreLink?.let { readMoreLink -> bindReadMoreLink(readMoreLink) }
    }

    /**
     * Builds one contact item per airline: a phone number becomes a PhoneLink and a website
     * becomes an ExternalLink, each using the raw value as both title and target, while a missing
     * value stays null and the fourth argument is always null. For example, phone number "123"
     * yields PhoneLink(title = "123", link = "123").
     */
    protected open fun mapAirlinesToContactItems(airlines: List<Airline>): List<ContactItem> =
        airlines.map { airlineItem ->
            ContactItem(
                title = airlineItem.name,
                image = airlineItem.logoUrl,
                phoneNumber = airlineItem.phoneNumber?.let { phoneNumber ->
                    PhoneLink(
                        title = phoneNumber,
                        link = phoneNumber
                    )
                },
                null,
                website = airlineItem.websiteUrl?.let { url ->
                    ExternalLink(
                        title = url,
                        link = url
                    )
                }
            )
        }

    companion object {
        /**
         * Number of grid spans; the double-column span override divides the controller's total
         * span count by two.
         */
        const val COLUMNS_COUNT = 2
    }
}
