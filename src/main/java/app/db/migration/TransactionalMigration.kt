package app.db.migration

import n2.g_2

/**
 * Wrapper around [k2.a_2] migration which enables transactions, avoiding having to implement
 * [k2.a_2.a] in every migration.
 */
abstract class TransactionalMigration(startVersion: kotlin.Int, endVersion: kotlin.Int) : k2.a_2(startVersion, endVersion) {


    /**
     * Apply the changes for this migration. A transaction will be started for the duration of this
     * method.
     */
    abstract fun applyChanges(database: n2.g_2)

    /**
     * Order matters: applyChanges runs between j and X, and m0 runs in finally, so it runs even
     * when applyChanges throws.
     */
    override fun a(database: n2.g_2) {
        database.j()
        try {
            applyChanges(database)
            database.X()
        } finally {
            database.m0()
        }
    }

}
