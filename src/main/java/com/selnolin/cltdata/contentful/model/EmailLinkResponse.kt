/*
 * Maps the "email-link" content type to per-locale SQLite tables with two TEXT columns, title and
 * address. fromCursor reads them from fixed indices and setField assigns them by id. Both fields
 * are stored, so an object read from the cursor has every declared field set from its row.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("email-link")
class EmailLinkResponse : Resource() {

        class Fields : BaseFields() {
            companion object {
                const val TITLE = "title"   
                const val ADDRESS = "address"   
            }
        }

        @JvmField @Field var title: String? = null
        @JvmField @Field var address: String? = null

        companion object ModelHelper : com.contentful.vault.ModelHelper<EmailLinkResponse>() {
            private val fields: MutableList<FieldMeta> = ArrayList()

            init {
                
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("address").setName("address").setSqliteType("TEXT").build())
    
            }

            /**
             * The same name, plus "$" and a locale, is the table name in every create statement
             * below.
             */
            override fun getTableName(): String = "entry_zw1hawwtbgluaw"

            override fun getFields(): MutableList<FieldMeta> = fields

            override fun fromCursor(cursor: Cursor): EmailLinkResponse {
                val resource = EmailLinkResponse()

                setContentType(resource, "email-link")

                
            resource.title = cursor.getString(3)
        
            // address is at index 4, after title at 3.
            resource.address = cursor.getString(4)
        
                return resource
            }

            override fun setField(resource: EmailLinkResponse, fieldId: String, value: Any?): Boolean {

                
        if ("title" == fieldId) {
        resource.title = value as String?
        return true
    }
    
        if ("address" == fieldId) {
        // Values other than a String or null make this cast throw ClassCastException.
        resource.address = value as String?
        return true
    }
    
                // False means the id is neither "title" nor "address".
                return false
            }

            override fun getCreateStatements(spaceHelper: SpaceHelper): MutableList<String> {
                val list = ArrayList<String>()
                for (locale in spaceHelper.getLocales()) {
                    // One table per locale, so a space with no locales yields an empty list and no
                    // tables.
                    list.add("CREATE TABLE `entry_zw1hawwtbgluaw\$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `address` TEXT);")
                }
                return list
            }
        }
    }
