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

import sectionitem.AccordionItem
import sectionitem.CardSectionItem
import sectionitem.ContactSectionItem

import loyalty.BenefitItem
import loyalty.LoyaltyInstruction
import loyalty.LoyaltySection
import loyalty.LoyaltySection2
import loyalty.LoyaltyTier2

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

internal class ResponseMapper(
    private val appVersionProvider: AppVersionProvider,
    private val imageMapper: ImageMapper
) {

    companion object {
        /**
         * Pixel widths passed to toResizedImageUrl: 400 for cards, 200 for contact thumbnails.
         */
        private const val DEFAULT_IMAGE_WIDTH = 400
        private const val AIRLINE_IMAGE_WIDTH = 200
    }

    fun toContentPage(response: ContentPageResponse) =
        GenericContentPage(
            id = response.id ?: "",
            title = response.title.orEmpty().trim(),
            thumbnail = imageMapper.toImageUrl(response.headerImage?.url())?.let {
                GenericImage(it)
            },
            sections = toSections(response.sections)
        )

    /**
     * Unknown or unsupported section types are dropped, so the page keeps the order of the
     * sections that could be mapped; a null list yields no sections.
     */
    private fun toSections(sections: List<Resource>?): List<ContentSection> {
        return sections?.mapNotNull(::toSection).orEmpty()
    }

    /**
     * Returns null for any resource type not listed, which toSections discards.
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

    private fun toTextSection(resource: TextSectionResponse) =
        TextSection(
            body = imageMapper.toRichText(resource.body),
            link = toGenericLink(resource.readMoreLink)
        )

    private fun toQuickLinksSection(resource: QuickLinksSectionResponse) =
        QuickLinksSection(
            title = resource.title,
            links = toGenericLinks(resource.links)
        )

    fun toHighlightSection(sectionResponse: HighlightSectionResponse) =
        HighlightSection(
            title = sectionResponse.title.orEmpty(),
            description = imageMapper.toRichText(sectionResponse.body),
            link = toGenericLink(sectionResponse.link),
            clickable = sectionResponse.clickable ?: false,
            useBackground = sectionResponse.background ?: false,
            thumbnail = imageMapper.toImageUrl(sectionResponse.image?.url())?.let {
                GenericImage(it)
            }
        )

    private fun toCallToActionSection(resource: CallToActionSectionResponse) =
        CallToActionSection(
            title = resource.title.orEmpty(),
            links = toGenericLinks(resource.links),
            theme = resource.theme.orEmpty()
        )

    private fun toAccordionSection(resource: AccordionSectionResponse) =
        AccordionSection(
            title = resource.title,
            items = toAccordionItems(resource.items),
            link = toGenericLink(resource.readMoreLink)
        )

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
            items = toContactItems(resource.items)
        )

    private fun toAirlineSection(resource: AirlineSectionResponse) =
        AirlineSection(
            title = resource.title,
            items = toAirlines(resource.items)
        )

    private fun toAppVersionSection(resource: AppVersionSectionResponse) =
        AppVersionSection(
            title = resource.title.orEmpty(),
            version = appVersionProvider.getVersion()
        )

    private fun toInstructionSection(resource: InstructionSectionResponse) =
        LoyaltySection(
            title = resource.title.orEmpty(),
            items = toInstructionItems(resource.items)
        )

    private fun toLoyaltyTierSection(response: LoyaltyTierSectionResponse) =
        LoyaltySection2(
            title = response.title.orEmpty(),
            items = response.items?.map { resource -> resource as LoyaltyTierResponse }
                ?.map {
                    LoyaltyTier2(
                        id = it.id.orEmpty(),
                        title = it.title.orEmpty(),
                        description = imageMapper.toRichText(it.description),
                        cardImage = imageMapper.toImageUrl(it.image?.url()) ?: "",
                        primaryColor = it.primaryColor.orEmpty(),
                        secondaryColor = it.secondaryColor.orEmpty(),
                        benefits = toBenefitItems(it.items)
                    )
                }.orEmpty()
        )

    /**
     * Links that cannot be mapped, including internal links without a page id, are left out rather
     * than failing the list.
     */
    private fun toGenericLinks(links: List<Resource>?): List<GenericContentLink> =
        links?.mapNotNull { toGenericLink(it) }.orEmpty()

    private fun toAccordionItems(items: List<Resource>?): List<AccordionItem> =
        items?.map { resource -> resource as AccordionItemResponse }
            ?.map {
                AccordionItem(
                    title = it.title.orEmpty(),
                    content = imageMapper.toRichText(it.body)
                )
            }
            .orEmpty()

    private fun toCardItems(resources: List<Resource>?): List<CardSectionItem> =
        resources?.map { resource ->
            resource as CardItemResponse
            CardSectionItem(
                thumbnail = GenericImage(
                    imageMapper.toResizedImageUrl(
                        imageUrl = resource.image?.url(),
                        width = DEFAULT_IMAGE_WIDTH
                    ) ?: ""
                ),
                title = resource.title.orEmpty(),
                description = imageMapper.toRichText(resource.body),
                link = toGenericLink(resource.link)
            )
        }.orEmpty()

    // An empty result is replaced by the shared empty list
    private fun toContactItems(items: List<Resource>?): List<ContactSectionItem> =
        items?.map { resource ->
            resource as ContactItemResponse
            ContactSectionItem(
                title = resource.title.orEmpty(),
                thumbnail = imageMapper.toResizedImageUrl(
                    imageUrl = resource.image?.url(),
                    width = AIRLINE_IMAGE_WIDTH
                )?.let { GenericImage(it) },
                phoneLink = resource.phoneNumber?.let {
                    // The raw number doubles as the visible title, so the row shows exactly the
                    // digits that will be dialed.
                    PhoneLink(title = it, null, number = it)
                },
                webSiteText = resource.websiteTitle,
                websiteLink = resource.website?.let {
                    // The title is blank because the section shows websiteTitle through
                    // webSiteText instead.
                    ExternalLink(title = "", null, url = it)
                }
            )
        }?.takeIf { it.isNotEmpty() }.orEmpty()

    private fun toInstructionItems(items: List<Resource>?): List<LoyaltyInstruction> =
        items?.map { resource ->
            resource as InstructionItemResponse
            LoyaltyInstruction(
                title = resource.title.orEmpty(),
                description = imageMapper.toRichText(resource.body)
            )
        }.orEmpty()

    // An empty result is replaced by the shared empty list
    private fun toAirlines(airlines: List<Resource>?): List<Airline> =
        airlines?.map { resource ->
            resource as AirlineResponse
            Airline(
                iataCode = resource.iata,
                icaoCode = resource.icao,
                name = resource.name,
                websiteLink = resource.website,
                null,
                phoneNumber = resource.phoneNumber,
                description = resource.description,
                logo = resource.logo?.url()?.let {
                    GenericImage(it)
                },
                squareLogo = resource.squareLogo?.url()?.let {
                    GenericImage(it)
                }
            )
        }?.takeIf { it.isNotEmpty() }.orEmpty()

    private fun toBenefitItems(benefits: List<Resource>?): List<BenefitItem> =
        benefits?.map { resource ->
            resource as BenefitItemResponse
            BenefitItem(
                title = resource.title.orEmpty(),
            )
        }.orEmpty()

    /**
     * A null resource and any unlisted link type both give null.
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
            url = resource.url.orEmpty()
        )

    private fun toInternalLink(resource: InternalLinkResponse) =
        (resource.page as? ContentPageResponse)?.id?.let { id ->
            InternalLink(
                title = resource.title.orEmpty(),
                null,
                pageId = id
            )
        }

    private fun toAssetLink(resource: AssetLinkResponse) =
        AssetLink(
            title = resource.title.orEmpty(),
            null,
            assetUrl = resource.asset?.url().orEmpty()
        )

    private fun toEmailLink(resource: EmailLinkResponse) =
        EmailLink(
            title = resource.title.orEmpty(),
            null,
            emailAddress = resource.address.orEmpty()
        )

    private fun toPhoneLink(resource: PhoneLinkResponse) =
        PhoneLink(
            title = resource.title.orEmpty(),
            null,
            number = resource.number.orEmpty()
        )

}
