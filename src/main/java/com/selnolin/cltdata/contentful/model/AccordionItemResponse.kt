/*
 * Stores and restores entries of the "accordion-item" content type, which has two text fields,
 * title and body, in a local SQLite database. The nested helper keeps the metadata for each field,
 * builds one CREATE TABLE statement per locale, assigns values by field id through setField, and
 * rebuilds an instance from a cursor row. The column order in getCreateStatements and the cursor
 * indexes in fromCursor must stay in step, so adding or reordering a field means changing both.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("accordion-item")
class AccordionItemResponse : Resource() {
    @Field @JvmField var title: String? = null
    @Field @JvmField var body: String? = null
    
    /**
     * Field id constants; each value equals an id given to FieldMeta in the helper and a key that
     * setField accepts.
     */
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val BODY = "body"
        }
    }
    
    class `$ModelHelper` : com.contentful.vault.ModelHelper<AccordionItemResponse>() {
        private val fields: MutableList<FieldMeta> = ArrayList()
        
        init {
            fields.add(FieldMeta.builder()
                .setId("title")
                .setName("title")
                .setSqliteType("TEXT")
                .build())
                fields.add(FieldMeta.builder()
                .setId("body")
                .setName("body")
                .setSqliteType("TEXT")
                .build())
        }
        
        override fun getTableName(): String {
            return "entry_ywnjb3jkaw9ulwl0zw0"
        }
        
        override fun getFields(): List<FieldMeta> {
            return fields
        }
        
        /**
         * Returns false for an id it does not know, so the caller can tell that the value was not
         * applied. A non-null value that is not a String makes the cast throw ClassCastException.
         */
        override fun setField(resource: AccordionItemResponse, fieldId: String, value: Any?): Boolean {
            when (fieldId) {
                "title" -> resource.title = value as String?
                "body" -> resource.body = value as String?
                else -> return false
            }
            return true
        }
        
        override fun getCreateStatements(spaceHelper: SpaceHelper): List<String> {
            val statements = ArrayList<String>()
            // Builds one table per locale by appending a literal dollar sign and the locale to the
            // table name, so locale "en-US" yields the table name followed by $en-US. An empty
            // locale list yields no statements.
            for (locale in spaceHelper.locales) {
                statements.add(
                    "CREATE TABLE `entry_ywnjb3jkaw9ulwl0zw0\$$locale` " +
                    "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, " +
                    "`title` TEXT, `body` TEXT" +
                    ");")
            }
            return statements
        }
        
        override fun fromCursor(cursor: Cursor): AccordionItemResponse {
            val resource = AccordionItemResponse()
            setContentType(resource, "accordion-item")
            // Indexes 0 to 2 hold remote_id, created_at and updated_at, as declared in the CREATE
            // statement, so title is read from index 3 and body from index 4, provided the row's
            // columns come in that declared order.
            resource.title = cursor.getString(3)
            resource.body = cursor.getString(4)
            return resource
        }
    }
}
