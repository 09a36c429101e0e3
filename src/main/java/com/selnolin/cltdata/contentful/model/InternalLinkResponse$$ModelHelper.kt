/*
 * Maps "internal-link" entries between InternalLinkResponse objects and one SQLite table per
 * locale. title is stored as a TEXT column. page is declared as a link to an ENTRY and has no
 * column, so fromCursor fills only title and page is set only through setField.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `InternalLinkResponse$$ModelHelper` : ModelHelper<InternalLinkResponse>() {
    private val fields: MutableList<FieldMeta?>

    init {
        fields = ArrayList<FieldMeta?>()
        fields.add(
            FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT")
                .build()
        )
        fields.add(
            FieldMeta.builder().setId("page").setName("page").setLinkType("ENTRY")
                .build()
        )
    }

    override fun fromCursor(cursor: Cursor?): InternalLinkResponse? {
        val resource = InternalLinkResponse()
        setContentType(resource, "internal-link")
        // Index 3 is title, the first column after remote_id, created_at and updated_at.
        resource.title = cursor!!.getString(3)
        return resource
    }

    override fun setField(
        resource: InternalLinkResponse?,
        fieldName: String?,
        o: Any?
    ): Boolean {
        if ("title" == fieldName) {
            resource!!.title = o as String?
        } else if ("page" == fieldName) {
            // Any Resource or null is accepted and another type throws ClassCastException; an
            // unmatched name returns false below.
            resource!!.page = o as Resource?
        } else {
            return false
        }
        return true
    }

    override fun getCreateStatements(spaceHelper: SpaceHelper?): MutableList<String?>? {
        val tableStatements = ArrayList<String?>()
        // A space with no locales yields an empty list, so no tables are created.
        for (locale in spaceHelper!!.getLocales()) {
            tableStatements.add(
                "CREATE TABLE `entry_aw50zxjuywwtbgluaw\$${locale}` (" +
                        "`remote_id` STRING NOT NULL UNIQUE, " +
                        "`created_at` STRING NOT NULL, " +
                        "`updated_at` STRING, " +
                        "`title` TEXT);"
            )
        }
        return tableStatements
    }

    override fun getFields(): MutableList<FieldMeta?>? {
        return fields
    }

    override fun getTableName(): String? {
        return "entry_aw50zxjuywwtbgluaw"
    }
}
