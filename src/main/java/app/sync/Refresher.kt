/*
 * Declares one suspending operation, refresh, for callers to run from coroutines.
 */
package app.sync

public interface Refresher {
    public suspend fun refresh()
}
