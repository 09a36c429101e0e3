/*
 * Stores and restores entries of the "airport" content type in a local SQLite table per locale.
 * Its four fields are all text, so unlike the types with links, every declared field has a column
 * and is restored by fromCursor. The order of the metadata list, the CREATE column list and the
 * cursor indexes is the same throughout: iata, icao, name, city.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("airport")
class AirportResponse : Resource() {
    /**
     * iata, icao and name default to empty strings, while city defaults to null. A row read
     * through fromCursor replaces all four with the cursor's values, which may be null.
     */
    @Field @JvmField var iata: String? = ""
    @Field @JvmField var icao: String? = ""
    @Field @JvmField var name: String? = ""
    @Field @JvmField var city: String? = null
    
    class Fields : BaseFields() {
        companion object {
            const val IATA = "iata"
            const val ICAO = "icao"
            const val NAME = "name"
            const val CITY = "city"
        }
    }
    
    class `$ModelHelper` : com.contentful.vault.ModelHelper<AirportResponse>() {
        private val fields: MutableList<FieldMeta> = ArrayList()
        
        init {
            fields.add(FieldMeta.builder()
                .setId("iata")
                .setName("iata")
                .setSqliteType("TEXT")
                .build())
                fields.add(FieldMeta.builder()
                .setId("icao")
                .setName("icao")
                .setSqliteType("TEXT")
                .build())
                fields.add(FieldMeta.builder()
                .setId("name")
                .setName("name")
                .setSqliteType("TEXT")
                .build())
                fields.add(FieldMeta.builder()
                .setId("city")
                .setName("city")
                .setSqliteType("TEXT")
                .build())
        }
        
        override fun getTableName(): String {
            return "entry_ywlycg9yda"
        }
        
        override fun getFields(): List<FieldMeta> {
            return fields
        }
        
        override fun setField(resource: AirportResponse, fieldId: String, value: Any?): Boolean {
            // Casts each value to String?. A null clears the property, a non-String value throws
            // ClassCastException, and an unknown id returns false without touching the resource.
            when (fieldId) {
                "iata" -> resource.iata = value as String?
                "icao" -> resource.icao = value as String?
                "name" -> resource.name = value as String?
                "city" -> resource.city = value as String?
                else -> return false
            }
            return true
        }
        
        override fun getCreateStatements(spaceHelper: SpaceHelper): List<String> {
            val statements = ArrayList<String>()
            // Builds one statement per locale, named as the table name followed by a dollar sign
            // and the locale. When there are no locales, the list is empty and no table is
            // created.
            for (locale in spaceHelper.locales) {
                statements.add(
                    "CREATE TABLE `entry_ywlycg9yda\$$locale` " +
                    "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, " +
                    "`iata` TEXT, `icao` TEXT, `name` TEXT, `city` TEXT" +
                    ");")
            }
            return statements
        }
        
        override fun fromCursor(cursor: Cursor): AirportResponse {
            val resource = AirportResponse()
            setContentType(resource, "airport")
            // Columns 0 to 2 are remote_id, created_at and updated_at, so the four text fields
            // occupy indexes 3 to 6 in declared order, with iata at 3 and city at 6.
            resource.iata = cursor.getString(3)
            resource.icao = cursor.getString(4)
            resource.name = cursor.getString(5)
            resource.city = cursor.getString(6)
            return resource
        }
    }
}
