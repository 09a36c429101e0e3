/*
 * Maps HighlightSectionResponse to and from SQLite for Vault. Six fields are declared, but link
 * and image are links with no SQLite type. The per-locale table therefore holds only title, body,
 * clickable and background after the three base columns. fromCursor rebuilds a section from a row
 * by column position, and setField assigns a fetched value by field name.
 */
package com.selnolin.cltdata.contentful.model;

import android.database.Cursor;
import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.Resource;
import com.contentful.vault.SpaceHelper;
import java.lang.Boolean;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

public final class HighlightSectionResponse$$ModelHelper extends ModelHelper<HighlightSectionResponse> {
  /**
   * The fields are listed as title, body, link, clickable, background, image; leaving out the link
   * fields gives the column order title, body, clickable, background.
   */
  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  public HighlightSectionResponse$$ModelHelper() {
    fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("body").setName("body").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("link").setName("link").setLinkType("ENTRY").build());
    fields.add(FieldMeta.builder().setId("clickable").setName("clickable").setSqliteType("BOOL").build());
    fields.add(FieldMeta.builder().setId("background").setName("background").setSqliteType("BOOL").build());
    fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build());
  }

  @Override
  public List<FieldMeta> getFields() {
    return fields;
  }

  @Override
  public String getTableName() {
    return "entry_aglnagxpz2h0lxnly3rpb24";
  }

  @Override
  public List<String> getCreateStatements(SpaceHelper spaceHelper) {
    List<String> list = new ArrayList<String>();
    for (String code : spaceHelper.getLocales()) {
      // Columns are 0 remote_id, 1 created_at, 2 updated_at, 3 title, 4 body, 5 clickable, 6
      // background, and one such table is created per locale.
      list.add("CREATE TABLE `entry_aglnagxpz2h0lxnly3rpb24$" + code + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `body` TEXT, `clickable` BOOL, `background` BOOL);");
    }
    return list;
  }

  @Override
  @SuppressWarnings("unchecked")
  public HighlightSectionResponse fromCursor(Cursor cursor) {
    HighlightSectionResponse result = new HighlightSectionResponse();
    setContentType(result, "highlight-section");
    result.title = cursor.getString(3);
    result.body = cursor.getString(4);
    // getInt is boxed and compared with 1, so a stored 1 gives true and 0 or any other integer
    // gives false. Positions 5 and 6 must stay in step with the create statement.
    result.clickable = Integer.valueOf(1).equals(cursor.getInt(5));
    result.background = Integer.valueOf(1).equals(cursor.getInt(6));
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setField(HighlightSectionResponse resource, String name, Object value) {
    if ("title".equals(name)) {
      resource.title = (String) value;
    } else if ("body".equals(name)) {
      resource.body = (String) value;
    } else if ("link".equals(name)) {
      resource.link = (Resource) value;
    } else if ("clickable".equals(name)) {
      // The value is cast to Boolean, and a value of any other type throws ClassCastException.
      resource.clickable = (Boolean) value;
    } else if ("background".equals(name)) {
      resource.background = (Boolean) value;
    } else if ("image".equals(name)) {
      resource.image = (Asset) value;
    } else {
      // An unknown name returns false and changes nothing.
      return false;
    }
    return true;
  }
}
