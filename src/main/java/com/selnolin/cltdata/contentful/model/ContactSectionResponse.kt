/*
 * Maps the "contact-section" content type to per-locale SQLite tables. Only title is stored as a
 * column; items, a list of linked resources, is described by an array FieldMeta and filled only
 * through setField. fromCursor reads title by index and leaves items null.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("contact-section")
class ContactSectionResponse : Resource() {

        class Fields : BaseFields() {
            companion object {
                const val TITLE = "title"   
                const val ITEMS = "items"   
            }
        }

        @JvmField @Field var title: String? = null
        @JvmField @Field var items: List<Resource>? = null

        companion object ModelHelper : com.contentful.vault.ModelHelper<ContactSectionResponse>() {
            private val fields: MutableList<FieldMeta> = ArrayList()

            init {
                
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    
        // An array type instead of a SQLite type keeps items out of the create statement.
        fields.add(FieldMeta.builder().setId("items").setName("items").setArrayType("com.contentful.vault.Resource").build())
    
            }

            override fun getTableName(): String = "entry_y29udgfjdc1zzwn0aw9u"

            override fun getFields(): MutableList<FieldMeta> = fields

            override fun fromCursor(cursor: Cursor): ContactSectionResponse {
                val resource = ContactSectionResponse()

                setContentType(resource, "contact-section")

                
            // Index 3 is the first column after remote_id, created_at and updated_at.
            resource.title = cursor.getString(3)
        
                return resource
            }

            override fun setField(resource: ContactSectionResponse, fieldId: String, value: Any?): Boolean {

                
        if ("title" == fieldId) {
        resource.title = value as String?
        return true
    }
    
        if ("items" == fieldId) {
        // The cast checks only the List type, because element types are erased; elements that are
        // not Resources are not caught here.
        resource.items = value as List<Resource>?
        return true
    }
    
                return false
            }

            override fun getCreateStatements(spaceHelper: SpaceHelper): MutableList<String> {
                val list = ArrayList<String>()
                for (locale in spaceHelper.getLocales()) {
                    // Each locale gets its own table with four columns: the three bookkeeping
                    // columns plus title.
                    list.add("CREATE TABLE `entry_y29udgfjdc1zzwn0aw9u\$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT);")
                }
                return list
            }
        }
    }
