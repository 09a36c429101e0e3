/*
 * Maps the "page" content type to per-locale SQLite tables. Four text fields (id, title, slug,
 * headerTheme) are stored as TEXT columns. headerImage links to an asset, parent links to another
 * entry, and sections is a list of linked resources; none of these three has a column. fromCursor
 * fills only the four text fields, and setField assigns all seven by id. Column order in the
 * create statement fixes the cursor indices used by fromCursor.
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

@ContentType("page")
class ContentPageResponse : Resource() {

        class Fields : BaseFields() {
            companion object {
                const val ID = "id"   
                const val TITLE = "title"   
                const val SLUG = "slug"   
                const val HEADER_THEME = "headerTheme"   
                const val HEADER_IMAGE = "headerImage"   
                const val SECTIONS = "sections"   
                const val PARENT = "parent"   
            }
        }

        /**
         * This id is a content field with its own TEXT column, separate from the remote_id column
         * that each table has.
         */
        @JvmField @Field var id: String? = null
        @JvmField @Field var title: String? = null
        @JvmField @Field var slug: String? = null
        @JvmField @Field var headerTheme: String? = null
        @JvmField @Field var headerImage: Asset? = null
        @JvmField @Field var sections: List<Resource>? = null
        @JvmField @Field var parent: Resource? = null

        companion object ModelHelper : com.contentful.vault.ModelHelper<ContentPageResponse>() {
            private val fields: MutableList<FieldMeta> = ArrayList()

            init {
                
        fields.add(FieldMeta.builder().setId("id").setName("id").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("slug").setName("slug").setSqliteType("TEXT").build())
    
        fields.add(FieldMeta.builder().setId("headerTheme").setName("headerTheme").setSqliteType("TEXT").build())
    
        // headerImage is an asset link and parent an entry link; neither has a SQLite type, so
        // neither gets a column.
        fields.add(FieldMeta.builder().setId("headerImage").setName("headerImage").setLinkType("ASSET").build())
    
        fields.add(FieldMeta.builder().setId("sections").setName("sections").setArrayType("com.contentful.vault.Resource").build())
    
        fields.add(FieldMeta.builder().setId("parent").setName("parent").setLinkType("ENTRY").build())
    
            }

            override fun getTableName(): String = "entry_cgfnzq"

            override fun getFields(): MutableList<FieldMeta> = fields

            override fun fromCursor(cursor: Cursor): ContentPageResponse {
                val resource = ContentPageResponse()

                setContentType(resource, "page")

                
            // id is at index 3, right after the three bookkeeping columns; the text fields then
            // follow at 4, 5 and 6 in declaration order.
            resource.id = cursor.getString(3)
        
            resource.title = cursor.getString(4)
        
            resource.slug = cursor.getString(5)
        
            // headerTheme is the last column, at 6. Because the link and array fields come after
            // it in the fields list and have no columns, no gaps appear in the indices.
            resource.headerTheme = cursor.getString(6)
        
                return resource
            }

            override fun setField(resource: ContentPageResponse, fieldId: String, value: Any?): Boolean {

                
        if ("id" == fieldId) {
        resource.id = value as String?
        return true
    }
    
        if ("title" == fieldId) {
        resource.title = value as String?
        return true
    }
    
        if ("slug" == fieldId) {
        resource.slug = value as String?
        return true
    }
    
        if ("headerTheme" == fieldId) {
        resource.headerTheme = value as String?
        return true
    }
    
        if ("headerImage" == fieldId) {
        resource.headerImage = value as Asset?
        return true
    }
    
        if ("sections" == fieldId) {
        resource.sections = value as List<Resource>?
        return true
    }
    
        if ("parent" == fieldId) {
        // parent accepts any Resource subtype or null; anything else makes the cast throw
        // ClassCastException.
        resource.parent = value as Resource?
        return true
    }
    
                // An unknown id returns false and leaves the page unchanged.
                return false
            }

            override fun getCreateStatements(spaceHelper: SpaceHelper): MutableList<String> {
                val list = ArrayList<String>()
                for (locale in spaceHelper.getLocales()) {
                    // For each locale, the columns are the three bookkeeping ones plus id, title,
                    // slug and headerTheme, the same order fromCursor uses.
                    list.add("CREATE TABLE `entry_cgfnzq\$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `id` TEXT, `title` TEXT, `slug` TEXT, `headerTheme` TEXT);")
                }
                return list
            }
        }
    }
