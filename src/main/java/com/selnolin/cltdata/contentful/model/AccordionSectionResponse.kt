/*
 * Stores and restores entries of the "accordion-section" content type in a local SQLite table per
 * locale, using the same helper pattern as the other content types. Only title has a SQLite
 * column. The items array and the readMoreLink entry link are described in the field metadata but
 * get no column, so fromCursor fills title alone and leaves both of them null. They are set only
 * when something passes them to setField by field id.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("accordion-section")
class AccordionSectionResponse : Resource() {
    @Field @JvmField var title: String? = null
    @Field @JvmField var items: List<Resource>? = null
    @Field @JvmField var readMoreLink: Resource? = null
    
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val ITEMS = "items"
            const val READ_MORE_LINK = "readMoreLink"
        }
    }
    
    class `$ModelHelper` : com.contentful.vault.ModelHelper<AccordionSectionResponse>() {
        private val fields: MutableList<FieldMeta> = ArrayList()
        
        init {
            fields.add(FieldMeta.builder()
                .setId("title")
                .setName("title")
                .setSqliteType("TEXT")
                .build())
                // Gives an array type in place of a SQLite type, so this field gets no column in
                // the CREATE statement and is never read back in fromCursor.
                fields.add(FieldMeta.builder()
                .setId("items")
                .setName("items")
                .setArrayType("com.contentful.vault.Resource")
                .build())
                // An entry link, also without a column. A value arrives only through setField.
                fields.add(FieldMeta.builder()
                .setId("readMoreLink")
                .setName("readMoreLink")
                .setLinkType("ENTRY")
                .build())
        }
        
        override fun getTableName(): String {
            return "entry_ywnjb3jkaw9ulxnly3rpb24"
        }
        
        override fun getFields(): List<FieldMeta> {
            return fields
        }
        
        override fun setField(resource: AccordionSectionResponse, fieldId: String, value: Any?): Boolean {
            // The List cast is unchecked: at runtime only the List itself is checked and the
            // element types are not, so a list holding non-Resource objects is accepted here and
            // fails later when an element is used.
            when (fieldId) {
                "title" -> resource.title = value as String?
                "items" -> resource.items = value as List<Resource>?
                "readMoreLink" -> resource.readMoreLink = value as Resource?
                else -> return false
            }
            return true
        }
        
        override fun getCreateStatements(spaceHelper: SpaceHelper): List<String> {
            val statements = ArrayList<String>()
            // One table per locale, named as the table name followed by a dollar sign and the
            // locale. It has the three shared columns plus title.
            for (locale in spaceHelper.locales) {
                statements.add(
                    "CREATE TABLE `entry_ywnjb3jkaw9ulxnly3rpb24\$$locale` " +
                    "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, " +
                    "`title` TEXT" +
                    ");")
            }
            return statements
        }
        
        override fun fromCursor(cursor: Cursor): AccordionSectionResponse {
            val resource = AccordionSectionResponse()
            setContentType(resource, "accordion-section")
            // Index 3 is the first column after remote_id, created_at and updated_at. items and
            // readMoreLink stay null on a freshly read instance.
            resource.title = cursor.getString(3)
            return resource
        }
    }
}
