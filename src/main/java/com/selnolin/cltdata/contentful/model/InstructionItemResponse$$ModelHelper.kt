/*
 * Maps "instruction-item" entries between InstructionItemResponse objects and one SQLite table per
 * locale. Its fields list declares title and body as TEXT, and getCreateStatements creates
 * matching tables. fromCursor rebuilds an object from a row by column position, and setField
 * assigns a value by field name.
 */
package com.selnolin.cltdata.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `InstructionItemResponse$$ModelHelper` : ModelHelper<InstructionItemResponse>() {
    private val fields: MutableList<FieldMeta?>

    init {
        fields = ArrayList<FieldMeta?>()
        fields.add(
            FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT")
                .build()
        )
        fields.add(
            FieldMeta.builder().setId("body").setName("body").setSqliteType("TEXT")
                .build()
        )
    }

    override fun fromCursor(cursor: Cursor?): InstructionItemResponse? {
        val resource = InstructionItemResponse()
        setContentType(resource, "instruction-item")
        // Columns 3 and 4 are title and body, which follow remote_id, created_at and updated_at in
        // the CREATE statement order.
        resource.title = cursor!!.getString(3)
        resource.body = cursor.getString(4)
        return resource
    }

    override fun setField(
        resource: InstructionItemResponse?,
        fieldName: String?,
        o: Any?
    ): Boolean {
        // Unknown names return false and leave the object unchanged; a value that is neither a
        // String nor null throws ClassCastException.
        if ("title" == fieldName) {
            resource!!.title = o as String?
        } else if ("body" == fieldName) {
            resource!!.body = o as String?
        } else {
            return false
        }
        return true
    }

    override fun getCreateStatements(spaceHelper: SpaceHelper?): MutableList<String?>? {
        val tableStatements = ArrayList<String?>()
        for (locale in spaceHelper!!.getLocales()) {
            tableStatements.add(
                "CREATE TABLE `entry_aw5zdhj1y3rpb24taxrlbq\$${locale}` (" +
                        "`remote_id` STRING NOT NULL UNIQUE, " +
                        "`created_at` STRING NOT NULL, " +
                        "`updated_at` STRING, " +
                        "`title` TEXT, " +
                        "`body` TEXT);"
            )
        }
        return tableStatements
    }

    /**
     * Returns the shared list itself, so a caller's changes affect every later call.
     */
    override fun getFields(): MutableList<FieldMeta?>? {
        return fields
    }

    override fun getTableName(): String? {
        return "entry_aw5zdhj1y3rpb24taxrlbq"
    }
}
