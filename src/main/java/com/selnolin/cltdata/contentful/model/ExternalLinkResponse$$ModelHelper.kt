/*
 * Maps "external-link" entries between ExternalLinkResponse objects and per-locale SQLite tables.
 * The fields list declares title and url as TEXT columns. getCreateStatements builds one table per
 * locale that holds them after remote_id, created_at and updated_at. fromCursor reads a row back
 * by column position, and setField fills an object by field name.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `ExternalLinkResponse$$ModelHelper` : ModelHelper<ExternalLinkResponse>() {
    private val fields: MutableList<FieldMeta?>

    init {
        fields = ArrayList<FieldMeta?>()
        fields.add(
            FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT")
                .build()
        )
        fields.add(
            FieldMeta.builder().setId("url").setName("url").setSqliteType("TEXT")
                .build()
        )
    }

    override fun fromCursor(cursor: Cursor?): ExternalLinkResponse? {
        val resource = ExternalLinkResponse()
        setContentType(resource, "external-link")
        // Indices 3 and 4 follow the column order in getCreateStatements, after the three fixed
        // columns at 0 to 2, so reordering either side breaks the mapping.
        resource.title = cursor!!.getString(3)
        resource.url = cursor.getString(4)
        return resource
    }

    override fun setField(
        resource: ExternalLinkResponse?,
        fieldName: String?,
        o: Any?
    ): Boolean {
        // Any other name returns false so the caller knows the field was not handled; a null
        // resource or a value that is not a String throws.
        if ("title" == fieldName) {
            resource!!.title = o as String?
        } else if ("url" == fieldName) {
            resource!!.url = o as String?
        } else {
            return false
        }
        return true
    }

    override fun getCreateStatements(spaceHelper: SpaceHelper?): MutableList<String?>? {
        val tableStatements = ArrayList<String?>()
        // Each locale gets its own table named with a $locale suffix, and a space with no locales
        // yields an empty list.
        for (locale in spaceHelper!!.getLocales()) {
            tableStatements.add(
                "CREATE TABLE `entry_zxh0zxjuywwtbgluaw\$${locale}` (" +
                        "`remote_id` STRING NOT NULL UNIQUE, " +
                        "`created_at` STRING NOT NULL, " +
                        "`updated_at` STRING, " +
                        "`title` TEXT, " +
                        "`url` TEXT);"
            )
        }
        return tableStatements
    }

    override fun getFields(): MutableList<FieldMeta?>? {
        return fields
    }

    override fun getTableName(): String? {
        return "entry_zxh0zxjuywwtbgluaw"
    }
}
