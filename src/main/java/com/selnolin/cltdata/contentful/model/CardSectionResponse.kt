/*
 * Maps the "card-section" content type to per-locale SQLite tables. The title, clickable and
 * columns fields are stored in TEXT, BOOL and INT columns; items, a list of linked resources, has
 * only an array FieldMeta and no column. fromCursor reads the three stored columns by index, and
 * setField assigns any of the four fields by id, including items. Adding a stored field means
 * updating the FieldMeta list, the cursor indices, setField and the create statement together.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("card-section")
class CardSectionResponse : Resource() {

        class Fields : BaseFields() {
            companion object {
                const val TITLE = "title"   
                const val ITEMS = "items"   
                const val CLICKABLE = "clickable"   
                const val COLUMNS = "columns"   
            }
        }

        @JvmField @Field var title: String? = null
        @JvmField @Field var items: List<Resource>? = null
        @JvmField @Field var clickable: Boolean? = null
        @JvmField @Field var columns: Int? = null

        companion object ModelHelper : com.contentful.vault.ModelHelper<CardSectionResponse>() {
            private val fields: MutableList<FieldMeta> = ArrayList()

            init {
                
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("items").setName("items").setArrayType("com.contentful.vault.Resource").build())
    
        // clickable and columns are declared as BOOL and INT here, and the same types appear in
        // the create statement.
        fields.add(FieldMeta.builder().setId("clickable").setName("clickable").setSqliteType("BOOL").build())
    
        fields.add(FieldMeta.builder().setId("columns").setName("columns").setSqliteType("INT").build())
    
            }

            override fun getTableName(): String = "entry_y2fyzc1zzwn0aw9u"

            override fun getFields(): MutableList<FieldMeta> = fields

            override fun fromCursor(cursor: Cursor): CardSectionResponse {
                val resource = CardSectionResponse()

                setContentType(resource, "card-section")

                
            resource.title = cursor.getString(3)
        
            // Only a stored 1 gives true; 0, 2 or any other integer gives false, so the result is
            // a Boolean value rather than null.
            resource.clickable = (1 == cursor.getInt(4))
            
        
            // Index 5 follows clickable at 4; items has no column, so it takes no index.
            resource.columns = cursor.getInt(5)
        
                return resource
            }

            override fun setField(resource: CardSectionResponse, fieldId: String, value: Any?): Boolean {

                
        if ("title" == fieldId) {
        resource.title = value as String?
        return true
    }
    
        if ("items" == fieldId) {
        resource.items = value as List<Resource>?
        return true
    }
    
        if ("clickable" == fieldId) {
        resource.clickable = value as Boolean?
        return true
    }
    
        if ("columns" == fieldId) {
        // A boxed Long or Double is not converted; this cast throws ClassCastException for
        // anything but an Int or null.
        resource.columns = value as Int?
        return true
    }
    
                return false
            }

            override fun getCreateStatements(spaceHelper: SpaceHelper): MutableList<String> {
                val list = ArrayList<String>()
                for (locale in spaceHelper.getLocales()) {
                    // The columns after updated_at are title, clickable and columns, in the order
                    // fromCursor reads them at indices 3, 4 and 5.
                    list.add("CREATE TABLE `entry_y2fyzc1zzwn0aw9u\$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `clickable` BOOL, `columns` INT);")
                }
                return list
            }
        }
    }
