package datastore

import app.flow.Flow

/**
 * Exposes the stored value as a flow and changes it through updateData.
 */
public interface DataStore<T> {
    public val data: Flow<T>

    /**
     * Reads the data, updates it according to the transform function and returns the new data.
     */
    public suspend fun updateData(transform: suspend (t: T) -> T): T
}
