/*
 * Registers every Contentful Vault model of one content space. For each model class it stores the
 * ModelHelper that maps that class to SQLite, and for each content type id it stores the class to
 * build. These maps, the locales, and the database name and version are exposed through the
 * SpaceHelper getters. Each helper's create statements make one table per entry in locales, so
 * every model here gets an en-US table and an es-US table.
 */
package com.selnolin.cltdata.contentful;

import com.contentful.vault.ModelHelper;
import com.contentful.vault.Resource;
import com.contentful.vault.SpaceHelper;
import com.selnolin.cltdata.alert.model.NewsAlertResponse;
import com.selnolin.cltdata.contentful.model.AccordionItemResponse;
import com.selnolin.cltdata.contentful.model.AccordionSectionResponse;
import com.selnolin.cltdata.contentful.model.AssetLinkResponse;
import com.selnolin.cltdata.contentful.model.CallToActionSectionResponse;
import com.selnolin.cltdata.contentful.model.CardItemResponse;
import com.selnolin.cltdata.contentful.model.CardSectionResponse;
import com.selnolin.cltdata.contentful.model.ContentPageResponse;
import com.selnolin.cltdata.contentful.model.ExternalLinkResponse;
import com.selnolin.cltdata.contentful.model.HighlightSectionResponse;
import com.selnolin.cltdata.contentful.model.InternalLinkResponse;
import com.selnolin.cltdata.contentful.model.QuickLinksSectionResponse;
import com.selnolin.cltdata.contentful.model.TextSectionResponse;
import com.selnolin.cltdata.contentful.model.ContactSectionResponse;
import com.selnolin.cltdata.contentful.model.AirlineResponse;
import com.selnolin.cltdata.contentful.model.ContactItemResponse;
import com.selnolin.cltdata.contentful.model.PhoneLinkResponse;
import com.selnolin.cltdata.contentful.model.EmailLinkResponse;
import com.selnolin.cltdata.contentful.model.AirlineSectionResponse;
import com.selnolin.cltdata.contentful.model.AppVersionSectionResponse;
import com.selnolin.cltdata.contentful.model.AirportResponse;
import com.selnolin.cltdata.contentful.model.ParkingInfoResponse;
import com.selnolin.cltdata.contentful.model.InstructionSectionResponse;
import com.selnolin.cltdata.contentful.model.InstructionItemResponse;
import com.selnolin.cltdata.contentful.model.LoyaltyTierSectionResponse;
import com.selnolin.cltdata.contentful.model.LoyaltyTierResponse;
import com.selnolin.cltdata.contentful.model.BenefitItemResponse;
import com.selnolin.cltdata.contentful.model.CardItemResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.ExternalLinkResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.HighlightSectionResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.InternalLinkResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.QuickLinksSectionResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.TextSectionResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.PhoneLinkResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.ParkingInfoResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.InstructionSectionResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.InstructionItemResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.LoyaltyTierSectionResponse$$ModelHelper;
import com.selnolin.cltdata.contentful.model.LoyaltyTierResponse$$ModelHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContentSpace$$SpaceHelper extends SpaceHelper {
  /**
   * LinkedHashMap keeps insertion order, so getModels iterates the helpers in the order the
   * constructor adds them.
   */
  final Map<Class<?>, ModelHelper<?>> models = new LinkedHashMap<Class<?>, ModelHelper<?>>();

  final Map<String, Class<? extends Resource>> types = new LinkedHashMap<String, Class<? extends Resource>>();

  /**
   * Each entry becomes a table suffix. For CardItemResponse this means one table named with $en-US
   * and another with $es-US appended.
   */
  final List<String> locales = Arrays.asList("en-US", "es-US");

  /**
   * Each pair of puts registers one model: its helper under the class, and the class under its
   * type id. A helper is either a new nested $ModelHelper, a ModelHelper member of the model
   * class, or a new top-level $$ModelHelper instance, and all three are stored the same way.
   */
  public ContentSpace$$SpaceHelper() {
    models.put(AccordionItemResponse.class, new AccordionItemResponse.$ModelHelper());
    types.put("accordion-item", AccordionItemResponse.class);
    models.put(AccordionSectionResponse.class, new AccordionSectionResponse.$ModelHelper());
    types.put("accordion-section", AccordionSectionResponse.class);
    models.put(AssetLinkResponse.class, new AssetLinkResponse.$ModelHelper());
    types.put("asset-link", AssetLinkResponse.class);
    models.put(CallToActionSectionResponse.class, CallToActionSectionResponse.ModelHelper);
    types.put("call-to-action-section", CallToActionSectionResponse.class);
    // The $$ModelHelper classes of the model package are created fresh here.
    // CardItemResponse$$ModelHelper defines the card's fields, columns and per-locale tables.
    models.put(CardItemResponse.class, new CardItemResponse$$ModelHelper());
    types.put("card-item", CardItemResponse.class);
    models.put(CardSectionResponse.class, CardSectionResponse.ModelHelper);
    types.put("card-section", CardSectionResponse.class);
    models.put(ContentPageResponse.class, ContentPageResponse.ModelHelper);
    // Ids need not follow the class name: ContentPageResponse is registered under "page".
    types.put("page", ContentPageResponse.class);
    models.put(ExternalLinkResponse.class, new ExternalLinkResponse$$ModelHelper());
    types.put("external-link", ExternalLinkResponse.class);
    models.put(HighlightSectionResponse.class, new HighlightSectionResponse$$ModelHelper());
    types.put("highlight-section", HighlightSectionResponse.class);
    models.put(InternalLinkResponse.class, new InternalLinkResponse$$ModelHelper());
    types.put("internal-link", InternalLinkResponse.class);
    models.put(QuickLinksSectionResponse.class, new QuickLinksSectionResponse$$ModelHelper());
    types.put("quick-links-section", QuickLinksSectionResponse.class);
    models.put(TextSectionResponse.class, new TextSectionResponse$$ModelHelper());
    types.put("text-section", TextSectionResponse.class);
    models.put(ContactSectionResponse.class, ContactSectionResponse.ModelHelper);
    types.put("contact-section", ContactSectionResponse.class);
    models.put(AirlineResponse.class, new AirlineResponse.$ModelHelper());
    types.put("airline", AirlineResponse.class);
    models.put(ContactItemResponse.class, ContactItemResponse.ModelHelper);
    types.put("contact-item", ContactItemResponse.class);
    models.put(PhoneLinkResponse.class, new PhoneLinkResponse$$ModelHelper());
    types.put("phone-link", PhoneLinkResponse.class);
    models.put(EmailLinkResponse.class, EmailLinkResponse.ModelHelper);
    types.put("email-link", EmailLinkResponse.class);
    models.put(AirlineSectionResponse.class, new AirlineSectionResponse.$ModelHelper());
    types.put("airline-section", AirlineSectionResponse.class);
    models.put(AppVersionSectionResponse.class, new AppVersionSectionResponse.$ModelHelper());
    types.put("app-version-section", AppVersionSectionResponse.class);
    models.put(AirportResponse.class, new AirportResponse.$ModelHelper());
    types.put("airport", AirportResponse.class);
    // NewsAlertResponse comes from the alert package, yet it is registered in this same space.
    models.put(NewsAlertResponse.class, new NewsAlertResponse.ModelHelper());
    types.put("news-alert", NewsAlertResponse.class);
    models.put(ParkingInfoResponse.class, new ParkingInfoResponse$$ModelHelper());
    types.put("parking-info", ParkingInfoResponse.class);
    models.put(InstructionSectionResponse.class, new InstructionSectionResponse$$ModelHelper());
    types.put("instruction-section", InstructionSectionResponse.class);
    models.put(InstructionItemResponse.class, new InstructionItemResponse$$ModelHelper());
    types.put("instruction-item", InstructionItemResponse.class);
    models.put(LoyaltyTierSectionResponse.class, new LoyaltyTierSectionResponse$$ModelHelper());
    types.put("royalty-tier-section", LoyaltyTierSectionResponse.class);
    models.put(LoyaltyTierResponse.class, new LoyaltyTierResponse$$ModelHelper());
    types.put("royalty-tier", LoyaltyTierResponse.class);
    models.put(BenefitItemResponse.class, BenefitItemResponse.ModelHelper);
    types.put("benefit-item", BenefitItemResponse.class);
  }

  @Override
  public String getDatabaseName() {
    // Returned unchanged on every call; this is the name of the space's local database.
    return "space_wu9vul9tuefdrv9jra";
  }

  @Override
  public int getDatabaseVersion() {
    // The database version reported for this set of models and tables.
    return 10;
  }

  @Override
  public Map<Class<?>, ModelHelper<?>> getModels() {
    return models;
  }

  @Override
  public Map<String, Class<? extends Resource>> getTypes() {
    return types;
  }

  @Override
  public String getCopyPath() {
    // Returns null, so no copy path is given.
    return null;
  }

  @Override
  public String getSpaceId() {
    return "YOUR_SPACE_ID";
  }

  @Override
  public List<String> getLocales() {
    // Returns the field itself: the same list that each helper's getCreateStatements iterates
    // through the SpaceHelper passed to it.
    return locales;
  }
}
