/*
 * Builds the androidx framework-backed SQLite open helper from a Configuration, passing its
 * context, name, callback and two flags straight through; the file-level Suppress allows calls to
 * that helper's otherwise invisible constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.sqlite

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class SqliteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

}
