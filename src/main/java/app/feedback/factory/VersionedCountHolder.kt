/*
 * A Refresher that, on each refresh, passes the MAP_OPENED type to
 * IncrementVersionedCount.increment; ChainedCountProvider is the Loader that hands out instances.
 */
package app.feedback.factory

import app.sync.Refresher
import com.selnolin.count.IncrementVersionedCount
import com.selnolin.count.model.VersionedCountType

class VersionedCountHolder(
    private val incrementVersionedCount: IncrementVersionedCount
) : Refresher {

    override suspend fun refresh() {
        incrementVersionedCount.increment(VersionedCountType.MAP_OPENED)
    }
}
