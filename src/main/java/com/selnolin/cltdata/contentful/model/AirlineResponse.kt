/*
 * Stores and restores entries of the "airline" content type in a local SQLite table per locale.
 * Seven fields are plain text columns, and three are links: logo and squareLogo point to assets,
 * and photo points to an entry. The helper lists metadata for all ten fields, but the CREATE
 * statement and fromCursor cover only the seven text fields, so an instance read back from the
 * database has its three links unset. Field order in the metadata list, the CREATE column list and
 * the cursor indexes in fromCursor must be kept consistent when fields change.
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

@ContentType("airline")
class AirlineResponse : Resource() {
    /**
     * iata, icao and name start as empty strings rather than null. fromCursor overwrites them with
     * whatever the cursor returns, which can be null.
     */
    @Field @JvmField var iata: String? = ""
    @Field @JvmField var icao: String? = ""
    @Field @JvmField var name: String? = ""
    /**
     * Asset link fields. They have no column in the table and are filled only through setField.
     */
    @Field @JvmField var logo: Asset? = null
    @Field @JvmField var squareLogo: Asset? = null
    /**
     * Entry link, so it is typed as a general Resource rather than a specific model class.
     */
    @Field @JvmField var photo: Resource? = null
    @Field @JvmField var phoneNumber: String? = null
    @Field @JvmField var website: String? = null
    @Field @JvmField var checkinPage: String? = null
    @Field @JvmField var description: String? = null
    
    class Fields : BaseFields() {
        companion object {
            const val IATA = "iata"
            const val ICAO = "icao"
            const val NAME = "name"
            const val LOGO = "logo"
            const val SQUARE_LOGO = "squareLogo"
            const val PHOTO = "photo"
            const val PHONE_NUMBER = "phoneNumber"
            const val WEBSITE = "website"
            const val CHECKIN_PAGE = "checkinPage"
            const val DESCRIPTION = "description"
        }
    }
    
    class `$ModelHelper` : com.contentful.vault.ModelHelper<AirlineResponse>() {
        private val fields: MutableList<FieldMeta> = ArrayList()
        
        /**
         * The TEXT fields are added in the same relative order as their columns in the CREATE
         * statement. The three link fields sit among them but take no column.
         */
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
                // A link type in place of a SQLite type keeps this field out of the table
                // definition.
                fields.add(FieldMeta.builder()
                .setId("logo")
                .setName("logo")
                .setLinkType("ASSET")
                .build())
                fields.add(FieldMeta.builder()
                .setId("squareLogo")
                .setName("squareLogo")
                .setLinkType("ASSET")
                .build())
                fields.add(FieldMeta.builder()
                .setId("photo")
                .setName("photo")
                .setLinkType("ENTRY")
                .build())
                fields.add(FieldMeta.builder()
                .setId("phoneNumber")
                .setName("phoneNumber")
                .setSqliteType("TEXT")
                .build())
                fields.add(FieldMeta.builder()
                .setId("website")
                .setName("website")
                .setSqliteType("TEXT")
                .build())
                fields.add(FieldMeta.builder()
                .setId("checkinPage")
                .setName("checkinPage")
                .setSqliteType("TEXT")
                .build())
                fields.add(FieldMeta.builder()
                .setId("description")
                .setName("description")
                .setSqliteType("TEXT")
                .build())
        }
        
        override fun getTableName(): String {
            return "entry_ywlybgluzq"
        }
        
        override fun getFields(): List<FieldMeta> {
            return fields
        }
        
        /**
         * Each branch casts to the declared type of its property. An Asset id given a non-Asset
         * value, or a text id given a non-String, throws ClassCastException. An unknown id returns
         * false and changes nothing.
         */
        override fun setField(resource: AirlineResponse, fieldId: String, value: Any?): Boolean {
            when (fieldId) {
                "iata" -> resource.iata = value as String?
                "icao" -> resource.icao = value as String?
                "name" -> resource.name = value as String?
                "logo" -> resource.logo = value as Asset?
                "squareLogo" -> resource.squareLogo = value as Asset?
                "photo" -> resource.photo = value as Resource?
                "phoneNumber" -> resource.phoneNumber = value as String?
                "website" -> resource.website = value as String?
                "checkinPage" -> resource.checkinPage = value as String?
                "description" -> resource.description = value as String?
                else -> return false
            }
            return true
        }
        
        override fun getCreateStatements(spaceHelper: SpaceHelper): List<String> {
            val statements = ArrayList<String>()
            // Produces one CREATE statement per locale. The column list has only the seven TEXT
            // fields, so logo, squareLogo and photo are not stored.
            for (locale in spaceHelper.locales) {
                statements.add(
                    "CREATE TABLE `entry_ywlybgluzq\$$locale` " +
                    "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, " +
                    "`iata` TEXT, `icao` TEXT, `name` TEXT, `phoneNumber` TEXT, `website` TEXT, `checkinPage` TEXT, `description` TEXT" +
                    ");")
            }
            return statements
        }
        
        override fun fromCursor(cursor: Cursor): AirlineResponse {
            val resource = AirlineResponse()
            setContentType(resource, "airline")
            // After the three shared columns at 0 to 2, the seven TEXT columns follow in declared
            // order: iata is 3, icao 4, name 5, phoneNumber 6, website 7, checkinPage 8 and
            // description 9.
            resource.iata = cursor.getString(3)
            resource.icao = cursor.getString(4)
            resource.name = cursor.getString(5)
            resource.phoneNumber = cursor.getString(6)
            resource.website = cursor.getString(7)
            resource.checkinPage = cursor.getString(8)
            resource.description = cursor.getString(9)
            return resource
        }
    }
}
