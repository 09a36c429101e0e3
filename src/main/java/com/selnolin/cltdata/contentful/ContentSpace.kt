/*
 * Declares the Contentful space that Vault mirrors into a local database, fixing its locales and
 * the response model classes it stores. Vault reads this annotation to generate the database layer
 * that repositories such as ContentPageRepositoryImpl query.
 */
package com.selnolin.cltdata.contentful

import com.selnolin.cltdata.alert.model.NewsAlertResponse
import com.selnolin.cltdata.contentful.model.AccordionItemResponse
import com.selnolin.cltdata.contentful.model.AccordionSectionResponse
import com.selnolin.cltdata.contentful.model.AirlineResponse
import com.selnolin.cltdata.contentful.model.AirlineSectionResponse
import com.selnolin.cltdata.contentful.model.AirportResponse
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
import com.selnolin.cltdata.contentful.model.ParkingInfoResponse
import com.selnolin.cltdata.contentful.model.PhoneLinkResponse
import com.selnolin.cltdata.contentful.model.QuickLinksSectionResponse
import com.selnolin.cltdata.contentful.model.TextSectionResponse
import com.contentful.vault.Space

/**
 * Only classes listed in models are stored and can be passed to ContentfulVault.observe;
 * ContentPageRepositoryImpl relies on ContentPageResponse being listed. Responses from other
 * packages, such as NewsAlertResponse, must be added here too. dbVersion identifies the local
 * schema and is raised whenever this model list or a model's fields change, so Vault treats the
 * stored database as outdated.
 */
@Space(
    value = "YOUR_SPACE_ID",
    dbVersion = 10,
    locales = [
        "en-US",
        "es-US"
    ],
    models = [
        AccordionItemResponse::class,
        AccordionSectionResponse::class,
        AssetLinkResponse::class,
        CallToActionSectionResponse::class,
        CardItemResponse::class,
        CardSectionResponse::class,
        ContentPageResponse::class,
        ExternalLinkResponse::class,
        HighlightSectionResponse::class,
        InternalLinkResponse::class,
        QuickLinksSectionResponse::class,
        TextSectionResponse::class,
        ContactSectionResponse::class,
        AirlineResponse::class,
        ContactItemResponse::class,
        PhoneLinkResponse::class,
        EmailLinkResponse::class,
        AirlineSectionResponse::class,
        AppVersionSectionResponse::class,
        AirportResponse::class,
        NewsAlertResponse::class,
        ParkingInfoResponse::class,
        InstructionSectionResponse::class,
        InstructionItemResponse::class,
        LoyaltyTierSectionResponse::class,
        LoyaltyTierResponse::class,
        BenefitItemResponse::class
    ]
)
/**
 * The class has no body; it exists only to carry the annotation above.
 */
class ContentSpace
