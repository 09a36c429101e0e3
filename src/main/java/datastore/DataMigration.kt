package datastore

/**
 *  Interprets the current data and migrates it to a newer scheme.
 */
public interface DataMigration<T> {
    /**
     * Checks the current data to see if it still has to be migrated.
     */
    public suspend fun shouldMigrate(currentData: T): Boolean

    /**
     * Migrates the data into the new schema.
     */
    public suspend fun migrate(currentData: T): T

    /**
     * Cleans up old resources.
     */
    public suspend fun cleanUp()
}
