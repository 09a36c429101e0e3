package common

import androidx.room.Dao

/**
 * A DAO of DAPCoreDatabase that the database names only for its type converters; it hands out no
 * instance of it and nothing calls it.
 */
@Dao
interface CommonDao
