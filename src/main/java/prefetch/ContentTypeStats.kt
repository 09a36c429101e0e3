/*
 * Tracks read and write timings per content type alongside overall totals, and reports per-type
 * minimum and maximum. Every lookup goes through a one-entry cache of the last type used.
 */
package prefetch

import collection.LookupMap
import collection.LookupMaps

class ContentTypeStats {
  private var lastType: Any? = null
  private var lastStats: Stats? = null
  private val totalStats: Stats = Stats()
  private val statsByType: LookupMap<Any?, Stats> = LookupMaps.newLookupMap()

  // The last looked-up content type is cached to skip the map lookup on repeated calls.
  private fun statsFor(contentType: Any?): Stats {
    var stats = lastStats
    // The cache hit test uses identity, so an equal but distinct key still goes through the map.
    if (lastType !== contentType || stats == null) {
      stats = statsByType.get(contentType)
      if (stats == null) {
        // New per-type stats come from totalStats.newStats(); a null content type is stored like
        // any other key.
        stats = totalStats.newStats()
        statsByType.set(contentType, stats)
      }
      lastType = contentType
      lastStats = stats
    }
    return stats
  }

  fun getMinimum(contentType: Any?): Long =
    statsFor(contentType).minimum()

  fun getMaximum(contentType: Any?): Long =
    statsFor(contentType).maximum()

  /**
   * Each record goes to both the overall totals and the per-type stats, so the totals span all
   * types.
   */
  fun recordRead(contentType: Any?, timeNanos: Long) {
    totalStats.recordRead(timeNanos)
    statsFor(contentType).recordRead(timeNanos)
  }

  fun recordWrite(contentType: Any?, timeNanos: Long) {
    totalStats.recordWrite(timeNanos)
    statsFor(contentType).recordWrite(timeNanos)
  }
}
