/*
 * Converts Contentful vault resources for a content page into the app's domain content model.
 * toContentPage is the entry point: it builds the page, then toSections sends each section
 * resource, by its runtime type, to a builder for that type. Those builders share helpers for
 * links, images and child item lists. Rich-text bodies go through imageMapper.resizeImages and
 * image URLs through imageMapper.buildImageUrl, while the app version comes from
 * appVersionProvider instead of the response. Missing text fields mostly become empty strings,
 * unknown section and link types are dropped, and most child list helpers cast every entry to one
 * expected response type.
 */
package com.selnolin.cltdata.contentful

import app.content.section.AccordionSection
import app.content.section.AirlineSection
import app.content.section.AppVersionSection
import app.content.section.CallToActionSection
import app.content.section.ContactSection
import app.content.section.ContentSection
import app.content.section.GenericContentPage
import app.content.section.HighlightSection
import app.content.section.QuickLinksSection
import app.content.section.TextSection

import app.genericcontent.items.AccordionItem
import app.genericcontent.items.CardItem as CardSectionItem
import app.genericcontent.items.ContactItem as ContactSectionItem

import content.BenefitItem
import content.InstructionItem as LoyaltyInstruction
import content.InstructionSection as LoyaltySection
import content.LoyaltySection as LoyaltySection2
import content.LoyaltyTier as LoyaltyTier2

import com.selnolin.cltdata.contentful.model.AccordionItemResponse
import com.selnolin.cltdata.contentful.model.AccordionSectionResponse
import com.selnolin.cltdata.contentful.model.AirlineResponse
import com.selnolin.cltdata.contentful.model.AirlineSectionResponse
import com.selnolin.cltdata.contentful.model.AppVersionSectionResponse
import com.selnolin.cltdata.contentful.model.AssetLinkResponse
import com.selnolin.cltdata.contentful.model.BenefitItemResponse
import com.selnolin.cltdata.contentful.model.CallToActionSectionResponse
import com.selnolin.cltdata.contentful.model.CardItemResponse
import com.selnolin.cltdata.contentful.model.CardSectionResponse
import com.selnolin.cltdata.contentful.model.ContactItemResponse
import com.selnolin.cltdata.contentful.model.ContactSectionResponse
import com.selnolin.cltdata.contentful.model.ContentPageResponse
import com.selnolin.cltdata.contentful.model.EmailLinkResponse
import com.selnolin.cltdata.contentful.model.ExternalLinkResponse
import com.selnolin.cltdata.contentful.model.HighlightSectionResponse
import com.selnolin.cltdata.contentful.model.InstructionItemResponse
import com.selnolin.cltdata.contentful.model.InstructionSectionResponse
import com.selnolin.cltdata.contentful.model.InternalLinkResponse
import com.selnolin.cltdata.contentful.model.LoyaltyTierResponse
import com.selnolin.cltdata.contentful.model.LoyaltyTierSectionResponse
import com.selnolin.cltdata.contentful.model.PhoneLinkResponse
import com.selnolin.cltdata.contentful.model.QuickLinksSectionResponse
import com.selnolin.cltdata.contentful.model.TextSectionResponse
import com.contentful.vault.Resource
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.genericcontent.entity.AssetLink
import com.jalsanix.dap.core.domain.genericcontent.entity.CardSection
import com.jalsanix.dap.core.domain.genericcontent.entity.EmailLink
import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.core.domain.genericcontent.entity.InternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink

/**
 * Holds no mutable state of its own; every method reads only its argument and the two injected
 * collaborators.
 */
class ResponseMapper(
    private val appVersionProvider: AppVersionProvider,
    private val imageMapper: ImageMapper
) {

    companion object {
        /**
         * Width passed to buildImageUrl for card item images.
         */
        private const val DEFAULT_IMAGE_WIDTH = 400
        /**
         * Width passed to buildImageUrl for contact item images; airline logos in toAirlines do
         * not use it.
         */
        private const val AIRLINE_IMAGE_WIDTH = 200
    }

    /**
     * A null id becomes an empty string, and the title is trimmed, which no other builder does for
     * titles. The header image exists only when buildImageUrl, called here without an explicit
     * width, returns a non-null URL.
     */
    fun toContentPage(response: ContentPageResponse) =
        GenericContentPage(
            id = response.id ?: "",
            title = response.title.orEmpty().trim(),
            headerImage = imageMapper.buildImageUrl(response.headerImage?.url())?.let {
                GenericImage(it)
            },
            sections = toSections(response.sections)
        )

    /**
     * A null section list yields an empty list. Sections keep their response order with
     * unsupported ones removed: [Text, unknown, Accordion] maps to [TextSection,
     * AccordionSection].
     */
    private fun toSections(sections: List<Resource>?): List<ContentSection> {
        return sections?.mapNotNull(::toSection).orEmpty()
    }

    /**
     * Returns null for any resource type not listed so that toSections can drop it. A new section
     * type needs a branch here, or it disappears from the page without any error.
     */
    private fun toSection(resource: Resource): ContentSection? =
        when (resource) {
            is TextSectionResponse -> toTextSection(resource)
            is QuickLinksSectionResponse -> toQuickLinksSection(resource)
            is HighlightSectionResponse -> toHighlightSection(resource)
            is CallToActionSectionResponse -> toCallToActionSection(resource)
            is AccordionSectionResponse -> toAccordionSection(resource)
            is CardSectionResponse -> toCardSection(resource)
            is ContactSectionResponse -> toContactSection(resource)
            is AirlineSectionResponse -> toAirlineSection(resource)
            is AppVersionSectionResponse -> toAppVersionSection(resource)
            is InstructionSectionResponse -> toInstructionSection(resource)
            is LoyaltyTierSectionResponse -> toLoyaltyTierSection(resource)
            else -> null
        }

    /**
     * Body images are resized through imageMapper; readMoreLink is null when the link is absent or
     * of an unsupported type.
     */
    private fun toTextSection(resource: TextSectionResponse) =
        TextSection(
            body = imageMapper.resizeImages(resource.body),
            readMoreLink = toGenericLink(resource.readMoreLink)
        )

    /**
     * The title is passed through unchanged, even when null, while null or unsupported links are
     * left out of the list.
     */
    private fun toQuickLinksSection(resource: QuickLinksSectionResponse) =
        QuickLinksSection(
            title = resource.title,
            links = toGenericLinks(resource.links)
        )

    /**
     * Public, unlike the other section builders, so a highlight section can also be mapped on its
     * own. Null clickable and background flags default to false.
     */
    fun toHighlightSection(sectionResponse: HighlightSectionResponse) =
        HighlightSection(
            title = sectionResponse.title.orEmpty(),
            body = imageMapper.resizeImages(sectionResponse.body),
            link = toGenericLink(sectionResponse.link),
            clickable = sectionResponse.clickable ?: false,
            background = sectionResponse.background ?: false,
            image = imageMapper.buildImageUrl(sectionResponse.image?.url())?.let {
                GenericImage(it)
            }
        )

    /**
     * Null title and theme become empty strings.
     */
    private fun toCallToActionSection(resource: CallToActionSectionResponse) =
        CallToActionSection(
            title = resource.title.orEmpty(),
            links = toGenericLinks(resource.links),
            theme = resource.theme.orEmpty()
        )

    /**
     * Each accordion item must be an AccordionItemResponse; see toAccordionItems.
     */
    private fun toAccordionSection(resource: AccordionSectionResponse) =
        AccordionSection(
            title = resource.title,
            items = toAccordionItems(resource.items),
            readMoreLink = toGenericLink(resource.readMoreLink)
        )

    /**
     * The display type is always SINGLE_COLUMN whatever the response says; clickable is passed
     * through as received.
     */
    private fun toCardSection(resource: CardSectionResponse) =
        CardSection(
            title = resource.title,
            items = toCardItems(resource.items),
            clickable = resource.clickable,
            displayType = CardSection.DisplayType.SINGLE_COLUMN
        )

    private fun toContactSection(resource: ContactSectionResponse) =
        ContactSection(
            title = resource.title,
            contactItems = toContactItems(resource.items)
        )

    private fun toAirlineSection(resource: AirlineSectionResponse) =
        AirlineSection(
            title = resource.title,
            airlines = toAirlines(resource.items)
        )

    /**
     * Only the title comes from the response; the version is read from appVersionProvider each
     * time this section is mapped.
     */
    private fun toAppVersionSection(resource: AppVersionSectionResponse) =
        AppVersionSection(
            title = resource.title.orEmpty(),
            version = appVersionProvider.getVersion()
        )

    /**
     * Entries must be InstructionItemResponse, as toInstructionItems casts each one.
     */
    private fun toInstructionSection(resource: InstructionSectionResponse) =
        LoyaltySection(
            title = resource.title.orEmpty(),
            items = toInstructionItems(resource.items)
        )

    /**
     * Every item must be a LoyaltyTierResponse. The first map casts the whole list, so one entry
     * of another type throws ClassCastException before any tier is built. A null item list gives
     * an empty tier list.
     */
    private fun toLoyaltyTierSection(response: LoyaltyTierSectionResponse) =
        LoyaltySection2(
            title = response.title.orEmpty(),
            items = response.items?.map { resource -> resource as LoyaltyTierResponse }
                ?.map {
                    // A missing image yields an empty imageUrl rather than null, unlike the
                    // nullable images in other sections.
                    LoyaltyTier2(
                        id = it.id.orEmpty(),
                        title = it.title.orEmpty(),
                        description = imageMapper.resizeImages(it.description),
                        imageUrl = imageMapper.buildImageUrl(it.image?.url()) ?: "",
                        primaryColor = it.primaryColor.orEmpty(),
                        secondaryColor = it.secondaryColor.orEmpty(),
                        benefits = toBenefitItems(it.items)
                    )
                }.orEmpty()
        )

    /**
     * A null entry reaches the else branch of toGenericLink and is dropped along with unsupported
     * link types, so the result never contains null.
     */
    private fun toGenericLinks(links: List<Resource?>?): List<GenericContentLink> =
        links?.mapNotNull { toGenericLink(it) }.orEmpty()

    /**
     * Each entry must be an AccordionItemResponse; the cast throws ClassCastException for any
     * other type.
     */
    private fun toAccordionItems(items: List<Resource>?): List<AccordionItem> =
        items?.map { resource -> resource as AccordionItemResponse }
            ?.map {
                AccordionItem(
                    title = it.title.orEmpty(),
                    body = imageMapper.resizeImages(it.body)
                )
            }
            .orEmpty()

    /**
     * Each card always gets a GenericImage. When buildImageUrl returns null, that image's URL is
     * an empty string.
     */
    private fun toCardItems(resources: List<Resource>?): List<CardSectionItem> =
        resources?.map { resource ->
            resource as CardItemResponse
            CardSectionItem(
                image = GenericImage(
                    imageMapper.buildImageUrl(
                        url = resource.image?.url(),
                        width = DEFAULT_IMAGE_WIDTH
                    ) ?: ""
                ),
                title = resource.title.orEmpty(),
                body = imageMapper.resizeImages(resource.body),
                link = toGenericLink(resource.link)
            )
        }.orEmpty()

    // An empty result is replaced by the shared empty list
    private fun toContactItems(items: List<Resource>?): List<ContactSectionItem> =
        items?.map { resource ->
            resource as ContactItemResponse
            // The image is requested at AIRLINE_IMAGE_WIDTH and is null when buildImageUrl returns
            // null.
            ContactSectionItem(
                title = resource.title.orEmpty(),
                image = imageMapper.buildImageUrl(
                    url = resource.image?.url(),
                    width = AIRLINE_IMAGE_WIDTH
                )?.let { GenericImage(it) },
                phoneNumber = resource.phoneNumber?.let {
                    // The phone number serves as both the link title and its target.
                    PhoneLink(title = it, null, link = it)
                },
                websiteTitle = resource.websiteTitle,
                website = resource.website?.let {
                    // The website link gets an empty title; its display text is carried separately
                    // in websiteTitle.
                    ExternalLink(title = "", null, link = it)
                }
            )
        }?.takeIf { it.isNotEmpty() }.orEmpty()

    /**
     * Each entry is cast to InstructionItemResponse, so entries must be items of that type.
     */
    private fun toInstructionItems(items: List<Resource?>?): List<LoyaltyInstruction> =
        items?.map { resource ->
            resource as InstructionItemResponse
            LoyaltyInstruction(
                title = resource.title.orEmpty(),
                body = imageMapper.resizeImages(resource.body)
            )
        }.orEmpty()

    // An empty result is replaced by the shared empty list
    private fun toAirlines(airlines: List<Resource>?): List<Airline> =
        airlines?.map { resource ->
            resource as AirlineResponse
            // Logo URLs are taken straight from the asset without imageMapper, so no width is
            // applied. Missing name, IATA and ICAO values become empty strings, while website,
            // phone and description stay nullable.
            Airline(
                iata = resource.iata.orEmpty(),
                icao = resource.icao.orEmpty(),
                name = resource.name.orEmpty(),
                websiteUrl = resource.website,
                null,
                phoneNumber = resource.phoneNumber,
                description = resource.description,
                logoUrl = resource.logo?.url()?.let {
                    GenericImage(it)
                },
                squareLogoUrl = resource.squareLogo?.url()?.let {
                    GenericImage(it)
                }
            )
        }?.takeIf { it.isNotEmpty() }.orEmpty()

    /**
     * Only the title of each benefit is mapped, and every entry must be a BenefitItemResponse.
     */
    private fun toBenefitItems(benefits: List<Resource>?): List<BenefitItem> =
        benefits?.map { resource ->
            resource as BenefitItemResponse
            BenefitItem(
                title = resource.title.orEmpty(),
            )
        }.orEmpty()

    /**
     * Returns null for a null resource or any link type not listed. Single-link callers keep that
     * null, and toGenericLinks drops it.
     */
    private fun toGenericLink(resource: Resource?): GenericContentLink? =
        when (resource) {
            is InternalLinkResponse -> toInternalLink(resource)
            is ExternalLinkResponse -> toExternalLink(resource)
            is AssetLinkResponse -> toAssetLink(resource)
            is EmailLinkResponse -> toEmailLink(resource)
            is PhoneLinkResponse -> toPhoneLink(resource)
            else -> null
        }

    private fun toExternalLink(resource: ExternalLinkResponse) =
        ExternalLink(
            title = resource.title.orEmpty(),
            null,
            link = resource.url.orEmpty()
        )

    /**
     * Yields a link only when page is a ContentPageResponse with a non-null id, and the target is
     * that page id rather than a URL. In every other case it returns null, so the caller drops the
     * link or leaves the field empty.
     */
    private fun toInternalLink(resource: InternalLinkResponse) =
        (resource.page as? ContentPageResponse)?.id?.let { id ->
            InternalLink(
                title = resource.title.orEmpty(),
                null,
                link = id
            )
        }

    /**
     * An absent asset, or a null URL from it, gives an empty link string.
     */
    private fun toAssetLink(resource: AssetLinkResponse) =
        AssetLink(
            title = resource.title.orEmpty(),
            null,
            link = resource.asset?.url().orEmpty()
        )

    /**
     * A null address becomes an empty link; the title gets the same treatment.
     */
    private fun toEmailLink(resource: EmailLinkResponse) =
        EmailLink(
            title = resource.title.orEmpty(),
            null,
            link = resource.address.orEmpty()
        )

    /**
     * A null number becomes an empty link string, so a phone link is always built even without a
     * number.
     */
    private fun toPhoneLink(resource: PhoneLinkResponse) =
        PhoneLink(
            title = resource.title.orEmpty(),
            null,
            link = resource.number.orEmpty()
        )

}
