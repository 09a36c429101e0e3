package app.sqlite

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import n2.h_2

class SqliteOpenHelperFactory : h_2.c_2 {

    /**
     * Passes the five configuration fields straight through, in the same order, to
     * FrameworkSQLiteOpenHelper.
     */
    override fun a(configuration: h_2.b_2): h_2 {
        return FrameworkSQLiteOpenHelper(
            configuration.a,
            configuration.b,
            configuration.c,
            configuration.d,
            configuration.e
        )
    }

}
