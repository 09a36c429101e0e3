/*
 * Maps "parking-info" entries between ParkingInfoResponse objects and per-locale SQLite tables
 * with three extra columns: id as TEXT, coordinates as BLOB and order as INT. fromCursor reads
 * them by position and turns the BLOB back into a HashMap through fieldFromBlob. setField assigns
 * each field by name with a cast. The column list in getCreateStatements and the indices in
 * fromCursor must change together.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper
import java.util.HashMap

class `ParkingInfoResponse$$ModelHelper` : ModelHelper<ParkingInfoResponse>() {
    private val fields: MutableList<FieldMeta?>

    init {
        fields = ArrayList<FieldMeta?>()
        fields.add(
            FieldMeta.builder().setId("id").setName("id").setSqliteType("TEXT")
                .build()
        )
        fields.add(
            FieldMeta.builder().setId("coordinates").setName("coordinates")
                .setSqliteType("BLOB").build()
        )
        fields.add(
            FieldMeta.builder().setId("order").setName("order").setSqliteType("INT")
                .build()
        )
    }

    override fun fromCursor(cursor: Cursor?): ParkingInfoResponse? {
        val resource = ParkingInfoResponse()
        setContentType(resource, "parking-info")
        resource.id = cursor!!.getString(3)
        // Column 4 holds the serialized coordinates map, which is read back as a HashMap.
        resource.coordinates = this.fieldFromBlob(
            HashMap::class.java, cursor,
            4
        )
        // Column 5 is order, the sixth column, after remote_id, created_at, updated_at, id and
        // coordinates.
        resource.order = cursor.getInt(5)
        return resource
    }

    override fun setField(
        resource: ParkingInfoResponse?,
        fieldName: String?,
        o: Any?
    ): Boolean {
        // Returns false for any name other than id, coordinates and order.
        if ("id" == fieldName) {
            resource!!.id = o as String?
        } else if ("coordinates" == fieldName) {
            resource!!.coordinates = o as MutableMap<*, *>?
        } else if ("order" == fieldName) {
            // Only a boxed Int or null passes this cast, so a Long or Double value throws.
            resource!!.order = o as Int?
        } else {
            return false
        }
        return true
    }

    override fun getCreateStatements(spaceHelper: SpaceHelper?): MutableList<String?>? {
        val tableStatements = ArrayList<String?>()
        for (locale in spaceHelper!!.getLocales()) {
            tableStatements.add(
                "CREATE TABLE `entry_cgfya2luzy1pbmzv\$${locale}` (" +
                        "`remote_id` STRING NOT NULL UNIQUE, " +
                        "`created_at` STRING NOT NULL, " +
                        "`updated_at` STRING, " +
                        "`id` TEXT, " +
                        "`coordinates` BLOB, " +
                        "`order` INT);"
            )
        }
        return tableStatements
    }

    override fun getFields(): MutableList<FieldMeta?>? {
        return fields
    }

    override fun getTableName(): String? {
        return "entry_cgfya2luzy1pbmzv"
    }
}
