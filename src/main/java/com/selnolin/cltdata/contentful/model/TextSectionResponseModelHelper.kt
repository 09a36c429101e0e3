/*
 * Stores and rebuilds text-section entries in SQLite: each locale gets its own table holding the
 * body text, fromCursor reads that back, and setField fills body or readMoreLink by field name.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@SuppressWarnings("all")
class `TextSectionResponse$$ModelHelper` : ModelHelper<TextSectionResponse>() {

    private val fields = mutableListOf<FieldMeta>()

    override fun getTableName(): String {
        return "entry_dgv4dc1zzwn0aw9u"
    }

    /**
     * Builds one CREATE statement per locale, named as the table name, a dollar sign and the
     * locale; readMoreLink gets no column here.
     */
    override fun getCreateStatements(spaceHelper: SpaceHelper): List<String> {
        val statements = mutableListOf<String>()

        for (locale in spaceHelper.locales) {
            statements.add("CREATE TABLE `${getTableName()}$$locale` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `body` TEXT);")
        }

        return statements
    }

    override fun fromCursor(cursor: Cursor): TextSectionResponse {
        val item = TextSectionResponse()
        setContentType(item, "text-section")

        // Index 3 is body, after remote_id, created_at and updated_at in the create order, so
        // reordering those columns breaks this read.
        item.body =  cursor.getString(3)

        return item
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    /**
     * Unknown names return false and leave the item unchanged; a value of the wrong type throws
     * ClassCastException.
     */
    override fun setField(item: TextSectionResponse, fieldName: String, value: Any?): Boolean {
        when (fieldName) {
            "body" -> item.body = value as String?
            "readMoreLink" -> item.readMoreLink = value as Resource?
            else -> return false
        }

        return true
    }

    init {
        fields.add(FieldMeta.builder()
            .setId("body")
            .setName("body")
            .setSqliteType("TEXT")
            .build())
        fields.add(FieldMeta.builder()
            .setId("readMoreLink")
            .setName("readMoreLink")
            .setLinkType("ENTRY")
            .build())
    }
}
