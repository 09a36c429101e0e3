/*
 * Maps CardItemResponse to and from SQLite for Vault. It declares the four fields, the per-locale
 * table, how to rebuild an item from a row, and how to assign a fetched value by field name. Only
 * title and body have a SQLite type, so only they get columns; the image asset and the linked
 * entry arrive through setField.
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

public final class CardItemResponse$$ModelHelper extends ModelHelper<CardItemResponse> {
  /**
   * The list order is title, body, image, link, and the text fields' columns follow in that same
   * order after the base columns.
   */
  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  public CardItemResponse$$ModelHelper() {
    fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("body").setName("body").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("link").setName("link").setLinkType("ENTRY").build());
  }

  @Override
  public List<FieldMeta> getFields() {
    return fields;
  }

  @Override
  public String getTableName() {
    return "entry_y2fyzc1pdgvt";
  }

  @Override
  public List<String> getCreateStatements(SpaceHelper spaceHelper) {
    List<String> list = new ArrayList<String>();
    for (String code : spaceHelper.getLocales()) {
      // Columns 0 to 2 are remote_id, created_at and updated_at, then title at 3 and body at 4.
      // For the code en-US, the table is the table name with $en-US appended.
      list.add("CREATE TABLE `entry_y2fyzc1pdgvt$" + code + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `body` TEXT);");
    }
    return list;
  }

  @Override
  @SuppressWarnings("unchecked")
  public CardItemResponse fromCursor(Cursor cursor) {
    CardItemResponse result = new CardItemResponse();
    setContentType(result, "card-item");
    // Reads by position, so it relies on the row following the create statement's column order;
    // adding a column before title would shift both reads.
    result.title = cursor.getString(3);
    result.body = cursor.getString(4);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setField(CardItemResponse resource, String name, Object value) {
    if ("title".equals(name)) {
      resource.title = (String) value;
    } else if ("body".equals(name)) {
      resource.body = (String) value;
    } else if ("image".equals(name)) {
      resource.image = (Asset) value;
    } else if ("link".equals(name)) {
      resource.link = (Resource) value;
    } else {
      return false;
    }
    return true;
  }
}
