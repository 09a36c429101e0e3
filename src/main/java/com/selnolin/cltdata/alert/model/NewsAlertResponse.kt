/*
 * Describes the "news-alert" content type for Contentful Vault: five nullable text fields plus a
 * ModelHelper that stores them in SQLite, sets fields by id and rebuilds instances from cursor
 * rows. The ModelHelper keeps three things in step: the FieldMeta list, the column order in the
 * create statements, and the cursor indexes read back in fromCursor. Changing a field means
 * editing all three.
 */
package com.selnolin.cltdata.alert.model

import android.database.Cursor
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.FieldMeta
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

@ContentType("news-alert")
class NewsAlertResponse : Resource() {

    /**
     * Field ids used to build the FieldMeta list; setField matches the same strings as literals,
     * so renaming a constant alone leaves setField out of step.
     */
    object Fields : BaseFields() {
        const val TITLE = "title"
        const val EXCERPT = "excerpt"
        const val BODY = "body"
        const val LINK = "link"
        const val TYPE = "type"
    }

    @Field
    @JvmField
    var title: String? = null

    @Field
    @JvmField
    var excerpt: String? = null

    @Field
    @JvmField
    var body: String? = null

    @Field
    @JvmField
    var link: String? = null

    @Field
    @JvmField
    var type: String? = null

    class ModelHelper : com.contentful.vault.ModelHelper<NewsAlertResponse>() {
        /**
         * One FieldMeta per field, each stored as SQLite TEXT, with the same string as both id and
         * name.
         */
        private val fields = ArrayList<FieldMeta>().apply {
            add(FieldMeta.builder().setId(Fields.TITLE).setName(Fields.TITLE).setSqliteType("TEXT").build())
            add(FieldMeta.builder().setId(Fields.EXCERPT).setName(Fields.EXCERPT).setSqliteType("TEXT").build())
            add(FieldMeta.builder().setId(Fields.BODY).setName(Fields.BODY).setSqliteType("TEXT").build())
            add(FieldMeta.builder().setId(Fields.LINK).setName(Fields.LINK).setSqliteType("TEXT").build())
            add(FieldMeta.builder().setId(Fields.TYPE).setName(Fields.TYPE).setSqliteType("TEXT").build())
        }

        /**
         * Returns true only when id is one of the five field names, and false for any other id,
         * including null. With a known id, a null object throws a NullPointerException and a
         * non-String, non-null value throws a ClassCastException.
         */
        override fun setField(`object`: NewsAlertResponse?, id: String?, value: Any?): Boolean {
            when (id) {
                "title" -> `object`!!.title = value as String?
                "excerpt" -> `object`!!.excerpt = value as String?
                "body" -> `object`!!.body = value as String?
                "link" -> `object`!!.link = value as String?
                "type" -> `object`!!.type = value as String?
                else -> {
                    return false
                }
            }
            return true
        }

        /**
         * Base name only; getCreateStatements appends "$" and a locale to it, giving one table per
         * locale.
         */
        override fun getTableName(): String {
            return "entry_bmv3cy1hbgvyda"
        }

        override fun getFields(): MutableList<FieldMeta> {
            return fields
        }

        /**
         * Emits one CREATE TABLE per entry in helper.locales. For example, locales "en-US" and
         * "de" give two tables whose names end in "$en-US" and "$de". An empty locale list gives
         * an empty list.
         */
        override fun getCreateStatements(helper: SpaceHelper): MutableList<String> {
            val statements = ArrayList<String>()
            for (locale in helper.locales) {
                statements.add(
                    "CREATE TABLE `${getTableName()}\$$locale` (" +
                            "`remote_id` STRING NOT NULL UNIQUE, " +
                            "`created_at` STRING NOT NULL, " +
                            "`updated_at` STRING, " +
                            "`title` TEXT," +
                            " `excerpt` TEXT," +
                            " `body` TEXT," +
                            " `link` TEXT," +
                            " `type` TEXT);")
            }
            return statements
        }

        /**
         * Indexes 3 to 7 follow the three bookkeeping columns remote_id, created_at and updated_at
         * at 0 to 2, matching the create statement's order. Those three columns are not copied
         * onto the resource here.
         */
        override fun fromCursor(cursor: Cursor): NewsAlertResponse {
            val resource = NewsAlertResponse()
            // Tags the instance with the same content type id as the class annotation.
            setContentType(resource, "news-alert")
            resource.title = cursor.getString(3)
            resource.excerpt = cursor.getString(4)
            resource.body = cursor.getString(5)
            resource.link = cursor.getString(6)
            resource.type = cursor.getString(7)

            return resource
        }
    }
}
