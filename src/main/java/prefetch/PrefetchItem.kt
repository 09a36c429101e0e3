package prefetch

/**
 * An item handled by prefetching, exposing its size as a Long.
 */
interface PrefetchItem {
  fun getSize(): Long
}
