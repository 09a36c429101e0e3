/*
 * Maps the "contact-item" content type to per-locale SQLite tables. The four text fields (title,
 * phoneNumber, websiteTitle, website) each get a TEXT column, while image is an asset link with no
 * column. fromCursor rebuilds an object from one row using fixed column indices, and setField
 * assigns any of the five fields by id, including image. The id strings in Fields, the FieldMeta
 * list, setField and the create statement must stay identical, since fields are matched by these
 * strings.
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

@ContentType("contact-item")
class ContactItemResponse : Resource() {

        class Fields : BaseFields() {
            companion object {
                const val TITLE = "title"   
                const val IMAGE = "image"   
                /**
                 * The constant value keeps the camel-case id "phoneNumber", which is also the
                 * FieldMeta id and the column name.
                 */
                const val PHONE_NUMBER = "phoneNumber"   
                const val WEBSITE_TITLE = "websiteTitle"   
                const val WEBSITE = "website"   
            }
        }

        @JvmField @Field var title: String? = null
        @JvmField @Field var image: Asset? = null
        @JvmField @Field var phoneNumber: String? = null
        @JvmField @Field var websiteTitle: String? = null
        @JvmField @Field var website: String? = null

        companion object ModelHelper : com.contentful.vault.ModelHelper<ContactItemResponse>() {
            private val fields: MutableList<FieldMeta> = ArrayList()

            init {
                
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    
        // image has a link type of ASSET rather than a SQLite type, so the create statement has no
        // column for it and fromCursor never sets it.
        fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build())
    
        fields.add(FieldMeta.builder().setId("phoneNumber").setName("phoneNumber").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("websiteTitle").setName("websiteTitle").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("website").setName("website").setSqliteType("TEXT").build())
    
            }

            override fun getTableName(): String = "entry_y29udgfjdc1pdgvt"

            override fun getFields(): MutableList<FieldMeta> = fields

            override fun fromCursor(cursor: Cursor): ContactItemResponse {
                val resource = ContactItemResponse()

                setContentType(resource, "contact-item")

                
            resource.title = cursor.getString(3)
        
            // phoneNumber is at index 4 even though image comes before it in the fields list,
            // because image has no column: title 3, phoneNumber 4, websiteTitle 5, website 6.
            resource.phoneNumber = cursor.getString(4)
        
            resource.websiteTitle = cursor.getString(5)
        
            resource.website = cursor.getString(6)
        
                return resource
            }

            override fun setField(resource: ContactItemResponse, fieldId: String, value: Any?): Boolean {

                
        if ("title" == fieldId) {
        resource.title = value as String?
        return true
    }
    
        if ("image" == fieldId) {
        // A value that is neither an Asset nor null makes this cast throw ClassCastException.
        resource.image = value as Asset?
        return true
    }
    
        if ("phoneNumber" == fieldId) {
        resource.phoneNumber = value as String?
        return true
    }
    
        if ("websiteTitle" == fieldId) {
        resource.websiteTitle = value as String?
        return true
    }
    
        if ("website" == fieldId) {
        resource.website = value as String?
        return true
    }
    
                return false
            }

            override fun getCreateStatements(spaceHelper: SpaceHelper): MutableList<String> {
                val list = ArrayList<String>()
                for (locale in spaceHelper.getLocales()) {
                    // The column list skips image, so a row holds three bookkeeping columns plus
                    // the four text columns.
                    list.add("CREATE TABLE `entry_y29udgfjdc1pdgvt\$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `phoneNumber` TEXT, `websiteTitle` TEXT, `website` TEXT);")
                }
                return list
            }
        }
    }
