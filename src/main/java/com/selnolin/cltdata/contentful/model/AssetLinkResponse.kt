/*
 * Stores and restores entries of the "asset-link" content type, which pair a text title with a
 * linked asset, in a local SQLite table per locale. Only title becomes a column. The asset link
 * appears in the field metadata and is accepted by setField, but it is not stored in the table, so
 * an instance built by fromCursor has a null asset.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("asset-link")
class AssetLinkResponse : Resource() {
    @Field @JvmField var title: String? = null
    /**
     * Typed as Asset rather than Resource, so setField casts to Asset and rejects other resource
     * types with ClassCastException.
     */
    @Field @JvmField var asset: Asset? = null
    
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val ASSET = "asset"
        }
    }
    
    class `$ModelHelper` : com.contentful.vault.ModelHelper<AssetLinkResponse>() {
        private val fields: MutableList<FieldMeta> = ArrayList()
        
        init {
            fields.add(FieldMeta.builder()
                .setId("title")
                .setName("title")
                .setSqliteType("TEXT")
                .build())
                // A link type instead of a SQLite type keeps this field out of the CREATE
                // statement.
                fields.add(FieldMeta.builder()
                .setId("asset")
                .setName("asset")
                .setLinkType("ASSET")
                .build())
        }
        
        override fun getTableName(): String {
            return "entry_yxnzzxqtbgluaw"
        }
        
        override fun getFields(): List<FieldMeta> {
            return fields
        }
        
        override fun setField(resource: AssetLinkResponse, fieldId: String, value: Any?): Boolean {
            when (fieldId) {
                "title" -> resource.title = value as String?
                "asset" -> resource.asset = value as Asset?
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
                    "CREATE TABLE `entry_yxnzzxqtbgluaw\$$locale` " +
                    "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, " +
                    "`title` TEXT" +
                    ");")
            }
            return statements
        }
        
        override fun fromCursor(cursor: Cursor): AssetLinkResponse {
            val resource = AssetLinkResponse()
            setContentType(resource, "asset-link")
            // Index 3 is the first column after remote_id, created_at and updated_at. asset is not
            // read here and stays null.
            resource.title = cursor.getString(3)
            return resource
        }
    }
}
