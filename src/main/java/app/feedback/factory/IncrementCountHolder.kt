/*
 * A Refresher that, on each refresh, passes the FLIGHTS_BOOKMARKED type to
 * IncrementVersionedCount.increment; ChainedCountFeedback is the Loader that hands out instances.
 */
package app.feedback.factory

import app.sync.Refresher
import com.selnolin.count.IncrementVersionedCount
import com.selnolin.count.model.VersionedCountType

class IncrementCountHolder(
    private val incrementVersionedCount: IncrementVersionedCount
) : Refresher {

    override suspend fun refresh() {
        incrementVersionedCount.increment(VersionedCountType.FLIGHTS_BOOKMARKED)
    }
}
