/*
 * Stores and restores entries of the "app-version-section" content type, whose only field is a
 * text title, in a local SQLite table per locale. The helper declares the field, creates the
 * tables, sets the title by id, and reads it back from a cursor row.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("app-version-section")
class AppVersionSectionResponse : Resource() {
    @Field @JvmField var title: String? = null
    
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
        }
    }
    
    class `$ModelHelper` : com.contentful.vault.ModelHelper<AppVersionSectionResponse>() {
        private val fields: MutableList<FieldMeta> = ArrayList()
        
        init {
            fields.add(FieldMeta.builder()
                .setId("title")
                .setName("title")
                .setSqliteType("TEXT")
                .build())
        }
        
        override fun getTableName(): String {
            return "entry_yxbwlxzlcnnpb24tc2vjdglvbg"
        }
        
        override fun getFields(): List<FieldMeta> {
            return fields
        }
        
        /**
         * Accepts only "title". Any other id returns false, and a non-String value throws
         * ClassCastException.
         */
        override fun setField(resource: AppVersionSectionResponse, fieldId: String, value: Any?): Boolean {
            when (fieldId) {
                "title" -> resource.title = value as String?
                else -> return false
            }
            return true
        }
        
        override fun getCreateStatements(spaceHelper: SpaceHelper): List<String> {
            val statements = ArrayList<String>()
            // Creates one table per locale, named as the table name followed by a dollar sign and
            // the locale. Each holds the three shared columns and title.
            for (locale in spaceHelper.locales) {
                statements.add(
                    "CREATE TABLE `entry_yxbwlxzlcnnpb24tc2vjdglvbg\$$locale` " +
                    "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, " +
                    "`title` TEXT" +
                    ");")
            }
            return statements
        }
        
        override fun fromCursor(cursor: Cursor): AppVersionSectionResponse {
            val resource = AppVersionSectionResponse()
            setContentType(resource, "app-version-section")
            // Index 3 is title because remote_id, created_at and updated_at come first in the
            // CREATE statement.
            resource.title = cursor.getString(3)
            return resource
        }
    }
}
