/*
 * Maps LoyaltyTierResponse between SQLite rows and objects. getCreateStatements makes one table
 * per locale, fromCursor rebuilds a tier from a row of such a table, and setField assigns any
 * field by its id. The fields list describes all seven fields, but the tables hold only the five
 * text columns, so image and items reach an object only through setField.
 */
package com.selnolin.cltdata.contentful.model;

import android.database.Cursor;
import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.Resource;
import com.contentful.vault.SpaceHelper;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

public final class LoyaltyTierResponse$$ModelHelper extends ModelHelper<LoyaltyTierResponse> {
  /**
   * Filled once in the constructor; getFields returns this same list rather than a copy, so a
   * caller's changes show in later calls.
   */
  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  public LoyaltyTierResponse$$ModelHelper() {
    fields.add(FieldMeta.builder().setId("id").setName("id").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build());
    // The image is a link to an asset and has no SQLite type, so it gets no column; items is an
    // array of entries and likewise gets none.
    fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("primaryColor").setName("primaryColor").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("secondaryColor").setName("secondaryColor").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("items").setName("items").setArrayType("com.contentful.vault.Resource").build());
  }

  @Override
  public List<FieldMeta> getFields() {
    return fields;
  }

  @Override
  public String getTableName() {
    return "entry_cm95ywx0es10awvy";
  }

  @Override
  public List<String> getCreateStatements(SpaceHelper spaceHelper) {
    List<String> list = new ArrayList<String>();
    // One table per locale code, named by the table name plus "$" and the code. With locales en
    // and de this returns two statements; with no locales it returns an empty list.
    for (String code : spaceHelper.getLocales()) {
      list.add("CREATE TABLE `entry_cm95ywx0es10awvy$" + code + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `id` TEXT, `title` TEXT, `description` TEXT, `primaryColor` TEXT, `secondaryColor` TEXT);");
    }
    return list;
  }

  @Override
  @SuppressWarnings("unchecked")
  public LoyaltyTierResponse fromCursor(Cursor cursor) {
    LoyaltyTierResponse result = new LoyaltyTierResponse();
    setContentType(result, "royalty-tier");
    // Indexes follow the create statement's column order: 0 to 2 are remote_id, created_at and
    // updated_at, so id is 3 and secondaryColor is 7.
    result.id = cursor.getString(3);
    result.title = cursor.getString(4);
    result.description = cursor.getString(5);
    result.primaryColor = cursor.getString(6);
    result.secondaryColor = cursor.getString(7);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setField(LoyaltyTierResponse resource, String name, Object value) {
    // An unknown name returns false and leaves the resource unchanged. A value of the wrong type
    // throws ClassCastException, while null is accepted for every field.
    if ("id".equals(name)) {
      resource.id = (String) value;
    } else if ("title".equals(name)) {
      resource.title = (String) value;
    } else if ("description".equals(name)) {
      resource.description = (String) value;
    } else if ("image".equals(name)) {
      resource.image = (Asset) value;
    } else if ("primaryColor".equals(name)) {
      resource.primaryColor = (String) value;
    } else if ("secondaryColor".equals(name)) {
      resource.secondaryColor = (String) value;
    } else if ("items".equals(name)) {
      // Unchecked cast: the list's element types are not checked here.
      resource.items = (List<Resource>) value;
    } else {
      return false;
    }
    return true;
  }
}
