package recentsearch2

import io.reactivex.Flowable
import recentsearch.RecentSearch

abstract class ViaAirportDao() {

	abstract fun insert(recentSearch: RecentSearch)

	/**
	 * The list comes back wrapped in a Flowable rather than as a plain return value.
	 */
	abstract fun loadRecent(count: Int): Flowable<List<RecentSearch>>

	abstract fun clear()

	/**
	 * Removes the oldest stored search, the one with the lowest id.
	 */
	abstract fun deleteOldest()

	abstract fun size(): Int
}
