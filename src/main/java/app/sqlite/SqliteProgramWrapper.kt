package app.sqlite

import android.database.sqlite.SQLiteProgram
import n2.i_2

/**
 * Forwards each bind to the wrapped SQLiteProgram. Indexes are 1-based, as SQLite requires, and
 * close releases the delegate.
 */
open class SqliteProgramWrapper(private val delegate: SQLiteProgram) : i_2 {
    override fun F(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun W(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun close() {
        delegate.close()
    }

    override fun d0(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun w0(index: Int) {
        delegate.bindNull(index)
    }

    override fun x(index: Int, value: String) {
        delegate.bindString(index, value)
    }
}
