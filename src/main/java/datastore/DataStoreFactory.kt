/*
 * Builds a DataStore by handing a serializer, a lazily produced file, migration init tasks, a
 * corruption handler and a coroutine scope to a SingleProcessDataStore.
 */
package datastore

import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.SingleProcessDataStore
import app.datastore.corruption.ProduceNewDataCorruptionHandler
import app.datastore.corruption.ThrowingCorruptionHandler
import coroutines.CoroutineScope
import java.io.File

internal object DataStoreFactory {
    fun <T> create(
        serializer: Serializer<T>,
        corruptionHandler: ProduceNewDataCorruptionHandler<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<T> {
        // A null handler is replaced by a ThrowingCorruptionHandler, so the store never receives a
        // null handler.
        val handler = corruptionHandler ?: ThrowingCorruptionHandler<T>()
        // All migrations go in as one init task, so this list holds exactly one entry even when
        // migrations is empty.
        val initTasksList = listOf(DataMigrationInitializer.b(migrations))

        return SingleProcessDataStore(
            produceFile,
            serializer,
            initTasksList,
            handler,
            scope
        )
    }
}
