package prefetch

/**
 * Accepts a PrefetchFilter as a prefetch request.
 */
interface PrefetchScheduler {
  fun submit(prefetchRequest: PrefetchFilter)
}
