/*
 * Maps the "benefit-item" content type to local SQLite tables and back. The companion helper
 * describes the single title field, gives one CREATE TABLE per locale, rebuilds objects from
 * cursor rows and assigns fields by id. The field id, the FieldMeta, the column in the create
 * statement and the cursor index must change together, or rows are read from the wrong column.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("benefit-item")
class BenefitItemResponse : Resource() {

        class Fields : BaseFields() {
            companion object {
                const val TITLE = "title"   
            }
        }

        @JvmField @Field var title: String? = null

        companion object ModelHelper : com.contentful.vault.ModelHelper<BenefitItemResponse>() {
            private val fields: MutableList<FieldMeta> = ArrayList()

            init {
                
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    
            }

            override fun getTableName(): String = "entry_ymvuzwzpdc1pdgvt"

            override fun getFields(): MutableList<FieldMeta> = fields

            override fun fromCursor(cursor: Cursor): BenefitItemResponse {
                val resource = BenefitItemResponse()

                setContentType(resource, "benefit-item")

                
            // Columns 0 to 2 are remote_id, created_at and updated_at, in the order of the create
            // statement, so title, the first content column, is at index 3.
            resource.title = cursor.getString(3)
        
                return resource
            }

            override fun setField(resource: BenefitItemResponse, fieldId: String, value: Any?): Boolean {

                
        if ("title" == fieldId) {
        resource.title = value as String?
        return true
    }
    
                return false
            }

            override fun getCreateStatements(spaceHelper: SpaceHelper): MutableList<String> {
                val list = ArrayList<String>()
                for (locale in spaceHelper.getLocales()) {
                    // One statement is built per locale, and each table is named getTableName()
                    // plus "$" and the locale, so two locales give two tables with the same
                    // columns.
                    list.add("CREATE TABLE `entry_ymvuzwzpdc1pdgvt\$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT);")
                }
                return list
            }
        }
    }
