/*
 * Maps "quick-links-section" entries between QuickLinksSectionResponse objects and per-locale
 * SQLite tables. Only title has a column. links is declared as an array of Resource with no
 * column, so fromCursor restores title alone and links is assigned only through setField.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `QuickLinksSectionResponse$$ModelHelper` : ModelHelper<QuickLinksSectionResponse>() {
    private val fields: MutableList<FieldMeta?>

    init {
        fields = ArrayList<FieldMeta?>()
        fields.add(
            FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT")
                .build()
        )
        fields.add(
            FieldMeta.builder().setId("links").setName("links").setArrayType("com.contentful.vault.Resource")
                .build()
        )
    }

    override fun fromCursor(cursor: Cursor?): QuickLinksSectionResponse? {
        val resource = QuickLinksSectionResponse()
        setContentType(resource, "quick-links-section")
        // Column 3 is title, the first column after the three fixed ones; links stays null.
        resource.title = cursor!!.getString(3)
        return resource
    }

    override fun setField(
        resource: QuickLinksSectionResponse?, fieldName: String?,
        o: Any?
    ): Boolean {
        if ("title" == fieldName) {
            resource!!.title = o as String?
        } else if ("links" == fieldName) {
            // Only the list type is checked at runtime; the element types are not.
            resource!!.links = o as MutableList<Resource?>?
        } else {
            return false
        }
        return true
    }

    override fun getCreateStatements(spaceHelper: SpaceHelper?): MutableList<String?>? {
        val tableStatements = ArrayList<String?>()
        // The SpaceHelper must not be null, and a space with no locales gives an empty list.
        for (locale in spaceHelper!!.getLocales()) {
            tableStatements.add(
                "CREATE TABLE `entry_cxvpy2stbglua3mtc2vjdglvbg\$${locale}` (" +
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

    /**
     * This is the base name; the CREATE statements add the $locale suffix to it.
     */
    override fun getTableName(): String? {
        return "entry_cxvpy2stbglua3mtc2vjdglvbg"
    }
}
