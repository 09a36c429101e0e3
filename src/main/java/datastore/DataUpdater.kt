package datastore

/**
 * Has the same update contract as DataStore.updateData, without a data flow.
 */
public interface DataUpdater<T> {
    /**
     * Reads the data, and then updates the data according to the transform
     * function, and returns the new data.
     */
    public suspend fun updateData(transform: suspend (t: T) -> T): T
}
