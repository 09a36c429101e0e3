/*
 * Maps the "call-to-action-section" content type to per-locale SQLite tables. Title and theme are
 * stored as TEXT columns, while links, a list of linked resources, has only an array FieldMeta and
 * no column. fromCursor reads just the two text columns, so setField is the only code here that
 * fills links. The Fields constants, FieldMeta ids and setField branches all use the same id
 * strings.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("call-to-action-section")
class CallToActionSectionResponse : Resource() {

        class Fields : BaseFields() {
            companion object {
                const val TITLE = "title"   
                const val THEME = "theme"   
                const val LINKS = "links"   
            }
        }

        @JvmField @Field var title: String? = null
        @JvmField @Field var theme: String? = null
        @JvmField @Field var links: List<Resource>? = null

        companion object ModelHelper : com.contentful.vault.ModelHelper<CallToActionSectionResponse>() {
            private val fields: MutableList<FieldMeta> = ArrayList()

            init {
                
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("theme").setName("theme").setSqliteType("TEXT").build())
    
        // links gets an array type instead of a SQLite type, and the create statement below has no
        // column for it.
        fields.add(FieldMeta.builder().setId("links").setName("links").setArrayType("com.contentful.vault.Resource").build())
    
            }

            override fun getTableName(): String = "entry_y2fsbc10by1hy3rpb24tc2vjdglvbg"

            override fun getFields(): MutableList<FieldMeta> = fields

            override fun fromCursor(cursor: Cursor): CallToActionSectionResponse {
                val resource = CallToActionSectionResponse()

                setContentType(resource, "call-to-action-section")

                
            resource.title = cursor.getString(3)
        
            // theme is at index 4 because title takes 3 after the three bookkeeping columns,
            // matching the column order of the create statement.
            resource.theme = cursor.getString(4)
        
                return resource
            }

            override fun setField(resource: CallToActionSectionResponse, fieldId: String, value: Any?): Boolean {

                
        if ("title" == fieldId) {
        resource.title = value as String?
        return true
    }
    
        if ("theme" == fieldId) {
        resource.theme = value as String?
        return true
    }
    
        if ("links" == fieldId) {
        // The cast checks only that value is a List. Element types are erased at runtime, so a
        // list of other objects passes here and fails only when an element is later used as a
        // Resource.
        resource.links = value as List<Resource>?
        return true
    }
    
                // Returning false tells the caller that the id matches no field of this type; the
                // resource is left unchanged.
                return false
            }

            override fun getCreateStatements(spaceHelper: SpaceHelper): MutableList<String> {
                val list = ArrayList<String>()
                for (locale in spaceHelper.getLocales()) {
                    list.add("CREATE TABLE `entry_y2fsbc10by1hy3rpb24tc2vjdglvbg\$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `theme` TEXT);")
                }
                return list
            }
        }
    }
