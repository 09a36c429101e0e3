package app.sqlite

import android.database.sqlite.SQLiteStatement
import n2.k_2

/**
 * Reuses the parent's bind methods on the same statement and adds only the two execute calls.
 */
class SqliteStatementWrapper(private val statement: SQLiteStatement) : SqliteProgramWrapper(statement),
    k_2 {
    override fun B(): Int {
        return statement.executeUpdateDelete()
    }

    /**
     * executeInsert returns the new row ID, or -1 if the insert failed.
     */
    override fun W0(): Long {
        return statement.executeInsert()
    }
}
