/*
 * Stores and restores entries of the "airline-section" content type in a local SQLite table per
 * locale. It has a text title and an items array of resources. Only title is given a column, so
 * fromCursor restores the title alone, and items is set only when a value is passed to setField
 * under the "items" id.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("airline-section")
class AirlineSectionResponse : Resource() {
    @Field @JvmField var title: String? = null
    @Field @JvmField var items: List<Resource>? = null
    
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val ITEMS = "items"
        }
    }
    
    class `$ModelHelper` : com.contentful.vault.ModelHelper<AirlineSectionResponse>() {
        private val fields: MutableList<FieldMeta> = ArrayList()
        
        init {
            fields.add(FieldMeta.builder()
                .setId("title")
                .setName("title")
                .setSqliteType("TEXT")
                .build())
                // An array type rather than a SQLite type, so this field is absent from the CREATE
                // statement and from fromCursor.
                fields.add(FieldMeta.builder()
                .setId("items")
                .setName("items")
                .setArrayType("com.contentful.vault.Resource")
                .build())
        }
        
        override fun getTableName(): String {
            return "entry_ywlybgluzs1zzwn0aw9u"
        }
        
        override fun getFields(): List<FieldMeta> {
            return fields
        }
        
        /**
         * Returns false for an unknown id. The List cast checks only the outer type, so the
         * element types are not verified here.
         */
        override fun setField(resource: AirlineSectionResponse, fieldId: String, value: Any?): Boolean {
            when (fieldId) {
                "title" -> resource.title = value as String?
                "items" -> resource.items = value as List<Resource>?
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
                    "CREATE TABLE `entry_ywlybgluzs1zzwn0aw9u\$$locale` " +
                    "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, " +
                    "`title` TEXT" +
                    ");")
            }
            return statements
        }
        
        override fun fromCursor(cursor: Cursor): AirlineSectionResponse {
            val resource = AirlineSectionResponse()
            setContentType(resource, "airline-section")
            // Index 3 follows remote_id, created_at and updated_at at 0 to 2. items stays null on
            // an instance read from the cursor.
            resource.title = cursor.getString(3)
            return resource
        }
    }
}
