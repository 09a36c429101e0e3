package recentsearch2

import Lf.g_2
import recentsearch.RecentSearch

abstract class ViaAirportDao() {

	abstract fun insert(recentSearch: RecentSearch)

	/**
	 * The list comes back wrapped in g_2 rather than as a plain return value.
	 */
	abstract fun loadRecent(count: Int): g_2<List<RecentSearch>>

	abstract fun clear()

	abstract fun size(): Int
}
