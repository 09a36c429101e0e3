/*
 * Upgrades the schema from version 1 to 2 by adding the versioned_count table.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class VersionedCountMigration : TransactionalMigration(1, 2) {

    override fun applyChanges(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps this statement from failing when the table already exists.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS versioned_count(
                id TEXT PRIMARY KEY NOT NULL,
                version TEXT NOT NULL,
                count INTEGER NOT NULL
            );""".trimIndent()
        )
    }
}
