package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Wrapper around [Migration] migration which enables transactions, avoiding having to implement
 * [Migration.migrate] in every migration.
 */
abstract class TransactionalMigration(startVersion: kotlin.Int, endVersion: kotlin.Int) : Migration(startVersion, endVersion) {


    /**
     * Apply the changes for this migration. A transaction will be started for the duration of this
     * method.
     */
    abstract fun applyChanges(database: SupportSQLiteDatabase)

    /**
     * Order matters: applyChanges runs between beginTransaction and setTransactionSuccessful, and
     * endTransaction runs in finally, so it runs even
     * when applyChanges throws.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            applyChanges(database)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

}
